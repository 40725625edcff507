package com.google.firebase.messaging;

import android.content.Intent;

/**
 * Stands in for Firebase Messaging's intent handler under its shrunk name (h_2): once the task
 * for an intent completes, the intent is handed back to a(intent) to be finished.
 */
public abstract class h_2 {
    public static final Object a = new Object();

    public abstract void a(Intent intent);
}
