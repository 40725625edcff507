/* Stand-in for a coroutine-launch helper under com.facebook.internal that the served Facebook SDK does not have: launch starts block in scope, as kotlinx.coroutines' launch does. */
package com.facebook.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class Launcher {
    private Launcher() {}

    /** start 0 is CoroutineStart.DEFAULT; the mask is the default-argument mask and is not read. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE,
                CoroutineStart.values()[start], block);
    }
}
