/* Stand-in for Unity Ads' SCAR adapter error handler (com.unity3d.ads:unity-ads, not served): what an adapter is built with; nothing here calls it. */
package com.unity3d.scar.adapter.common;

public interface c_2 {
}
