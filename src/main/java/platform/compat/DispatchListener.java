/*
 * Single callback that ListenerHolder invokes once a listener is installed while attached.
 */
package platform.compat;

public interface DispatchListener {
    void onAvailable();
}
