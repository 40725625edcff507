// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the info handed with an ad event.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
