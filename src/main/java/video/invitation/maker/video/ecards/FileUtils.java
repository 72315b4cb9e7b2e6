package video.invitation.maker.video.ecards;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The album's files: the videos the effect screen saves in VideoGreeting/VideoGreeting.
 */
public class FileUtils {

    private FileUtils() {
    }

    public static FileUtils getInstance(Context context) {
        return new FileUtils();
    }

    /**
     * The files of the album folder; empty, never null, when there are none.
     */
    public File[] getListVideo() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "VideoGreeting/VideoGreeting").listFiles();
        return files == null ? new File[0] : files;
    }

    /**
     * The extension without its dot, or "" when there is none.
     */
    public static String getFileType(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * The name without its extension.
     */
    public static String getFileName(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    public static String getFileLastModified(String path) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(new File(path).lastModified()));
    }
}
