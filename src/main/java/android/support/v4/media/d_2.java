/*
 * Forwards getting and setting of a MediaDescription's media URI straight to the matching c_2
 * wrappers.
 */
package android.support.v4.media;

import android.media.MediaDescription;
import android.net.Uri;

public abstract class d_2 {
    public static Uri a(MediaDescription mediaDescription) {
        return c_2.p(mediaDescription);
    }

    public static void b(MediaDescription.Builder builder, Uri mediaUri) {
        c_2.w(builder, mediaUri);
    }

}
