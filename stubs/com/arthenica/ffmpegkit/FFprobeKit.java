// Stand-in for FFprobeKit (com.arthenica:ffmpeg-kit, not served): runs Debian's /usr/bin/ffprobe for a file's duration.
package com.arthenica.ffmpegkit;

import java.util.Arrays;

public class FFprobeKit {
    public static MediaInformationSession getMediaInformation(String path) {
        ReturnCode code = ReturnCode.run(Arrays.asList("/usr/bin/ffprobe", "-v", "error", "-show_entries",
                "format=duration", "-of", "default=noprint_wrappers=1:nokey=1", path));
        String duration = code.output.trim();
        return new MediaInformationSession(
                ReturnCode.isSuccess(code) && !duration.isEmpty() ? new MediaInformation(duration) : null);
    }
}
