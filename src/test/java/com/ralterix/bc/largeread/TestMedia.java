/*
 * Serves the "media" authority in tests with static lists that both the provider and the tests
 * read and write. Tests must add rows after Robolectric.setupContentProvider, because onCreate
 * empties the lists and resets needsConsent.
 */
package com.ralterix.bc.largeread;

import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.app.RemoteAction;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Test provider for authority "media": image rows (_id, _data); queries filter on "_data=?"; deletes are recorded.
 * With needsConsent the next delete asks for the user's consent first, as Android 10+ does for another app's image.
 */
public class TestMedia extends ContentProvider {
    public static final List<Object[]> rows = new ArrayList<>();
    public static final List<Uri> deleted = new ArrayList<>();
    public static boolean needsConsent;

    @Override
    public boolean onCreate() {
        rows.clear();
        deleted.clear();
        needsConsent = false;
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
        for (Object[] r : rows) {
            // The selection text is ignored; with arguments, only args[0] is compared with each
            // row's path. For example, a query for "/sdcard/DCIM/b.jpg" returns the row {3,
            // "/sdcard/DCIM/b.jpg"}. With no arguments, every row comes back.
            if (args == null || args[0].equals(r[1])) c.addRow(r);
        }
        return c;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        if (needsConsent) {
            // Cleared before throwing, so the consent demand fires once and a retried delete goes
            // through.
            needsConsent = false;
            PendingIntent ask = PendingIntent.getActivity(getContext(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
            throw new RecoverableSecurityException(new SecurityException(), "consent",
                    new RemoteAction(Icon.createWithData(new byte[0], 0, 0), "delete", "delete", ask));
        }
        deleted.add(uri);
        // Reports one row deleted for any Uri, even with no matching row.
        return 1;
    }

    @Override
    public String getType(Uri uri) { return null; }

    @Override
    public Uri insert(Uri uri, ContentValues values) { return null; }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
