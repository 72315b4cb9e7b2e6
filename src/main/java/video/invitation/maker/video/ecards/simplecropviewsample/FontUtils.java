/*
 * Caches typefaces loaded from the app's assets, keyed by asset path, so each path is read from
 * the assets once per process and later calls get the same Typeface object back.
 */
package video.invitation.maker.video.ecards.simplecropviewsample;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a font from the assets once and keeps it.
 */
public class FontUtils {
    /**
     * Static, so cached typefaces live as long as the class stays loaded.
     */
    private static final Map<String, Typeface> fonts = new HashMap<>();

    public static Typeface loadFont(Context context, String path) {
        Typeface typeface = fonts.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), path);
            fonts.put(path, typeface);
        }
        return typeface;
    }
}
