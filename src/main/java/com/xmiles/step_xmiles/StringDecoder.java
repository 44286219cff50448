package com.xmiles.step_xmiles;

/**
 * The strings of the project pass through here. They stay hidden: the argument is handed back as given.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }
}
