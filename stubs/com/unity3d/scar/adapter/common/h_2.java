/* Stand-in for Unity Ads' SCAR adapter error base (com.unity3d.ads:unity-ads, not served): an error's code, text and arguments, and the domain a subclass names. */
package com.unity3d.scar.adapter.common;

public abstract class h_2 {
    public final Enum code;
    public final String description;
    public final Object[] arguments;

    public h_2(Enum code, String description, Object... arguments) {
        this.code = code;
        this.description = description;
        this.arguments = arguments;
    }

    public abstract String getDomain();
}
