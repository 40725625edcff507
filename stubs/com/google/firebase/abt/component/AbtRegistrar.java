// Stand-in for com.google.firebase:firebase-abt (AbtRegistrar), which no registry here serves.
// a(container) is the registrar's component factory under its shrunk name: it builds the A/B testing component.
package com.google.firebase.abt.component;

import android.content.Context;
import com.google.firebase.components.ComponentContainer;

public final class AbtRegistrar {
    /**
     * Passes only the Context; Firebase's factory also passes an analytics connector provider.
     */
    public static AbtComponent a(ComponentContainer container) {
        return new AbtComponent(container.get(Context.class));
    }
}
