// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): an ad placement.
package com.ironsource.mediationsdk.model;

public class Placement {
}
