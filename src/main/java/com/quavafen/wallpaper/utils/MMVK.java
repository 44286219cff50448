package com.quavafen.wallpaper.utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's key-value store, holding its values in memory.
 */
public final class MMVK extends ConcurrentHashMap<String, Object> {

    public static final MMVK INSTANCE = new MMVK();

    private MMVK() {
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }
}
