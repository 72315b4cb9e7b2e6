package video.invitation.maker.video.ecards.stickerFragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The sticker picker of the photo preview: shows the tabbed sticker dialog. With "My_pref"
 * "pos_st" 0 a tapped sticker is handed back ("tab", "pos") and this screen closes.
 */
public class StickerPickerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSharedPreferences("My_pref", MODE_PRIVATE).edit().putInt("pos_st", 0).apply();
        if (savedInstanceState == null) {
            new TabbedDialog().show(getSupportFragmentManager(), "stickers");
        }
    }
}
