/*
 * Defers one call to requester.a.a, passing the stored string and the requester itself, so that
 * call runs on whichever thread executes this Runnable.
 */
package app.callbacks;

import com.ironsource.r7_2;

public final class AsyncRequestTask implements Runnable {

    public final r7_2 requester;
    public final String value;

    public AsyncRequestTask(r7_2 asyncRequester, String value) {
        this.requester = asyncRequester;
        this.value = value;
    }

    @Override
    public final void run() {
        r7_2 asyncRequester = this.requester;
        asyncRequester.a.a(this.value, asyncRequester);
    }
}
