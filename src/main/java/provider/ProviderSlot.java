package provider;

import values.ValueHolder;

/**
 * A slot provided at most once: {@link #current} is {@link #NOT_PROVIDED} until then, and a listener registered
 * before that is handed the value when it comes.
 */
public class ProviderSlot {
    /**
     * A sentinel compared by identity; no provided value can equal it.
     */
    public static final Object NOT_PROVIDED = new Object();

    /**
     * Volatile, so a value provided on one thread is seen on others.
     */
    public volatile Object current = NOT_PROVIDED;
    public Listener listener;

    public interface Listener {
        void onValue(ValueHolder holder);
    }
}
