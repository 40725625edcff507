/*
 * Resumes a coroutine continuation from a platform OutcomeReceiver callback. The inherited
 * AtomicBoolean starts false and flips to true on the first onResult or onError. compareAndSet
 * lets only one of them resume the continuation, even when both arrive on different threads, and
 * later calls return without effect.
 */
package platform.compat;

import android.os.OutcomeReceiver;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.coroutines.Continuation;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;

/**
 * An [OutcomeReceiver] implementation that is backed by a continuation.
 */
public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
    public final Continuation continuation;

    public ContinuationOutcomeReceiver(CancellableContinuation continuation) {
        super(false);
        this.continuation = continuation;
    }

    @Override
    public final void onError(Throwable error) {
        if (!compareAndSet(false, true))
            return;
        // createFailure wraps the error so the continuation resumes with a failure instead of a
        // value.
        continuation.resumeWith(ResultKt.createFailure(error));
    }

    @Override
    public final void onResult(Object result) {
        if (!compareAndSet(false, true))
            return;
        continuation.resumeWith(result);
    }

    @Override
    public final String toString() {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")";
    }
}
