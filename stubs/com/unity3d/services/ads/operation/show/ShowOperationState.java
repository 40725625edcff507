// Stand-in for Unity Ads (com.unity3d.ads:unity-ads, not served here): a show operation's state.
// Its posted callbacks do nothing: the stand-in SDK shows no ads.
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
    public static void c(ShowOperationState target) {
    }
}
