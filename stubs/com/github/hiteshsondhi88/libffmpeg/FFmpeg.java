/*
 * Replacement of FFmpegAndroid's FFmpeg (its served build holds only Android device binaries that
 * can't run here): it runs the machine's ffmpeg with the same arguments, one command at a time,
 * stdin closed, each output line to onProgress, then onSuccess or onFailure by the exit code and
 * onFinish, every callback on the main thread. An "-me_method" option and its value are left out:
 * the library's own build (before ffmpeg 4.0) still took that deprecated option, and the machine's
 * ffmpeg refuses it.
 */
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    private static FFmpeg instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean running;

    private FFmpeg() {
    }

    /**
     * The context is ignored in this stub. The library keeps it to find the binary it copies into
     * the app's files.
     */
    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /**
     * This stub never throws FFmpegNotSupportedException and only checks that the machine's ffmpeg
     * answers -version. The library instead copies its bundled binary into place and throws for a
     * CPU it has no binary for.
     */
    public void loadBinary(final LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        handler.onStart();
        new Thread(new Runnable() {
            public void run() {
                final boolean ok = exec(Arrays.asList("-version"), null) == 0;
                main.post(new Runnable() {
                    public void run() {
                        if (ok) {
                            handler.onSuccess();
                        } else {
                            handler.onFailure();
                        }
                        handler.onFinish();
                    }
                });
            }
        }).start();
    }

    public void execute(String[] cmd, final ExecuteBinaryResponseHandler handler)
            throws FFmpegCommandAlreadyRunningException {
        if (cmd.length == 0) {
            throw new IllegalArgumentException("shell command cannot be empty");
        }
        synchronized (this) {
            if (running) {
                throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running");
            }
            running = true;
        }
        handler.onStart();
        final List<String> args = new ArrayList<>(Arrays.asList(cmd));
        int meMethod = args.indexOf("-me_method");
        if (meMethod >= 0 && meMethod + 1 < args.size()) {
            args.subList(meMethod, meMethod + 2).clear();
        }
        new Thread(new Runnable() {
            public void run() {
                final StringBuilder output = new StringBuilder();
                final int code = exec(args, new LineSink() {
                    public void line(final String line) {
                        output.append(line).append('\n');
                        main.post(new Runnable() {
                            public void run() {
                                handler.onProgress(line);
                            }
                        });
                    }
                });
                running = false;
                main.post(new Runnable() {
                    public void run() {
                        if (code == 0) {
                            handler.onSuccess(output.toString());
                        } else {
                            handler.onFailure(output.toString());
                        }
                        handler.onFinish();
                    }
                });
            }
        }).start();
    }

    private interface LineSink {
        void line(String line);
    }

    private static int exec(List<String> args, LineSink sink) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(args);
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true)
                    .redirectInput(new File("/dev/null")).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                if (sink != null) {
                    sink.line(line);
                }
            }
            return process.waitFor();
        } catch (IOException e) {
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }
}
