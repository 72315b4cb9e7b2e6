/*
 * Hosts a single text sticker on stickerView1 and a dialog for typing, styling and placing it.
 * showTextStickerDialog lists the font assets, builds a colour grid and wires four tabs (keyboard,
 * colour, font, alignment) that show one panel at a time. Picking a font or a colour rebuilds the
 * sticker at once through addTextSticker, using the shared fields fontPosition, colorPosition and
 * inputText. Done rebuilds it from the typed text and sets i, so that the next time the dialog
 * opens it is pre-filled with that text.
 */
package video.invitation.maker.video.ecards.videoeditor.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.List;
import video.invitation.maker.video.ecards.ItemClickSupport;
import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.RowItem;
import video.invitation.maker.video.ecards.new_sticker_view.StickerView;
import video.invitation.maker.video.ecards.new_sticker_view.TextSticker;
import video.invitation.maker.video.ecards.videoeditor.adapter.FontListAdapter;

/**
 * Fields ending in _text belong to the dialog and are looked up again on every
 * showTextStickerDialog call; the others are not assigned in this class.
 */
public class EditorActivity extends BaseActivity {

    ImageView iv_fontstyle, iv_fontstyle_text;
    LinearLayout lin_allignment, lin_allignment_text;
    private ImageView iv_gravity, iv_gravity_text;
    ImageView iv_left, iv_right, iv_center, iv_left_text, iv_center_text, iv_right_text;
    LinearLayout lin_center, lin_left, lin_right, lin_center_text, lin_left_text, lin_right_text;
    /**
     * 0 means no alignment has been picked yet; the left, center and right rows set it to 1, 2 and
     * 3.
     */
    int alignment_texts = 0;
    TextView iv_done, iv_done_text;
    /**
     * Index into rowItemsText; it starts at 0, so the first colour in the list is used until the
     * user taps another.
     */
    int colorPosition;
    RecyclerView.Adapter fontAdapterText;
    ArrayList<String> fontName;
    ArrayList<Integer> font_text;
    /**
     * Index into fontName; it starts at 0, so the first file listed under assets/fonts is used
     * until a font is tapped.
     */
    int fontPosition;
    ImageView iv_color_text, iv_color;
    List<RowItem> rowItemsText;
    Typeface typeAddText;
    /**
     * The one sticker on stickerView1; every rebuild clears the view first, so at most one sticker
     * is ever shown.
     */
    private TextSticker stickerssss1;
    public StickerView stickerView1;
    /**
     * Set to 1 once Done has placed a sticker.
     */
    int t;
    /**
     * Text shown in the edit box when the dialog opens before any Done; the font and colour
     * handlers also copy the current edit box text here.
     */
    String inputText = "";
    /**
     * 0 until Done succeeds, then 1; it picks where the dialog's starting text comes from.
     */
    int i = 0;
    EditText edittext;

