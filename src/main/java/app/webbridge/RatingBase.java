package app.webbridge;

import com.ironsource.e6_2;
import com.ironsource.h3_2;

/**
 * A handler that delivers an event from the web page to the ad web view.
 */
public interface RatingBase {
    void deliver(String event, e6_2.e_2 phase, h3_2 payload);
}
