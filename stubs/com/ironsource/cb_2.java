// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): a task the SDK runs on its thread (a() is the work).
package com.ironsource;

public abstract class cb_2 implements Runnable {
    public abstract void a();

    @Override
    public void run() {
        a();
    }
}
