/*
 * Keeps one activity's handles on 28 text slots spread over nine named positions: top, center and
 * bottom, each crossed with left, center and right. Every position has three slots except
 * bottomcenter, which has four, so 8 × 3 + 4 = 28. Each slot is reached through three parallel
 * field families that share one suffix: a RelativeLayout (fl…), a StickerTextView (st…) and a
 * ZoomTextView (txt…). The fields start null and are filled only by the lookup methods, so the
 * layout holding these ids must already be the content view when those methods run. hideSticker
 * both resolves and hides the containers, while hideStickerBorder only reads the st… fields and so
 * depends on their having been assigned beforehand.
 */
package video.invitation.maker.video.ecards.videoeditor.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;
import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.ZoomTextView;
import video.invitation.maker.video.ecards.myStickerView.StickerTextView;

// Declares the text and sticker view fields for the editor's positioned text layers,
// the sticker image resource lists, and helper methods that find or hide those views.
public class EditorActivity extends BaseActivity {
    /**
     * These are the containers for each slot. They stay null until hideSticker assigns them and
     * sets them to GONE. The suffix matches the st… and txt… fields of the same slot, so adding a
     * slot means adding one field in each family plus its line in every method below.
     */
    RelativeLayout fltxtbottomcenter1;
    RelativeLayout fltxtbottomcenter2;
    RelativeLayout fltxtbottomcenter3;
    RelativeLayout fltxtbottomcenter4;
    RelativeLayout fltxtbottomleft1;
    RelativeLayout fltxtbottomleft2;
    RelativeLayout fltxtbottomleft3;
    RelativeLayout fltxtbottomright1;
    RelativeLayout fltxtbottomright2;
    RelativeLayout fltxtbottomright3;
    RelativeLayout fltxtcenter1;
    RelativeLayout fltxtcenter2;
    RelativeLayout fltxtcenter3;
    RelativeLayout fltxtcenterleft1;
    RelativeLayout fltxtcenterleft2;
    RelativeLayout fltxtcenterleft3;
    RelativeLayout fltxtcenterright1;
    RelativeLayout fltxtcenterright2;
    RelativeLayout fltxtcenterright3;
    RelativeLayout fltxttopcenter1;
    RelativeLayout fltxttopcenter2;
    RelativeLayout fltxttopcenter3;
    RelativeLayout fltxttopleft1;
    RelativeLayout fltxttopleft2;
    RelativeLayout fltxttopleft3;
    RelativeLayout fltxttopright1;
    RelativeLayout fltxttopright2;
    RelativeLayout fltxttopright3;
    /**
     * These are the sticker text views, one per slot. hideStickerBorder reads them, but no method
     * in this class assigns them, so they must hold views before that method runs or it throws
     * NullPointerException.
     */
    StickerTextView sttxtbottomcenter1;
    StickerTextView sttxtbottomcenter2;
    StickerTextView sttxtbottomcenter3;
    StickerTextView sttxtbottomcenter4;
    StickerTextView sttxtbottomleft1;
    StickerTextView sttxtbottomleft2;
    StickerTextView sttxtbottomleft3;
    StickerTextView sttxtbottomright1;
    StickerTextView sttxtbottomright2;
    StickerTextView sttxtbottomright3;
    StickerTextView sttxtcenter1;
    StickerTextView sttxtcenter2;
    StickerTextView sttxtcenter3;
    StickerTextView sttxtcenterleft1;
    StickerTextView sttxtcenterleft2;
    StickerTextView sttxtcenterleft3;
    StickerTextView sttxtcenterright1;
    StickerTextView sttxtcenterright2;
    StickerTextView sttxtcenterright3;
    StickerTextView sttxttopcenter1;
    StickerTextView sttxttopcenter2;
    StickerTextView sttxttopcenter3;
    StickerTextView sttxttopleft1;
    StickerTextView sttxttopleft2;
    StickerTextView sttxttopleft3;
    StickerTextView sttxttopright1;
    StickerTextView sttxttopright2;
    StickerTextView sttxttopright3;
    /**
     * These are the zoomable text views, reassigned from the layout each time hideAllTextview or
     * hideBorder runs. The two methods perform identical lookups, so calling either one leaves the
     * same references behind.
     */
    ZoomTextView txtbottomcenter1;
    ZoomTextView txtbottomcenter2;
    ZoomTextView txtbottomcenter3;
    ZoomTextView txtbottomcenter4;
    ZoomTextView txtbottomleft1;
    ZoomTextView txtbottomleft2;
    ZoomTextView txtbottomleft3;
    ZoomTextView txtbottomright1;
    ZoomTextView txtbottomright2;
    ZoomTextView txtbottomright3;
    ZoomTextView txtcenter1;
    ZoomTextView txtcenter2;
    ZoomTextView txtcenter3;
    ZoomTextView txtcenterleft1;
    ZoomTextView txtcenterleft2;
    ZoomTextView txtcenterleft3;
    ZoomTextView txtcenterright1;
    ZoomTextView txtcenterright2;
    ZoomTextView txtcenterright3;
    ZoomTextView txttopcenter1;
    ZoomTextView txttopcenter2;
    ZoomTextView txttopcenter3;
    ZoomTextView txttopleft1;
    ZoomTextView txttopleft2;
    ZoomTextView txttopleft3;
    ZoomTextView txttopright1;
    ZoomTextView txttopright2;
    ZoomTextView txttopright3;
    /**
     * Drawable resource ids for the cute-face stickers. There are 17 entries, so valid indexes run
     * from 0 to 16, and an index of 17 would throw ArrayIndexOutOfBoundsException.
     */
    int[] sticker_imgCuteFace = {R.drawable.a_1_cute, R.drawable.a_2_cute, R.drawable.a_3_cute, R.drawable.a_4_cute, R.drawable.a_5_cute, R.drawable.a_6_cute, R.drawable.a_7_cute, R.drawable.a_8_cute, R.drawable.a_9_cute, R.drawable.a_10_cute, R.drawable.a_11_cute, R.drawable.a_12_cute, R.drawable.a_13_cute, R.drawable.a_14_cute, R.drawable.a_15_cute, R.drawable.a_16_cute, R.drawable.a_17_cute};
    /**
     * Food sticker ids, with 20 entries and indexes 0 to 19. The two arrays differ in length, so
     * code that indexes them must take its bound from the array in use rather than from a shared
     * count.
     */
    int[] sticker_imgFood = {R.drawable.a_1_food, R.drawable.a_2_food, R.drawable.a_3_food, R.drawable.a_4_food, R.drawable.a_5_food, R.drawable.a_6_food, R.drawable.a_7_food, R.drawable.a_8_food, R.drawable.a_9_food, R.drawable.a_10_food, R.drawable.a_11_food, R.drawable.a_12_food, R.drawable.a_13_food, R.drawable.a_14_food, R.drawable.a_15_food, R.drawable.a_16_food, R.drawable.a_17_food, R.drawable.a_18_food, R.drawable.a_19_food, R.drawable.a_20_food};
    int alignment_texts = 0;
    /**
     * Starts as an empty string rather than null, so it can be read without a null check before
     * anything assigns it.
     */
    String inputText = "";
    int i = 0;

