/*
 * Merges a video file and an audio file into a MergeResult, with cancellation.
 */
package media.merge;

import android.content.Context;
import android.net.Uri;

public interface MediaMerger {
    MergeResult merge(Context context, String videoPath, String audioPath, Uri uri);

    void cancel();
}
