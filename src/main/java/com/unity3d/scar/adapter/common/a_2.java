/*
 * Builds ad errors in the domain "GMA" for a placement. Each factory formats a message naming the
 * placement id. It then hands the superclass an error code from b_2 and the arguments placement
 * id, ad unit id and message.
 */
package com.unity3d.scar.adapter.common;

import app.ads2.AdPlacementInfo;

final public class a_2 extends h_2 {
    @Override
    public final String getDomain() {
        return "GMA";
    }

    public static a_2 a(AdPlacementInfo placementInfo) {
        String method = String.format("Cannot show ad that is not loaded for placement %s", placementInfo.placementId);

        return new a_2(b_2.AD_NOT_LOADED_ERROR, method, new Object[]{placementInfo.placementId, placementInfo.adUnitId, method});
    }

    public static a_2 b(AdPlacementInfo placementInfo) {
        String method = String.format("Missing queryInfoMetadata for ad %s", placementInfo.placementId);

        return new a_2(b_2.QUERY_NOT_FOUND_ERROR, method, new Object[]{placementInfo.placementId, placementInfo.adUnitId, method});
    }

    public a_2(Enum errorCode, String method, Object[] arguments) {
        super(errorCode, method, arguments);
    }
}
