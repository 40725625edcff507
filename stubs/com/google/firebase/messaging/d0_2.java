package com.google.firebase.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stands in for Firebase Messaging's request to its bound messaging service (named d0_2 by the
 * app's code): the intent handed over and the task set once it has been handled.
 */
public final class d0_2 {
    public final Intent a;
    public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();

    public d0_2(Intent intent) {
        this.a = intent;
    }
}
