package app.codeless

import com.facebook.b0_2
import com.facebook.internal.t_2
import com.facebook.q_2
import com.facebook.y_2

object AppIndexListener : q_2 {
    /**
     * Only logs the send; the response is not inspected.
     */
    override fun a(response: y_2) {
        t_2.d.d(b0_2.APP_EVENTS, AdManager.getTag(), "App index sent to FB!")
    }
}
