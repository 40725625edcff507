/* Stand-in for an internal class of the older AppLovin SDK that the served AppLovin SDK 13.1.0 no longer has: the SDK's core handle, passed along only. */
package com.applovin.impl.sdk;

public final class n_2 {
}
