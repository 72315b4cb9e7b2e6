/*
 * Application subclass that, at process start, stores itself in a static field for global lookup
 * and loads a font through FontUtils.
 */
package video.invitation.maker.video.ecards.simplecropviewsample;

import android.app.Application;

public class AppController extends Application {
    private static final String TAG = AppController.class.getSimpleName();
    private static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        FontUtils.loadFont(getApplicationContext(), "Roboto-Light.ttf");
    }

    /**
     * Returns null until onCreate has run for the process.
     */
    public static AppController getInstance() {
        return instance;
    }
}
