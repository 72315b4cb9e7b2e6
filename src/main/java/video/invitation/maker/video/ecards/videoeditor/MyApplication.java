/*
 * Application subclass that stores itself in static fields at startup so other code can reach the
 * app and its context, and holds process-wide encoding settings any class may change.
 */
package video.invitation.maker.video.ecards.videoeditor;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {
    private static final String TAG = "MyApplication";
    public static int BIT_RATE=400000;
    public static int SLIDE_EFFECT=0;
    public static int FRAME_PER_SEC=30;
    private static MyApplication instance;
    private static MyApplication mInstance;
    public static Context sApplication;

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        sApplication = this;
        instance = this;
        MultiDex.install(this);
    }

}
