// Stand-in for FFmpegKit's FFmpegSession (com.arthenica:ffmpeg-kit, not served): the outcome of one ffmpeg run.
package com.arthenica.ffmpegkit;

public class FFmpegSession {
    private final ReturnCode returnCode;

    FFmpegSession(ReturnCode returnCode) {
        this.returnCode = returnCode;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }
}
