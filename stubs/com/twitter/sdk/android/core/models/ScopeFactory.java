/* Stand-in for a scope helper named under Twitter Kit (com.twitter.sdk.android, not served): create makes a coroutine scope over the given context. */
package com.twitter.sdk.android.core.models;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ScopeFactory {
    private ScopeFactory() {}

    public static CoroutineScope create(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
}
