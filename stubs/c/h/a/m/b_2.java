/*
 * Stand-in for PhotoMovie's recorder (kept under the short name the app calls), which can't be had
 * here. It does the real work by handing on to Debian's ffmpeg: an MP4 slideshow of the movie's
 * photos, SECONDS_PER_PHOTO each, at the asked size, bit rate and frame rate, with the audio file
 * when one is set, reporting progress and the result on the main thread.
 */
package c.h.a.m;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class b_2 {
    public static final int SECONDS_PER_PHOTO = 3;

    /** Draws the movie to record. */
    public c.h.a.n.b_2 b;
    /** The audio file to lay under the video, or null. */
    public String e;
    /** Why the audio could not be recorded, or null. */
    public Exception g;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int width;
    private int height;
    private int bitRate;
    private int frameRate;
    private int iFrameInterval;
    private String outputPath;

    public interface c_2 {
        void a(int frame, int totalFrames);

        void b(boolean success);
    }

    public b_2(Context context) {
    }

    public void a(int width, int height, int bitRate, int frameRate, int iFrameInterval, String outputPath) {
        this.width = width;
        this.height = height;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
        this.iFrameInterval = iFrameInterval;
        this.outputPath = outputPath;
    }

    /** Records in the background. */
    public void d(c_2 listener) {
        new Thread(() -> {
            boolean success = record(listener);
            mainHandler.post(() -> listener.b(success));
        }).start();
    }

    private boolean record(c_2 listener) {
        try {
            List<c.h.a.i.b_2> photos = b.movie.a.photos;
            int seconds = photos.size() * SECONDS_PER_PHOTO;
            // each photo is its own looped input, so each is read with its own format's decoder
            List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-nostdin", "-nostats", "-progress", "pipe:1"));
            String fit = "scale=" + width + ":" + height + ":force_original_aspect_ratio=decrease,pad="
                    + width + ":" + height + ":(ow-iw)/2:(oh-ih)/2,setsar=1,format=yuv420p";
            StringBuilder filter = new StringBuilder();
            StringBuilder joined = new StringBuilder();
            for (int i = 0; i < photos.size(); i++) {
                command.addAll(Arrays.asList("-loop", "1", "-framerate", String.valueOf(frameRate),
                        "-t", String.valueOf(SECONDS_PER_PHOTO), "-i", photos.get(i).path));
                filter.append("[").append(i).append(":v]").append(fit).append("[v").append(i).append("];");
                joined.append("[v").append(i).append("]");
            }
            filter.append(joined).append("concat=n=").append(photos.size()).append(":v=1:a=0[v]");
            boolean withAudio = e != null && new File(e).isFile();
            if (e != null && !withAudio) {
                g = new FileNotFoundException(e);
            }
            if (withAudio) {
                command.addAll(Arrays.asList("-i", e));
            }
            command.addAll(Arrays.asList("-filter_complex", filter.toString(), "-map", "[v]"));
            if (withAudio) {
                command.addAll(Arrays.asList("-map", photos.size() + ":a", "-c:a", "aac"));
            }
            command.addAll(Arrays.asList("-r", String.valueOf(frameRate), "-c:v", "libx264", "-b:v", String.valueOf(bitRate),
                    "-g", String.valueOf(frameRate * iFrameInterval), "-t", String.valueOf(seconds), outputPath));
            Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            int total = seconds * frameRate;
            try (BufferedReader progress = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = progress.readLine()) != null; ) {
                    if (line.startsWith("frame=")) {
                        int frame = Integer.parseInt(line.substring(6).trim());
                        mainHandler.post(() -> listener.a(frame, total));
                    }
                }
            }
            return process.waitFor() == 0;
        } catch (Exception failure) {
            return false;
        }
    }
}