    // Only looks up the text views; their visibility is not changed here.
    public void hideAllTextview() {
        // Each findViewById result is cast straight to ZoomTextView. If an id is absent from the
        // current content view, the field becomes null. If the id belongs to a view of another
        // type, the cast throws ClassCastException.
        this.txttopleft1 = (ZoomTextView) findViewById(R.id.txttopleft1);
        this.txttopleft2 = (ZoomTextView) findViewById(R.id.txttopleft2);
        this.txttopleft3 = (ZoomTextView) findViewById(R.id.txttopleft3);
        this.txttopcenter1 = (ZoomTextView) findViewById(R.id.txttopcenter1);
        this.txttopcenter2 = (ZoomTextView) findViewById(R.id.txttopcenter2);
        this.txttopcenter3 = (ZoomTextView) findViewById(R.id.txttopcenter3);
        this.txttopright1 = (ZoomTextView) findViewById(R.id.txttopright1);
        this.txttopright2 = (ZoomTextView) findViewById(R.id.txttopright2);
        this.txttopright3 = (ZoomTextView) findViewById(R.id.txttopright3);
        this.txtcenterleft1 = (ZoomTextView) findViewById(R.id.txtcenterleft1);
        this.txtcenterleft2 = (ZoomTextView) findViewById(R.id.txtcenterleft2);
        this.txtcenterleft3 = (ZoomTextView) findViewById(R.id.txtcenterleft3);
        this.txtcenter1 = (ZoomTextView) findViewById(R.id.txtcenter1);
        this.txtcenter2 = (ZoomTextView) findViewById(R.id.txtcenter2);
        this.txtcenter3 = (ZoomTextView) findViewById(R.id.txtcenter3);
        this.txtcenterright1 = (ZoomTextView) findViewById(R.id.txtcenterright1);
        this.txtcenterright2 = (ZoomTextView) findViewById(R.id.txtcenterright2);
        this.txtcenterright3 = (ZoomTextView) findViewById(R.id.txtcenterright3);
        this.txtbottomleft1 = (ZoomTextView) findViewById(R.id.txtbottomleft1);
        this.txtbottomleft2 = (ZoomTextView) findViewById(R.id.txtbottomleft2);
        this.txtbottomleft3 = (ZoomTextView) findViewById(R.id.txtbottomleft3);
        this.txtbottomcenter1 = (ZoomTextView) findViewById(R.id.txtbottomcenter1);
        this.txtbottomcenter2 = (ZoomTextView) findViewById(R.id.txtbottomcenter2);
        this.txtbottomcenter3 = (ZoomTextView) findViewById(R.id.txtbottomcenter3);
        // bottomcenter is the only position with a fourth slot, matching the extra
        // fltxtbottomcenter4 and sttxtbottomcenter4 fields.
        this.txtbottomcenter4 = (ZoomTextView) findViewById(R.id.txtbottomcenter4);
        this.txtbottomright1 = (ZoomTextView) findViewById(R.id.txtbottomright1);
        this.txtbottomright2 = (ZoomTextView) findViewById(R.id.txtbottomright2);
        this.txtbottomright3 = (ZoomTextView) findViewById(R.id.txtbottomright3);
    }

