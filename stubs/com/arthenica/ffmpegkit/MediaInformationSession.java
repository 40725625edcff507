// Stand-in for FFmpegKit's MediaInformationSession (com.arthenica:ffmpeg-kit, not served): one ffprobe run's result.
package com.arthenica.ffmpegkit;

public class MediaInformationSession {
    private final MediaInformation mediaInformation;

    MediaInformationSession(MediaInformation mediaInformation) {
        this.mediaInformation = mediaInformation;
    }

    public MediaInformation getMediaInformation() {
        return mediaInformation;
    }
}
