// Stand-in for the MMKV key-value store (its native library does not run here): each store is a
// map kept in one file under filesDir/mmkv, written again on every change.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;
    private static File root;
    private static final Map<String, MMKV> stores = new HashMap<>();
    private final File file;
    private final HashMap<String, Object> values;

    public static String initialize(Context context) {
        root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        synchronized (stores) {
            stores.clear();
        }
        return root.getAbsolutePath();
    }

    /**
     * The mode is ignored here, unlike MMKV, which in MULTI_PROCESS_MODE keeps a store in step
     * across processes; and without initialize first, root is null and the file lands on a
     * relative path, where MMKV throws an IllegalStateException.
     */
    public static MMKV mmkvWithID(String id, int mode) {
        synchronized (stores) {
            MMKV store = stores.get(id);
            if (store == null) {
                store = new MMKV(new File(root, id));
                stores.put(id, store);
            }
            return store;
        }
    }

    @SuppressWarnings("unchecked")
    private MMKV(File file) {
        this.file = file;
        HashMap<String, Object> read = new HashMap<>();
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                read = (HashMap<String, Object>) in.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.values = read;
    }

    private synchronized boolean put(String key, Object value) {
        values.put(key, value);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public synchronized String decodeString(String key) {
        return (String) values.get(key);
    }

    public synchronized boolean decodeBool(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    @SuppressWarnings("unchecked")
    public synchronized Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Object value = values.get(key);
        return value == null ? defaultValue : new HashSet<>((Set<String>) value);
    }
}
