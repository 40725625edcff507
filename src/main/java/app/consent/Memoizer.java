package app.consent;

/**
 * A provider that asks its delegate once and gives that same object on every later call.
 */
public final class Memoizer implements Provider {
    private Provider delegate;
    private Object value;

    private Memoizer(Provider delegate) {
        this.delegate = delegate;
    }

    public static Provider of(Provider delegate) {
        // Wrapping a Memoizer again would only add another lock, so it is returned as it is.
        return delegate instanceof Memoizer ? delegate : new Memoizer(delegate);
    }

    @Override
    public synchronized Object get() {
        // The delegate is dropped after its one call; a null result is cached like any other.
        if (delegate != null) {
            value = delegate.get();
            delegate = null;
        }
        return value;
    }
}
