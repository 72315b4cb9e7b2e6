package video.invitation.maker.video.ecards;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.widget.VideoView;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test media made and read with the machine's ffmpeg, and waiting for what the app does on its
 * worker threads.
 */
public final class TestMedia {

    private TestMedia() {
    }

    public static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        for (String line; (line = reader.readLine()) != null; ) {
            out.append(line).append('\n');
        }
        if (process.waitFor() != 0) {
            throw new AssertionError(String.join(" ", command) + "\n" + out);
        }
        return out.toString().trim();
    }

    /**
     * A test-pattern video with a tone, of the given size and length.
     */
    public static File video(File file, int width, int height, int seconds) throws Exception {
        return video(file, width, height, seconds, "testsrc");
    }

    /**
     * A video of the given lavfi source ("testsrc", "color=c=black"), with a tone.
     */
    public static File video(File file, int width, int height, int seconds, String source) throws Exception {
        file.getParentFile().mkdirs();
        run("ffmpeg", "-y", "-f", "lavfi", "-i", source + (source.contains("=") ? ":" : "=") + "size=" + width + "x" + height + ":rate=25",
                "-f", "lavfi", "-i", "sine=frequency=440", "-t", String.valueOf(seconds), "-c:v", "libx264",
                "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", file.getPath());
        return file;
    }

    /**
     * Lets the host's media player open any source, as a three-second track.
     */
    public static void playable() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /**
     * Does what the host does once the view's video is ready: hands its prepared listener a
     * player of the video's size, as read with ffprobe.
     */
    public static void prepare(VideoView view) throws Exception {
        ShadowVideoView shadow = shadowOf(view);
        String path = shadow.getVideoPath() != null ? shadow.getVideoPath() : shadow.getVideoURIString();
        double[] facts = probe(new File(path.replace("file://", "")));
        MediaPlayer player = new MediaPlayer();
        ReflectionHelpers.setField(shadowOf(player), "videoWidth", (int) facts[0]);
        ReflectionHelpers.setField(shadowOf(player), "videoHeight", (int) facts[1]);
        shadow.getOnPreparedListener().onPrepared(player);
    }

    /**
     * Registers the video's size, rotation and length for the metadata reader, by path and URI.
     */
    public static File known(File video) throws Exception {
        double[] facts = probe(video);
        for (String source : new String[]{video.getPath(), "file://" + video.getPath()}) {
            DataSource data = DataSource.toDataSource(source);
            ShadowMediaMetadataRetriever.addMetadata(data, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf((int) facts[0]));
            ShadowMediaMetadataRetriever.addMetadata(data, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf((int) facts[1]));
            ShadowMediaMetadataRetriever.addMetadata(data, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
            ShadowMediaMetadataRetriever.addMetadata(data, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf((long) (facts[2] * 1000)));
        }
        return video;
    }

    /**
     * "width,height" of the first video stream and the duration in seconds, and whether there
     * is sound: for example [640, 360, 2.0, 1].
     */
    public static double[] probe(File file) throws Exception {
        String size = run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height",
                "-of", "csv=p=0", file.getPath());
        String duration = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.getPath());
        String audio = run("ffprobe", "-v", "error", "-select_streams", "a", "-show_entries", "stream=index", "-of", "csv=p=0", file.getPath());
        String[] wh = size.split(",");
        return new double[]{Double.parseDouble(wh[0]), Double.parseDouble(wh[1]), Double.parseDouble(duration), audio.isEmpty() ? 0 : 1};
    }

    /**
     * The RGB of one pixel of the video's frame at the given second.
     */
    public static int[] pixel(File video, double second, int x, int y) throws Exception {
        String hex = run("bash", "-c", "ffmpeg -v error -ss " + second + " -i '" + video.getPath()
                + "' -frames:v 1 -vf crop=2:2:" + x + ":" + y + " -f rawvideo -pix_fmt rgb24 - 2>/dev/null | od -An -tu1");
        List<Integer> values = new ArrayList<>();
        for (String part : hex.trim().split("\\s+")) {
            values.add(Integer.parseInt(part));
        }
        return new int[]{values.get(0), values.get(1), values.get(2)};
    }

    /**
     * The box {x1, y1, x2, y2} around what stands out from black in the video's frame at the given
     * second.
     */
    public static int[] nonBlack(File video, double second) throws Exception {
        String log = run("ffmpeg", "-ss", String.valueOf(second), "-i", video.getPath(), "-vf", "format=gray,bbox=min_val=32",
                "-frames:v", "1", "-f", "null", "-");
        Matcher box = Pattern.compile("x1:(\\d+) x2:(\\d+) y1:(\\d+) y2:(\\d+)").matcher(log);
        if (!box.find()) {
            throw new AssertionError("all black\n" + log);
        }
        return new int[]{Integer.parseInt(box.group(1)), Integer.parseInt(box.group(3)), Integer.parseInt(box.group(2)), Integer.parseInt(box.group(4))};
    }

    /**
     * Idles the main looper, running what worker threads post to it, until the condition holds;
     * fails after a minute.
     */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Idles the main looper until the activity starts another one, running what worker threads
     * post to it; fails after a minute.
     */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity started; toast: " + ShadowToast.getTextOfLatestToast());
    }
}