    /**
     * Replaces whatever is on stickerView1 with a new sticker showing inputText in the given
     * colour and the font at fontPosition.
     */
    public void addTextSticker(int text_color) {
        try {
            // The view is cleared before the new sticker is built, so a font or colour that fails
            // to load leaves the view empty rather than showing the old sticker.
            stickerView1.removeAllStickers();
            // The path is "fonts/" plus the name at fontPosition, the same folder that
            // showTextStickerDialog lists into fontName, so fontName must be filled before this
            // runs.
            typeAddText = Typeface.createFromAsset(getAssets(), "fonts/" + fontName.get(fontPosition));
            stickerssss1 = new TextSticker(this);
            stickerssss1.setText(inputText);
            stickerssss1.setTextColor(text_color);
            // resizeText runs before the typeface is set, so the sizing is worked out with the
            // sticker's default typeface.
            stickerssss1.resizeText();
            stickerssss1.setTypeface(typeAddText);
            stickerView1.addSticker(stickerssss1);
        } catch (Exception e) {
            Log.e(EditorActivity.class.getSimpleName(), "addTextSticker: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Builds a new dialog on every call and re-reads the font list. It forces the soft keyboard up
     * at once, because the typing panel is the one shown first.
     */
    @SuppressLint("WrongConstant")
    public void showTextStickerDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_add_text_sticker_);
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly; the colour, font and
        // Done handlers do that through hideSoftInputFromWindow.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        ImageView cancel_button, keyboard;
        font_text = new ArrayList();
        // Copies the asset listing for the "fonts" folder. Its order sets the meaning of
        // fontPosition and of the adapter positions in the font grid.
        fontName = new ArrayList<>(getAssertFile("fonts"));
        cancel_button = dialog.findViewById(R.id.cancel_button);
        edittext = dialog.findViewById(R.id.edittext_dialog);

        LinearLayout lin_addtext = dialog.findViewById(R.id.lin_addtext);
        LinearLayout lyfontlist = dialog.findViewById(R.id.lyfontlist);
        // The font and colour panels start hidden, so only the typing area shows until a tab is
        // tapped.
        lyfontlist.setVisibility(View.GONE);
        LinearLayout lycolorlist = dialog.findViewById(R.id.lycolorlist);
        lycolorlist.setVisibility(View.GONE);
        keyboard = dialog.findViewById(R.id.iv_keyboard);
        iv_color_text = dialog.findViewById(R.id.iv_color);
        lin_allignment_text = dialog.findViewById(R.id.lin_allignment);
        lin_left_text = dialog.findViewById(R.id.lin_left);
        lin_center_text = dialog.findViewById(R.id.lin_center);
        lin_right_text = dialog.findViewById(R.id.lin_right);
        iv_left_text = dialog.findViewById(R.id.iv_left);
        iv_center_text = dialog.findViewById(R.id.iv_center);
        iv_right_text = dialog.findViewById(R.id.iv_right);
        iv_gravity_text = dialog.findViewById(R.id.iv_gravity);
        iv_fontstyle_text = dialog.findViewById(R.id.iv_fontstyle);
        iv_color_text = dialog.findViewById(R.id.iv_color);
        iv_done_text = dialog.findViewById(R.id.iv_done);
        RecyclerView font_recycler_view = dialog.findViewById(R.id.font_recycler_view);
        GridView gvcolorlist = dialog.findViewById(R.id.gvcolorlist);


        cancel_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                dialog.dismiss();
            }
        });

        keyboard.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View paramView) {

                // Each tab handler sets all four tab icons, one selected and three unselected, and
                // shows only its own panel. Adding a tab means updating all four handlers.
                iv_color_text.setImageResource(R.drawable.a_add_color_unselect);
                iv_gravity_text.setImageResource(R.drawable.a_img_align_left_unselect);
                iv_fontstyle_text.setImageResource(R.drawable.a_text_style_unselect);
                keyboard.setImageResource(R.drawable.a_add_text_icon_select);
                lin_addtext.setVisibility(View.VISIBLE);

                lyfontlist.setVisibility(View.GONE);
                lycolorlist.setVisibility(View.GONE);

            }
        });

        // On first use the box shows inputText. After a Done it shows the placed sticker's text,
        // so reopening edits the same words.
        if (i == 0) {
            edittext.setText(inputText);
        } else {
            edittext.setText(stickerssss1.getText().toString());
        }

        font_recycler_view.setHasFixedSize(true);

        // A vertical grid with two columns, so fonts at positions 0 and 1 share the first row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        font_recycler_view.setLayoutManager(gridLayoutManager);

        fontAdapterText = new FontListAdapter(this, fontName, font_text);
        font_recycler_view.setAdapter(fontAdapterText);

        // The position in the grid is used directly as an index into fontName. The adapter gets
        // the same list, so the two stay in step.
        ItemClickSupport.addTo(font_recycler_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            public void onItemClicked(RecyclerView paramAnonymousRecyclerView, int paramAnonymousInt, View paramAnonymousView) {
                typeAddText = Typeface.createFromAsset(EditorActivity.this.getAssets(), "fonts/" + fontName.get(paramAnonymousInt));
                edittext.setTypeface(typeAddText);
                fontPosition = paramAnonymousInt;

                // Sets the view to unlocked and constrained before addTextSticker rebuilds it.
                // addTextSticker clears the view again and creates its own sticker from inputText,
                // so the transparent "Hello" sticker built here is replaced.
                stickerView1.removeAllStickers();
                stickerssss1 = new TextSticker(EditorActivity.this.getApplicationContext());
                stickerssss1.setText("Hello");
                stickerssss1.setTextColor(Color.TRANSPARENT);
                stickerssss1.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                stickerssss1.resizeText();
                stickerView1.setLocked(false);
                stickerView1.setConstrained(true);

                // The live text is copied first because addTextSticker reads inputText, not the
                // edit box. No empty check is made here, so an empty box yields an empty sticker.
                inputText = edittext.getText().toString();
                addTextSticker(Color.parseColor(rowItemsText.get(colorPosition).getTitle()));


            }
        });

        // Each colour becomes a RowItem whose title is its string form. Every entry must be text
        // that Color.parseColor accepts; for example "#FF0000" parses to opaque red.
        rowItemsText = new ArrayList();
        // loop for rows
        for (int i = 0; i < textColorList.length; i++) {
            // Appending "" turns the entry into a String, whatever its element type.
            RowItem item = new RowItem(textColorList[i] + "");
            rowItemsText.add(item);
        }

        // Colour positions map one-to-one to rowItemsText indices, which colorPosition relies on
        // later.
        gvcolorlist.setAdapter(new MyListAdapter(this, R.layout.item_color_text, rowItemsText));
        gvcolorlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong) {
                colorPosition = paramAnonymousInt;
                inputText = edittext.getText().toString();
                // The colour is recorded even when the text is empty, so a later Done uses it;
                // only the sticker rebuild is skipped. The gravity value 17 is Gravity.CENTER.
                if (TextUtils.isEmpty(edittext.getText().toString())) {
                    Toast makeText = Toast.makeText(getApplicationContext(), "text empty", Toast.LENGTH_SHORT);
                    makeText.setGravity(17, 0, 0);
                    makeText.show();
                } else {
                    // Rebuilds the sticker in the new colour and tints the edit box to match, so
                    // the preview and the typed text agree.
                    addTextSticker(Color.parseColor(rowItemsText.get(colorPosition).getTitle()));
                    edittext.setTextColor(Color.parseColor(rowItemsText.get(colorPosition).getTitle()));
                }
            }
        });

        iv_color_text = dialog.findViewById(R.id.iv_color);
        // Replaces the listener on the same view looked up earlier.
        iv_color_text.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View paramView) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard so the colour grid is not covered.
                imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);

                keyboard.setImageResource(R.drawable.a_add_text_icon_unselect);
                iv_color_text.setImageResource(R.drawable.a_add_color_select);
                iv_gravity_text.setImageResource(R.drawable.a_img_align_left_unselect);
                iv_fontstyle_text.setImageResource(R.drawable.a_text_style_unselect);

                // Alignment controls are hidden here too, since the gravity tab may have shown
                // them.
                lycolorlist.setVisibility(View.VISIBLE);

                lyfontlist.setVisibility(View.GONE);
                lin_addtext.setVisibility(View.GONE);
                lin_allignment_text.setVisibility(View.GONE);
            }
        });

        iv_fontstyle_text.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View paramView) {

                // Shows only the font grid; the keyboard is hidden at the end of this handler.
                lyfontlist.setVisibility(View.VISIBLE);
                lycolorlist.setVisibility(View.GONE);
                lin_allignment_text.setVisibility(View.GONE);
                lin_addtext.setVisibility(View.GONE);

                keyboard.setImageResource(R.drawable.a_add_text_icon_unselect);
                iv_color_text.setImageResource(R.drawable.a_add_color_unselect);
                iv_gravity_text.setImageResource(R.drawable.a_img_align_left_unselect);
                iv_fontstyle_text.setImageResource(R.drawable.a_text_style_select);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);

            }
        });

        // The left, center and right rows get their listeners only inside this handler, so they do
        // nothing until the alignment tab has been tapped once. Each tap sets the same listeners
        // again, replacing the old ones.
        iv_gravity_text.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {

                keyboard.setImageResource(R.drawable.a_add_text_icon_unselect);
                iv_color_text.setImageResource(R.drawable.a_add_color_unselect);
                iv_gravity_text.setImageResource(R.drawable.a_img_align_left_select);
                iv_fontstyle_text.setImageResource(R.drawable.a_text_style_unselect);
                lin_allignment_text.setVisibility(View.VISIBLE);

                lycolorlist.setVisibility(View.GONE);
                lyfontlist.setVisibility(View.GONE);
                lin_addtext.setVisibility(View.GONE);
                // Alignment changes only the edit box gravity and alignment_texts. Done builds the
                // sticker without reading either.
                lin_left_text.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View param0View) {

                        iv_left_text.setImageResource(R.drawable.a_left_select);
                        iv_center_text.setImageResource(R.drawable.a_center_unselect);
                        iv_right_text.setImageResource(R.drawable.a_right_unselect);

                        edittext.setGravity(Gravity.LEFT);
                        // 1 for left, 2 for center and 3 for right, matching the order of the
                        // three rows.
                        alignment_texts = 1;
                    }
                });
                lin_center_text.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View param0View) {

                        iv_left_text.setImageResource(R.drawable.a_left_unselect);
                        iv_center_text.setImageResource(R.drawable.a_center_select);
                        iv_right_text.setImageResource(R.drawable.a_right_unselect);

                        edittext.setGravity(Gravity.CENTER);
                        alignment_texts = 2;

                    }
                });
                lin_right_text.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View param0View) {

                        iv_left_text.setImageResource(R.drawable.a_left_unselect);
                        iv_center_text.setImageResource(R.drawable.a_center_unselect);
                        iv_right_text.setImageResource(R.drawable.a_right_select);

                        edittext.setGravity(Gravity.RIGHT);
                        alignment_texts = 3;
                    }
                });
            }
        });


        // Places the final sticker. Empty text is refused with a toast and the dialog stays open.
        iv_done_text.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.P)
            public void onClick(View paramView) {
                imm.hideSoftInputFromWindow(paramView.getWindowToken(), 0);
                String text = edittext.getText().toString();
                // The check is on the raw string, so text made only of spaces passes.
                if (text.isEmpty()) {
                    Toast makeText = Toast.makeText(getApplicationContext(), "text empty", Toast.LENGTH_SHORT);
                    makeText.setGravity(Gravity.CENTER, 0, 0);
                    makeText.show();
                    return;
                }

                // t and i are set only on this path, after the empty-text check.
                t = 1;

                // Unlike addTextSticker, this is not wrapped in a try. A bad font index or colour
                // string throws here instead of being logged.
                stickerView1.removeAllStickers();
                typeAddText = Typeface.createFromAsset(EditorActivity.this.getAssets(), "fonts/" + fontName.get(fontPosition));
                stickerssss1 = new TextSticker(getApplicationContext());
                stickerssss1.setText(text);
                stickerssss1.setTextColor(Color.parseColor(rowItemsText.get(colorPosition).getTitle()));
                stickerssss1.resizeText();
                stickerssss1.setTypeface(typeAddText);
                stickerView1.addSticker(stickerssss1);
                // Marks that a sticker now exists, so the next dialog pre-fills from stickerssss1.
                i = 1;
                dialog.dismiss();

            }
        });
        // All listeners are attached before the dialog is shown, so no tap can reach a view that
        // is not yet wired.
        dialog.show();
    }

}
