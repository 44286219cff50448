/*
 * Holds one shared, lazily created instance whose two methods write a boolean under the same
 * decoded key through MMVK.INSTANCE, true in setFlag and false in clearFlag.
 */
package com.quavafen.wallpaper.utils;

import com.xmiles.step_xmiles.StringDecoder;

public class LazySingleton {
    private static LazySingleton instance;

    // 定义一个静态方法返回该类的实例
    public static LazySingleton getInstance() {
        // 只有在使用时才会被实例化，尽可能的节约资源
        if (instance == null) {
            synchronized (LazySingleton.class) {
                // Checked again inside the lock so that two threads that both saw null before
                // locking still create only one instance.
                if (instance == null) {
                    instance = new LazySingleton();
                }
            }
        }
        return instance;

    }

    public void clearFlag() {
        // Uses the same key as setFlag, so whichever call runs last decides the stored value.
        MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), false);
    }

    public void setFlag() {
        MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), true);
    }

}
