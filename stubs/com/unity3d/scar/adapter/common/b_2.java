/* Stand-in for Unity Ads' SCAR adapter error codes (com.unity3d.ads:unity-ads, not served): the codes the code names. */
package com.unity3d.scar.adapter.common;

public enum b_2 {
    AD_NOT_LOADED_ERROR,
    QUERY_NOT_FOUND_ERROR
}