    // Only looks up the text views; no border is changed here.
    public void hideBorder() {
        // Runs the same 28 lookups in the same order as hideAllTextview, so after either method
        // the txt… fields point at the same views.
        this.txttopleft1 = (ZoomTextView) findViewById(R.id.txttopleft1);
        this.txttopleft2 = (ZoomTextView) findViewById(R.id.txttopleft2);
        this.txttopleft3 = (ZoomTextView) findViewById(R.id.txttopleft3);
        this.txttopcenter1 = (ZoomTextView) findViewById(R.id.txttopcenter1);
        this.txttopcenter2 = (ZoomTextView) findViewById(R.id.txttopcenter2);
        this.txttopcenter3 = (ZoomTextView) findViewById(R.id.txttopcenter3);
        this.txttopright1 = (ZoomTextView) findViewById(R.id.txttopright1);
        this.txttopright2 = (ZoomTextView) findViewById(R.id.txttopright2);
        this.txttopright3 = (ZoomTextView) findViewById(R.id.txttopright3);
        this.txtcenterleft1 = (ZoomTextView) findViewById(R.id.txtcenterleft1);
        this.txtcenterleft2 = (ZoomTextView) findViewById(R.id.txtcenterleft2);
        this.txtcenterleft3 = (ZoomTextView) findViewById(R.id.txtcenterleft3);
        this.txtcenter1 = (ZoomTextView) findViewById(R.id.txtcenter1);
        this.txtcenter2 = (ZoomTextView) findViewById(R.id.txtcenter2);
        this.txtcenter3 = (ZoomTextView) findViewById(R.id.txtcenter3);
        this.txtcenterright1 = (ZoomTextView) findViewById(R.id.txtcenterright1);
        this.txtcenterright2 = (ZoomTextView) findViewById(R.id.txtcenterright2);
        this.txtcenterright3 = (ZoomTextView) findViewById(R.id.txtcenterright3);
        this.txtbottomleft1 = (ZoomTextView) findViewById(R.id.txtbottomleft1);
        this.txtbottomleft2 = (ZoomTextView) findViewById(R.id.txtbottomleft2);
        this.txtbottomleft3 = (ZoomTextView) findViewById(R.id.txtbottomleft3);
        this.txtbottomcenter1 = (ZoomTextView) findViewById(R.id.txtbottomcenter1);
        this.txtbottomcenter2 = (ZoomTextView) findViewById(R.id.txtbottomcenter2);
        this.txtbottomcenter3 = (ZoomTextView) findViewById(R.id.txtbottomcenter3);
        this.txtbottomcenter4 = (ZoomTextView) findViewById(R.id.txtbottomcenter4);
        this.txtbottomright1 = (ZoomTextView) findViewById(R.id.txtbottomright1);
        this.txtbottomright2 = (ZoomTextView) findViewById(R.id.txtbottomright2);
        this.txtbottomright3 = (ZoomTextView) findViewById(R.id.txtbottomright3);
    }

