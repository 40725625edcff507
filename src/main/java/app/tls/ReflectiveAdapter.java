package app.tls;

import okhttp3.internal.platform.android.AndroidSocketAdapter;

/**
 * Adds nothing to AndroidSocketAdapter beyond taking the socket class.
 */
public final class ReflectiveAdapter extends AndroidSocketAdapter {
    public static final int NONE = 0;

    public ReflectiveAdapter(Class cls) {
        super(cls);
    }
}
