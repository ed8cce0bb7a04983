// Stand-in for MMKV: its native library cannot load off-device, so this key-value store keeps its
// values in a java.util.Properties file under <files dir>/mmkv, read on every decode and
// rewritten on every encode.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class MMKV {
    private static File rootDir;

    private final File file;

    private MMKV(File file) {
        this.file = file;
    }

    private Properties load() {
        Properties values = new Properties();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException ignored) {
                // an unreadable file reads as empty
            }
        }
        return values;
    }

    public static synchronized String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        return rootDir.getAbsolutePath();
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should call MMKV.initialize() first.");
        }
        return new MMKV(new File(rootDir, "mmkv.default"));
    }

    /**
     * Unlike MMKV, which serves values from a memory-mapped file in native code, this stub parses
     * the whole Properties file again on each call, under one lock shared by every instance.
     */
    public boolean decodeBool(String key, boolean defaultValue) {
        synchronized (MMKV.class) {
            String value = load().getProperty(key);
            return value == null ? defaultValue : Boolean.parseBoolean(value);
        }
    }

    public boolean encode(String key, boolean value) {
        synchronized (MMKV.class) {
            Properties values = load();
            values.setProperty(key, String.valueOf(value));
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                values.store(out, null);
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }
}
