// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the activity that opens a link from an ad.
package com.ironsource.sdk.controller;

import android.app.Activity;

public class OpenUrlActivity extends Activity {
}
