// Stand-in for FFmpegKit's ReturnCode (com.arthenica:ffmpeg-kit, not served): the exit code of a Debian ffmpeg/ffprobe process.
package com.arthenica.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

public class ReturnCode {
    public static final int SUCCESS = 0;
    public static final int CANCEL = 255;

    private final int value;
    final String output;

    ReturnCode(int value, String output) {
        this.value = value;
        this.output = output;
    }

    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == SUCCESS;
    }

    public int getValue() {
        return value;
    }

    static ReturnCode run(List<String> command) {
        Process process;
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
        } catch (Exception e) {
            // A launch failure gives code 1, with the exception text as output.
            return new ReturnCode(1, String.valueOf(e));
        }
        synchronized (FFmpegKit.running) {
            FFmpegKit.running.add(process);
        }
        try (InputStream in = process.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new ReturnCode(process.waitFor(), out.toString());
        } catch (Exception e) {
            process.destroy();
            // A failed read or an interrupted wait counts as CANCEL (255).
            return new ReturnCode(CANCEL, String.valueOf(e));
        } finally {
            synchronized (FFmpegKit.running) {
                FFmpegKit.running.remove(process);
            }
        }
    }
}
