package app.tls;

/**
 * Adds nothing to PlatformAdapter beyond taking the socket class.
 */
public final class ReflectiveAdapter extends PlatformAdapter {
    public static final int NONE = 0;

    public ReflectiveAdapter(Class cls) {
        super(cls);
    }
}
