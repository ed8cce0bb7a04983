/*
 * Robolectric tests for DeviceManagerRecever as a device admin. The manifest must register exactly
 * one receiver in the app for ACTION_DEVICE_ADMIN_ENABLED, and its admin info must declare
 * BIND_DEVICE_ADMIN and the force-lock policy. onReceive must report a "JEventTj" event for the
 * enabled action only, while each of the three actions tried writes one debug line.
 */
package com.valmelor.android.wifimaster.recever;

import android.Manifest;
import android.app.Application;
import android.app.admin.DeviceAdminInfo;
import android.app.admin.DeviceAdminReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerReceverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Declared to throw because DeviceAdminInfo's constructor throws checked exceptions when the
     * policies XML cannot be read.
     */
    @Test
    public void registeredAsDeviceAdmin() throws Exception {
        // setPackage limits the query to this app, and GET_META_DATA loads the receiver's
        // meta-data, which DeviceAdminInfo reads below.
        List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(
                new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setPackage(app.getPackageName()),
                PackageManager.GET_META_DATA);
        assertEquals(1, found.size());
        assertEquals(DeviceManagerRecever.class.getName(), found.get(0).activityInfo.name);
        // what the system parses when the user enables the admin (BIND_DEVICE_ADMIN + the policies XML)
        DeviceAdminInfo info = new DeviceAdminInfo(app, found.get(0));
        assertEquals(Manifest.permission.BIND_DEVICE_ADMIN, info.getActivityInfo().permission);
        // Fails if the policies XML does not list force-lock.
        assertTrue(info.usesPolicy(DeviceAdminInfo.USES_POLICY_FORCE_LOCK));
        assertEquals(new ComponentName(app, DeviceManagerRecever.class), info.getComponent());
    }

    @Test
    public void enabledReportsEventOthersOnlyLog() {
        // A new receiver is built for each broadcast, as the system does for manifest receivers,
        // so no state carries between calls.
        new DeviceManagerRecever().onReceive(app, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED));
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("JEventTj");
        // Exactly one event for one enable broadcast.
        assertEquals(1, events.size());
        assertTrue(events.get(0).msg.startsWith("req: "));  // event name hidden (empty), then the request id
        assertEquals(1, debugLogs());

        // Clears the captured log so the counts below cover only the two following broadcasts.
        ShadowLog.clear();
        new DeviceManagerRecever().onReceive(app, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED));
        // USER_REMOVED carries the removed user in EXTRA_USER; the current process's user is used
        // here.
        new DeviceManagerRecever().onReceive(app, new Intent("android.app.action.USER_REMOVED")
                .putExtra(Intent.EXTRA_USER, Process.myUserHandle()));
        assertTrue(ShadowLog.getLogsForTag("JEventTj").isEmpty());
        // Both broadcasts write a debug line, but neither reports an event.
        assertEquals(2, debugLogs());
    }

    /** LogUtil lines (tag and text are hidden strings, so empty). */
    private static long debugLogs() {
        // Counts DEBUG entries with an empty tag, across all logs captured since the last clear.
        return ShadowLog.getLogs().stream().filter(l -> l.type == Log.DEBUG && l.tag.isEmpty()).count();
    }
}
