// Stand-in for com.google.firebase:firebase-abt (AbtComponent), which no registry here serves.
package com.google.firebase.abt.component;

import android.content.Context;

public final class AbtComponent {
    public final Context appContext;

    /**
     * Only a Context here; Firebase's AbtComponent also takes an analytics connector provider.
     */
    public AbtComponent(Context appContext) {
        this.appContext = appContext;
    }
}
