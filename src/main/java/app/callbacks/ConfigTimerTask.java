/*
 * A java.util.TimerTask whose run only calls holder.b.a(), so the Timer it is scheduled on decides
 * when and how often that happens.
 */
package app.callbacks;

import com.ironsource.xa_2;

import java.util.TimerTask;

public final class ConfigTimerTask extends TimerTask {

    public final xa_2 holder;

    public ConfigTimerTask(xa_2 timerHolder) {
        this.holder = timerHolder;
    }

    @Override
    public final void run() {
        this.holder.b.a();
    }
}
