/*
 * Asks the UserManager system service whether the calling user's storage is unlocked.
 */
package platform.compat;

import android.content.Context;
import android.os.UserManager;

public abstract class UserManagerCompat {
    public static boolean isUserUnlocked2(Context ctx) {
        return ctx.getSystemService(UserManager.class).isUserUnlocked();
    }
}
