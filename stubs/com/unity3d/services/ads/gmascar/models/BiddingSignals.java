/* Stands in for Unity Ads (not served): the bidding signals handed to a bidding manager. */
package com.unity3d.services.ads.gmascar.models;

public class BiddingSignals {
}
