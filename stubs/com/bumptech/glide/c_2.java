/* Not a Glide class: the datatransport log-tag helper that the shrinker filed under Glide's package. s() makes the log tag for a class name. */
package com.bumptech.glide;

public final class c_2 {
    private c_2() {
    }

    public static String s(String name) {
        String tag = "TRuntime." + name;
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }
}
