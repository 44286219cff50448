package com.quavafen.wallpaper.utils;

import android.os.Build;

import com.xmiles.step_xmiles.StringDecoder;

public class LazySingleton {
    private static LazySingleton instance;

    // 定义一个静态方法返回该类的实例
    public static LazySingleton getInstance() {
        // 只有在使用时才会被实例化，尽可能的节约资源
        if (instance == null) {
            try {
                synchronized (LazySingleton.class) {
                    if (instance == null) {
                        instance = new LazySingleton();
                    }
                }
            } catch (RuntimeException | Error e) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                throw e;
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;

    }

    public void clearFlag() {
        MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setFlag() {
        MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