    // Builds the custom toast and cancels it without showing it.
    private void showImageInToast() {
        // With a null parent, the layout_ attributes on the XML root are not applied, and the
        // view's size comes from the toast window instead.
        View customView = getLayoutInflater().inflate(R.layout.activity_toast_custom_view, null);
        // Building the toast on the application context rather than the activity means it holds no
        // reference to this activity.
        Toast toast = new Toast(getApplicationContext());
        toast.setView(customView);
        // 1 is the value of Toast.LENGTH_LONG.
        toast.setDuration(1);
        // 17 is Gravity.CENTER, and x and y offsets of 0 keep the toast exactly centered.
        toast.setGravity(17, 0, 0);
        toast.cancel();
    }

    /**
     * Resolves each slot's RelativeLayout, then sets it to GONE. Each lookup comes before its
     * setVisibility call because the field is null until assigned, and swapping the two on a first
     * call would throw NullPointerException. A missing id fails the same way and stops the method
     * partway, leaving the earlier groups hidden and the later ones untouched.
     */
    public void hideSticker() {
        this.fltxttopleft1 = (RelativeLayout) findViewById(R.id.fltxttopleft1);
        this.fltxttopleft2 = (RelativeLayout) findViewById(R.id.fltxttopleft2);
        this.fltxttopleft3 = (RelativeLayout) findViewById(R.id.fltxttopleft3);
        // 8 is View.GONE rather than INVISIBLE (4). A GONE container stops drawing everything
        // inside it and also releases its space in the parent layout.
        this.fltxttopleft1.setVisibility(8);
        this.fltxttopleft2.setVisibility(8);
        this.fltxttopleft3.setVisibility(8);
        this.fltxttopcenter1 = (RelativeLayout) findViewById(R.id.fltxttopcenter1);
        this.fltxttopcenter2 = (RelativeLayout) findViewById(R.id.fltxttopcenter2);
        this.fltxttopcenter3 = (RelativeLayout) findViewById(R.id.fltxttopcenter3);
        this.fltxttopcenter1.setVisibility(8);
        this.fltxttopcenter2.setVisibility(8);
        this.fltxttopcenter3.setVisibility(8);
        this.fltxttopright1 = (RelativeLayout) findViewById(R.id.fltxttopright1);
        this.fltxttopright2 = (RelativeLayout) findViewById(R.id.fltxttopright2);
        this.fltxttopright3 = (RelativeLayout) findViewById(R.id.fltxttopright3);
        this.fltxttopright1.setVisibility(8);
        this.fltxttopright2.setVisibility(8);
        this.fltxttopright3.setVisibility(8);
        this.fltxtcenterleft1 = (RelativeLayout) findViewById(R.id.fltxtcenterleft1);
        this.fltxtcenterleft2 = (RelativeLayout) findViewById(R.id.fltxtcenterleft2);
        this.fltxtcenterleft3 = (RelativeLayout) findViewById(R.id.fltxtcenterleft3);
        this.fltxtcenterleft1.setVisibility(8);
        this.fltxtcenterleft2.setVisibility(8);
        this.fltxtcenterleft3.setVisibility(8);
        this.fltxtcenter1 = (RelativeLayout) findViewById(R.id.fltxtcenter1);
        this.fltxtcenter2 = (RelativeLayout) findViewById(R.id.fltxtcenter2);
        this.fltxtcenter3 = (RelativeLayout) findViewById(R.id.fltxtcenter3);
        this.fltxtcenter1.setVisibility(8);
        this.fltxtcenter2.setVisibility(8);
        this.fltxtcenter3.setVisibility(8);
        this.fltxtcenterright1 = (RelativeLayout) findViewById(R.id.fltxtcenterright1);
        this.fltxtcenterright2 = (RelativeLayout) findViewById(R.id.fltxtcenterright2);
        this.fltxtcenterright3 = (RelativeLayout) findViewById(R.id.fltxtcenterright3);
        this.fltxtcenterright1.setVisibility(8);
        this.fltxtcenterright2.setVisibility(8);
        this.fltxtcenterright3.setVisibility(8);
        this.fltxtbottomleft1 = (RelativeLayout) findViewById(R.id.fltxtbottomleft1);
        this.fltxtbottomleft2 = (RelativeLayout) findViewById(R.id.fltxtbottomleft2);
        this.fltxtbottomleft3 = (RelativeLayout) findViewById(R.id.fltxtbottomleft3);
        this.fltxtbottomleft1.setVisibility(8);
        this.fltxtbottomleft2.setVisibility(8);
        this.fltxtbottomleft3.setVisibility(8);
        this.fltxtbottomcenter1 = (RelativeLayout) findViewById(R.id.fltxtbottomcenter1);
        this.fltxtbottomcenter2 = (RelativeLayout) findViewById(R.id.fltxtbottomcenter2);
        this.fltxtbottomcenter3 = (RelativeLayout) findViewById(R.id.fltxtbottomcenter3);
        // bottomcenter has four containers where every other position has three, so hiding all
        // slots takes 28 setVisibility calls in total.
        this.fltxtbottomcenter4 = (RelativeLayout) findViewById(R.id.fltxtbottomcenter4);
        this.fltxtbottomcenter1.setVisibility(8);
        this.fltxtbottomcenter2.setVisibility(8);
        this.fltxtbottomcenter3.setVisibility(8);
        this.fltxtbottomcenter4.setVisibility(8);
        this.fltxtbottomright1 = (RelativeLayout) findViewById(R.id.fltxtbottomright1);
        this.fltxtbottomright2 = (RelativeLayout) findViewById(R.id.fltxtbottomright2);
        this.fltxtbottomright3 = (RelativeLayout) findViewById(R.id.fltxtbottomright3);
        this.fltxtbottomright1.setVisibility(8);
        this.fltxtbottomright2.setVisibility(8);
        this.fltxtbottomright3.setVisibility(8);
    }

