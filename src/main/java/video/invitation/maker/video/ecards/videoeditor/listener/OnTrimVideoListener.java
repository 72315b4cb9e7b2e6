/*
 * Trim callbacks: position and duration updates, start, a result Uri, cancellation, and error
 * messages.
 */
package video.invitation.maker.video.ecards.videoeditor.listener;

import android.net.Uri;

public interface OnTrimVideoListener {

    void getPosition(int currentPosition, int duration);

    void onTrimStarted();

    void getResult(Uri uri);

    void cancelAction();

    void onError(String message);
}
