// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit, not served): runs Debian's /usr/bin/ffmpeg as a process.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpegKit {
    static final List<Process> running = new ArrayList<>();

    public static FFmpegSession executeWithArguments(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add("/usr/bin/ffmpeg");
        command.add("-nostdin");
        command.addAll(Arrays.asList(arguments));
        // Only the exit code is exposed, while FFmpegKit sessions also offer getOutput.
        return new FFmpegSession(ReturnCode.run(command));
    }

    public static void cancel() {
        synchronized (running) {
            for (Process process : running) {
                process.destroy();
            }
        }
    }
}
