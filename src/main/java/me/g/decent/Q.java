/*
 * Keeps a static lookup from names to class names, filled once when the class is initialized, and
 * uses it in two ways: getClassName returns the class name mapped to a key, and isOA tests whether
 * an activity's runtime class name is among the mapped values. getProxy loads a class by its fully
 * qualified name through reflection and casts a new instance to IActivityLifecycle. It returns
 * null when loading or construction fails, so a name from getClassName can be passed to getProxy.
 */
package me.g.decent;

import android.app.Activity;

import androidx.lifecycle.component.IActivityLifecycle;

import com.xmiles.step_xmiles.StringDecoder;

import java.io.Serializable;
import java.util.HashMap;

public class Q implements Serializable {

    /**
     * Written only in the static block below and only read afterwards; as with any HashMap, a
     * later put with an equal key replaces the earlier value.
     */
    private static HashMap<String, String> classNameMap = new HashMap<>();

    static {
        // Both key and value are decoded during class initialization, so an exception thrown by
        // decode leaves Q unusable and surfaces as an ExceptionInInitializerError.
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                         StringDecoder.decode(""));
    }

    public static String getClassName(String name) {
        // Gives null for a key that was never mapped; a null name is looked up like any other key
        // rather than throwing.
        return classNameMap.get(name);
    }

    public static IActivityLifecycle getProxy(String name) {
        try {
            // Needs an accessible no-argument constructor; a class that does not implement
            // IActivityLifecycle throws an uncaught ClassCastException, and a null name throws a
            // NullPointerException.
            return (IActivityLifecycle) Class.forName(name).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        // Reached only after one of the three caught exceptions, so callers must handle null.
        return null;
    }

    /**
     * 是否是欧Ａ的页面
     */
    public static boolean isOA(Activity activity) {
        // Compares exact class names against every value, so a subclass of a mapped activity does
        // not match, and a null activity throws.
        return classNameMap.containsValue(activity.getClass().getName());
    }
}
