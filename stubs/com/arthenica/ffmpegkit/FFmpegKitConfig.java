// Stand-in for FFmpegKitConfig (com.arthenica:ffmpeg-kit, not served). Debian's ffmpeg runs as a separate process, which
// can't be handed a descriptor of this one: a file: Uri gives its path, any other Uri gives "" (no SAF parameter).
package com.arthenica.ffmpegkit;

import android.content.Context;
import android.net.Uri;

public class FFmpegKitConfig {
    public static String getSafParameterForWrite(Context context, Uri uri) {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return uri.getPath();
        }
        return "";
    }
}
