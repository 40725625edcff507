/*
 * A two-argument suspend lambda bound to one DownloadTask. When run, it asks MediaDownloadManager
 * for the duration of the task's media, stores that duration on the media info if it is positive,
 * and marks the task COMPLETED. It has no suspension point, so invoke returns Unit directly.
 */
package app.download.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.media.MediaInfo;

import download.MediaDownloadManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResumeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadTask state;


    public ResumeCoroutine(DownloadTask downloadTask, Continuation continuation) {
        super(2, continuation);
        this.state = downloadTask;
    }

    /**
     * Builds a fresh instance for the new continuation and ignores the scope argument; invoke goes
     * through create, so each run gets its own instance.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResumeCoroutine(this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResumeCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if a failed result is passed in, before any work is done.
        ResultKt.throwOnFailure(obj);
        DownloadTask downloadTask = this.state;

        MediaInfo mediaInfo = downloadTask.getMediaInfo();

        long duration = MediaDownloadManager.getDuration(mediaInfo);

        // A duration of 0 or less leaves the stored duration unchanged, but the task is still
        // marked COMPLETED.
        if (duration > 0L) {
            mediaInfo.setDuration(duration);
        }
        downloadTask.setState(DownloadState.COMPLETED);
        return Unit.INSTANCE;
    }
}
