/*
 * Builds paths for new PNG files named after the current time to the second, without creating the
 * files. When external storage is mounted, a file goes in a subfolder named by the caller under
 * VideoGreeting, which is created if needed. Otherwise it goes in the app's internal files
 * directory.
 */
package video.invitation.maker.video.ecards.videoeditor.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {
    private static final String TAG = "FileUtil";

    public static String getFolderName(String folderName) {
        File folder = new File(Environment.getExternalStorageDirectory() + "/VideoGreeting", folderName);

        // An existing folder is reused as is. A failed mkdirs returns an empty string rather than
        // null.
        if (!folder.exists()) {
            boolean success = folder.mkdirs();
            if (!success) {
                return "";
            }
        }

        return folder.getAbsolutePath();
    }

    private static boolean isSDAvailable() {
        String status = Environment.getExternalStorageState();
        return status.equals(Environment.MEDIA_MOUNTED);
    }

    public static File getNewFile(Context context, String folderName) {
        // Locale.US keeps the digits ASCII. Two calls within one second produce the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String path = "";

        if (isSDAvailable()) {
            // A folder that can't be made leaves path empty, and so gives null below.
            String folder = FileUtil.getFolderName(folderName);
            path = TextUtils.isEmpty(folder) ? "" : folder + File.separator + timeStamp + ".png";
        } else {
            path = context.getFilesDir().getPath() + File.separator + timeStamp + ".png";
        }

        return TextUtils.isEmpty(path) ? null : new File(path);
    }
}
