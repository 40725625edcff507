package app.download.task;

import android.net.Uri;

/**
 * Mutable holder with public fields; nothing here validates or synchronizes them.
 */
public final class MergeInfo {
    public String description;
    public int state;
    public long startTime;
    public Uri uri;
    public MergeCallback handler;
    public long endTime;
    public String name;
}
