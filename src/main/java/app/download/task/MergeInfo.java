/*
 * Mutable holder for a merge job: video and audio input paths, output Uri, progress percent, start
 * time, duration and a callback, all public and unchecked.
 */
package app.download.task;

import android.net.Uri;

public final class MergeInfo {
    public String videoPath;
    public int percent;
    public long startTime;
    public Uri outputUri;
    public MergeCallback listener;
    public long duration;
    public String audioPath;
}
