package listeners;

/**
 * Receives one event object per call.
 */
public interface EventListener {
    /**
     * Typed Object, so listeners check or cast the event themselves.
     */
    void invoke(Object event);
}
