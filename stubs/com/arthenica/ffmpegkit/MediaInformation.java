// Stand-in for FFmpegKit's MediaInformation (com.arthenica:ffmpeg-kit, not served): the duration ffprobe reported.
package com.arthenica.ffmpegkit;

public class MediaInformation {
    private final String duration;

    MediaInformation(String duration) {
        this.duration = duration;
    }

    public String getDuration() {
        return duration;
    }
}
