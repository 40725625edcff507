/*
 * Routes looper messages to the owner's push session whose id equals the byte array carried in the
 * message object, and calls key expiry on that session only for message code 2 when its mode is 0
 * and state is 4.
 */
package app.push;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.util.PlatformUtil;

import java.util.ArrayList;
import java.util.Arrays;

public final class PushMessageHandler
        extends Handler {
    public final RemoteConfigListener owner;

    public PushMessageHandler(RemoteConfigListener remoteConfigListener, Looper looper) {
        super(looper);
        this.owner = remoteConfigListener;
    }

    @Override
    public final void handleMessage(Message message) {
        byte[] sessionId = (byte[]) message.obj;
        if (sessionId == null) {
            return;
        }
        for (PushSession session : (ArrayList<PushSession>) this.owner.sessions) {
            // Ids are compared by content, not reference, and the loop stops at the first match.
            if (!Arrays.equals(session.sessionId, sessionId)) continue;
            if (message.what == 2 && session.mode == 0 && session.state == 4) {
                int sdkLevel = PlatformUtil.sdkLevel;
                session.onKeysExpired(false);
            }
            break;
        }
    }
}
