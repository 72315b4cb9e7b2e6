package video.invitation.maker.video.ecards;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Lets the user choose personalised or non-personalised ads. The choice is kept in "pref_ads"
 * as "ads_const", 0 for personalised and 1 for not, which every ad request reads.
 */
public class ChangeConsent_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_consent);
        findViewById(R.id.btn_personalized).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveConsent(0);
            }
        });
        findViewById(R.id.btn_non_personalized).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveConsent(1);
            }
        });
    }

    private void saveConsent(int adsConst) {
        SharedPreferences.Editor editor = getSharedPreferences("pref_ads", MODE_PRIVATE).edit();
        editor.putInt("ads_const", adsConst);
        editor.apply();
        finish();
    }
}