    /**
     * Passes true to setControlItemsHidden on every sticker view, in the same slot order as the
     * other methods, and calls no setVisibility. The calls run in sequence, so a single null field
     * throws at that point. Views before it are already changed, and views after it are left as
     * they were.
     */
    public void hideStickerBorder() {
        this.sttxttopleft1.setControlItemsHidden(true);
        this.sttxttopleft2.setControlItemsHidden(true);
        this.sttxttopleft3.setControlItemsHidden(true);
        this.sttxttopcenter1.setControlItemsHidden(true);
        this.sttxttopcenter2.setControlItemsHidden(true);
        this.sttxttopcenter3.setControlItemsHidden(true);
        this.sttxttopright1.setControlItemsHidden(true);
        this.sttxttopright2.setControlItemsHidden(true);
        this.sttxttopright3.setControlItemsHidden(true);
        this.sttxtcenterleft1.setControlItemsHidden(true);
        this.sttxtcenterleft2.setControlItemsHidden(true);
        this.sttxtcenterleft3.setControlItemsHidden(true);
        this.sttxtcenter1.setControlItemsHidden(true);
        this.sttxtcenter2.setControlItemsHidden(true);
        this.sttxtcenter3.setControlItemsHidden(true);
        this.sttxtcenterright1.setControlItemsHidden(true);
        this.sttxtcenterright2.setControlItemsHidden(true);
        this.sttxtcenterright3.setControlItemsHidden(true);
        this.sttxtbottomleft1.setControlItemsHidden(true);
        this.sttxtbottomleft2.setControlItemsHidden(true);
        this.sttxtbottomleft3.setControlItemsHidden(true);
        this.sttxtbottomcenter1.setControlItemsHidden(true);
        this.sttxtbottomcenter2.setControlItemsHidden(true);
        this.sttxtbottomcenter3.setControlItemsHidden(true);
        // The fourth bottomcenter sticker must be included here too, or its control items stay as
        // they were while the other 27 are hidden.
        this.sttxtbottomcenter4.setControlItemsHidden(true);
        this.sttxtbottomright1.setControlItemsHidden(true);
        this.sttxtbottomright2.setControlItemsHidden(true);
        this.sttxtbottomright3.setControlItemsHidden(true);
    }
}
