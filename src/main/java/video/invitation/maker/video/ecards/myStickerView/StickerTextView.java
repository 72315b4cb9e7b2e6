/*
 * Implements a text sticker: a StickerView whose main view is an auto-resizing text view that can
 * be dragged, scaled and rotated by touch, and edited in a full-screen dialog. getMainView builds
 * the text view once. It also wires the flip handle inherited from StickerView so that a touch on
 * it opens the editor. The editor's done button writes the entered text, and a picked palette
 * color, back to the sticker through setText and setTextColor. Font, color and alignment choices
 * are kept in instance fields, so they carry over from one opening of the dialog to the next. One
 * touch listener handles both dragging and the scale-and-rotate gesture; it branches on the
 * touched view's tag and keeps its gesture origins in fields between events.
 */
package video.invitation.maker.video.ecards.myStickerView;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import video.invitation.maker.video.ecards.myrecyclerview.Temp_values;
import video.invitation.maker.video.ecards.myrecyclerview.TextAdapter_recycleview;

public class StickerTextView extends StickerView {

    private static final int BUTTON_SIZE_DP = 20;
    /**
     * Reference size in dp, converted to pixels while scaling. A shrink step is only taken while
     * both width and height are above half of it.
     */
    private static final int SELF_SIZE_DP = 100;
    public static Paint borderPaint;
    public static Canvas canvass;

    private AutoResizeTextView tv_main;
    private Typeface type;
    List<RowItem> rowItems;
    ImageView txtEng1;
    TextView txtview;
    /**
     * Sticker center in raw screen pixels. It is recorded when a scale gesture starts and is the
     * pivot for both the resize test and the rotation angle.
     */
    private double centerX;
    private double centerY;
    /**
     * Index of the last font cell clicked. The done button applies the Typeface held in type
     * rather than reading this index.
     */
    int fontPosition;
    /**
     * Index of the last palette cell clicked, starting at 0. As a field it survives between
     * dialogs, which works because rowItems is rebuilt in the same order each time.
     */
    int colorPosition;

    TextView iv_done;
    ImageView iv_fontstyle;
    LinearLayout lin_allignment, lin_left, lin_center, lin_right;
    ImageView iv_center;
    ImageView iv_left;
    ImageView iv_right;

    StickerView stickerView;
    ImageView iv_color;
    private ImageView iv_gravity;
    private String textForSticker;


    /**
     * Palette strings for the color grid, each in #rrggbb form for Color.parseColor.
     */
    public static final String[] colorCodes = new String[]{"#394359", "#303242", "#000000",
            "#f2be8d", "#ba6c65", "#a45fbe", "#485188", "#3e3636", "#d72323", "#f5eded", "#611a26",
            "#2185d5", "#3a4750", "#d45ada", "#dd4747", "#ed6d54", "#ffbe5b", "#ffe559", "#ff6d3f", "#2cdec7", "#c457a2",
            "#3774ff", "#ffffff", "#83c7d4", "#87c97f"};

    /**
     * Preview labels handed to the font grid adapter, one per grid cell.
     */
    private String[] fontValues = new String[]{"AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123",
            "AABBCC123", "AABBCC123", "AABBCC123",
            "AABBCC123", "AABBCC123", "AABBCC123",
            "AABBCC123", "AABBCC123", "AABBCC123",
            "AABBCC123", "AABBCC123", "AABBCC123",
            "AABBCC123", "AABBCC123", "AABBCC123",
            "AABBCC123", "AABBCC123", "AABBCC123",
            "AABBCC123", "AABBCC123", "AABBCC123",
            "AABBCC123", "AABBCC123", "AABBCC123",
            "AABBCC123", "AABBCC123", "AABBCC123",
            "AABBCC123", "AABBCC123", "AABBCC123",
            "AABBCC123", "AABBCC123", "AABBCC123",
            "AABBCC123", "AABBCC123"};

    /**
     * Asset paths loaded with Typeface.createFromAsset when a font cell is clicked.
     */
    String[] fontPaths = {"fonts/abrilfatface.ttf",
            "fonts/agencyr.TTF",
            "fonts/alba.ttf", "fonts/alegreya_blackitalic.otf",
            "fonts/alegreyasc_black.otf",
            "fonts/aleo_bold.otf",
            "fonts/alexbrush_regular.ttf", "fonts/alienencounters.ttf",
            "fonts/alisandra_demo.ttf", "fonts/amoremio.ttf",
            "fonts/archistico_bold.ttf",
            "fonts/black_jack.ttf",
            "fonts/bunga_melati_putih.ttf",
            "fonts/chopinscript.ttf",
            "fonts/cookiemonster.ttf",
            "fonts/cooldots.ttf",
            "fonts/crazykiller.ttf",
            "fonts/dobkinscript.ttf",
            "fonts/dubtronic_solid.otf",
            "fonts/earwigfa.ttf",
            "fonts/elephnti.ttf",
            "fonts/giddyupstd.otf",
            "fonts/harlowsi.ttf",
            "fonts/hennypenny_regular.otf",
            "fonts/intro_cond_black_free.otf",
            "fonts/jokerman.ttf",
            "fonts/karate.ttf",
            "fonts/kingthings_exeter.ttf",
            "fonts/langdon_0.otf",
            "fonts/lettergothicstd_boldslanted.otf", "fonts/lfaxi.ttf",
            "fonts/lithospro_black.otf",
            "fonts/lovelo_black.otf",
            "fonts/lsansdi.ttf",
            "fonts/marketingscript_shadow.ttf",
            "fonts/monoton_regular.ttf",
            "fonts/ocrastd.otf",
            "fonts/oratorstd_0.otf",
            "fonts/ostrichsans_bold.otf",
            "fonts/stampn.ttf"};
    /**
     * Alignment chosen in the editor: 0 none yet, 1 left, 2 center, 3 right. Only the done button
     * reads it.
     */
    int alignment = 0;
    /**
     * 0 until a color cell is clicked, then 1. Nothing here sets it back to 0, so after the first
     * pick every later done recolors the sticker.
     */
    int colorChosen = 0;

    /**
     * Gesture origins, where -1 means no gesture has set them yet. this_org and the scale origins
     * are captured on scale down, move_org on drag down. The scale and rotate origins are moved to
     * each event after it is handled, so every step is measured from the previous event rather
     * than from the start.
     */
    private float this_orgX = -1;
    private float this_orgY = -1;
    private float scale_orgX = -1;
    private float scale_orgY = -1;
    private double scale_orgWidth = -1;
    private double scale_orgHeight = -1;
    private float rotate_orgX = -1;
    private float rotate_orgY = -1;
    private float rotate_newX = -1;
    private float rotate_newY = -1;
    private float move_orgX = -1;
    private float move_orgY = -1;

    public StickerTextView(Context context) {
        super(context);
    }

    public StickerTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public StickerTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Creates the text view on the first call and returns that same instance on every later call,
     * so the touch listener and the flip handler are attached only once. It starts white,
     * centered, at 400 sp, with at most six lines and a black shadow, and fills its FrameLayout
     * parent.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View getMainView() {
        if (tv_main != null) {
            return tv_main;
        }
        tv_main = new AutoResizeTextView(getContext());
        // mTouchListener moves the sticker when the touched view is tagged DraggableViewGroup and
        // scales and rotates it when tagged iv_scale.
        tv_main.setOnTouchListener(mTouchListener);
        tv_main.setTextColor(Color.WHITE);
        tv_main.setGravity(Gravity.CENTER);
        tv_main.setTextSize(400);
        tv_main.setShadowLayer(2, 0, 0, Color.BLACK);
        tv_main.setMaxLines(6);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayoutParams.gravity = Gravity.CENTER;
        tv_main.setLayoutParams(frameLayoutParams);
        if (getImageViewFlip() != null) {
            getImageViewFlip().setVisibility(VISIBLE);
        }

        // Every touch event delivered to the flip handle builds and shows a fresh editor dialog.
        // Returning false leaves the event unconsumed.
        iv_flip.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TextView finalTextView2;


                final Dialog dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.activity_text_new);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The keyboard is forced up as the dialog opens so typing can start at once. The
                // done handler hides it again.
                final InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                // A TextView that only mirrors the chosen font and color; nothing here adds it to
                // a layout.
                finalTextView2 = new TextView(getContext());
                final EditText edittext = (EditText) dialog.findViewById(R.id.edittext_dialog);
                // Prefills the edit field with the sticker's current text. getText has a view to
                // read because this listener is set up inside getMainView after tv_main was
                // created.
                edittext.setText(getText().toString());

                edittext.requestFocus();
                ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel_button);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // The font panel starts hidden until the font tab is clicked.
                LinearLayout lyfontlist = (LinearLayout) dialog.findViewById(R.id.lyfontlist);
                lyfontlist.setVisibility(View.GONE);
                RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.text_scroll);
                recyclerView.setHasFixedSize(true);
                // A frozen RecyclerView skips layout requests and scrolling, so the font grid
                // stays as first laid out.
                recyclerView.setLayoutFrozen(true);
                // Set the layout manager to your recyclerview
                final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
                layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                // The grid shows fontValues, while clicks index fontPaths; the last argument and
                // the frame type are passed straight to the adapter.
                recyclerView.setAdapter(new TextAdapter_recycleview(getContext(), fontValues, Temp_values.FrameType.TEXTS, 0));

                ItemClickSupport.addTo(recyclerView)
                        .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                            @Override
                            public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                                // The clicked position indexes fontPaths. The preview entries in
                                // fontValues must stay in the same order as fontPaths.
                                type = Typeface.createFromAsset(getContext().getAssets(), fontPaths[position]);
                                // The chosen face previews on the edit field and is kept in type
                                // for the done button.
                                edittext.setTypeface(type);
                                finalTextView2.setTypeface(type);
                                fontPosition = position;


                            }
                        });

                // The color list is rebuilt on every dialog open, in colorCodes order. Positions
                // in the grid match indexes into rowItems.
                rowItems = new ArrayList<RowItem>();
                for (int i = 0; i < colorCodes.length; i++) {
                    RowItem item = new RowItem(colorCodes[i]);
                    rowItems.add(item);
                }
                // MyListAdapter's constructor also assigns rowItems, to this same list.
                final MyListAdapter adapter = new MyListAdapter(StickerTextView.this.getContext(),
                        R.layout.item_color_text, rowItems);


                // The color panel also starts hidden. Each tab handler below shows its own panel
                // and hides the others.
                final LinearLayout lycolorlist = (LinearLayout) dialog.findViewById(R.id.lycolorlist);
                lycolorlist.setVisibility(View.GONE);
                GridView gvColorList = (GridView) dialog.findViewById(R.id.gvcolorlist);
                gvColorList.setAdapter(adapter);
                gvColorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The picked color previews on the edit field at once. The position
                        // indexes rowItems, which mirrors colorCodes.
                        edittext.setTextColor(Color.parseColor(rowItems.get(position).getTitle()));
                        finalTextView2.setTextColor(Color.parseColor(rowItems.get(position).getTitle()));
                        colorPosition = position;
                        // colorChosen marks that a color was picked, so the done button
                        // recolors the sticker. Otherwise the current color stays.
                        colorChosen = 1;

                    }
                });
                final LinearLayout lin_addtext = (LinearLayout) dialog.findViewById(R.id.lin_addtext);
                final ImageView iv_keyboard = (ImageView) dialog.findViewById(R.id.iv_keyboard);
                // Keyboard tab: marks its icon selected and the other three unselected, and shows
                // the text row. iv_color, iv_gravity and iv_fontstyle are assigned further down
                // but before dialog.show, so they are set by the time any click can arrive.
                iv_keyboard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        iv_color.setImageResource(R.drawable.a_add_color_unselect);
                        iv_gravity.setImageResource(R.drawable.a_img_align_left_unselects);
                        iv_fontstyle.setImageResource(R.drawable.a_text_style_unselect);
                        iv_keyboard.setImageResource(R.drawable.a_add_text_icon_select);
                        lin_addtext.setVisibility(View.VISIBLE);
                        lyfontlist.setVisibility(GONE);
                        lycolorlist.setVisibility(GONE);
                    }
                });

                // Tapping the text row forces the keyboard up for the edit field and reselects the
                // keyboard tab.
                lin_addtext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(edittext, InputMethodManager.SHOW_FORCED);

                        iv_keyboard.setImageResource(R.drawable.a_add_text_icon_select);
                        iv_color.setImageResource(R.drawable.a_add_color_unselect);
                        iv_gravity.setImageResource(R.drawable.a_img_align_left_unselects);
                        iv_fontstyle.setImageResource(R.drawable.a_text_style_unselect);

                        lin_addtext.setVisibility(View.VISIBLE);
                        lyfontlist.setVisibility(GONE);
                        lycolorlist.setVisibility(GONE);
                    }
                });


                // Font tab: shows the font grid, hides the other panels and hides the keyboard.
                // lin_allignment is read here although assigned later, which works because clicks
                // only come after dialog.show.
                iv_fontstyle = (ImageView) dialog.findViewById(R.id.iv_fontstyle);
                iv_fontstyle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lyfontlist.setVisibility(View.VISIBLE);
                        lycolorlist.setVisibility(GONE);
                        lin_allignment.setVisibility(View.GONE);
                        lin_addtext.setVisibility(GONE);
                        iv_keyboard.setImageResource(R.drawable.a_add_text_icon_unselect);
                        iv_color.setImageResource(R.drawable.a_add_color_unselect);
                        iv_gravity.setImageResource(R.drawable.a_img_align_left_unselects);
                        iv_fontstyle.setImageResource(R.drawable.a_text_style_select);
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
                    }
                });

                iv_color = (ImageView) dialog.findViewById(R.id.iv_color);
                // Color tab: hides the keyboard, marks the color icon selected and shows only the
                // color grid.
                iv_color.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);

                        iv_keyboard.setImageResource(R.drawable.a_add_text_icon_unselect);
                        iv_color.setImageResource(R.drawable.a_add_color_select);
                        iv_gravity.setImageResource(R.drawable.a_img_align_left_unselects);
                        iv_fontstyle.setImageResource(R.drawable.a_text_style_unselect);

                        lycolorlist.setVisibility(View.VISIBLE);
                        lyfontlist.setVisibility(GONE);
                        lin_addtext.setVisibility(GONE);
                        lin_allignment.setVisibility(View.GONE);
                    }
                });

                // Alignment views are looked up in each new dialog and stored in fields, replacing
                // those from any earlier dialog.
                lin_allignment = (LinearLayout) dialog.findViewById(R.id.lin_allignment);
                lin_left = (LinearLayout) dialog.findViewById(R.id.lin_left);
                lin_center = (LinearLayout) dialog.findViewById(R.id.lin_center);
                lin_right = (LinearLayout) dialog.findViewById(R.id.lin_right);

                iv_left = (ImageView) dialog.findViewById(R.id.iv_left);
                iv_center = (ImageView) dialog.findViewById(R.id.iv_center);
                iv_right = (ImageView) dialog.findViewById(R.id.iv_right);
                iv_gravity = (ImageView) dialog.findViewById(R.id.iv_gravity);
                // Alignment tab: shows the alignment row and only then attaches the left, center
                // and right handlers. Those rows therefore do nothing until this tab has been
                // opened once in the current dialog, and reopening the tab attaches the handlers
                // again.
                iv_gravity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        iv_keyboard.setImageResource(R.drawable.a_add_text_icon_unselect);
                        iv_color.setImageResource(R.drawable.a_add_color_unselect);
                        iv_gravity.setImageResource(R.drawable.a_img_align_left_selects);
                        iv_fontstyle.setImageResource(R.drawable.a_text_style_unselect);

                        lin_allignment.setVisibility(View.VISIBLE);
                        lycolorlist.setVisibility(View.GONE);
                        lyfontlist.setVisibility(View.GONE);
                        lin_addtext.setVisibility(View.GONE);

                        lin_left.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each alignment choice marks its own icon selected, sets the edit
                                // field's gravity right away and records 1, 2 or 3 for the done
                                // button.
                                iv_left.setImageResource(R.drawable.a_left_select);
                                iv_center.setImageResource(R.drawable.a_center_unselect);
                                iv_right.setImageResource(R.drawable.a_right_unselect);
                                edittext.setGravity(Gravity.LEFT);

                                alignment = 1;
                            }
                        });

                        lin_center.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iv_left.setImageResource(R.drawable.a_left_unselect);
                                iv_center.setImageResource(R.drawable.a_center_select);
                                iv_right.setImageResource(R.drawable.a_right_unselect);
                                edittext.setGravity(Gravity.CENTER);
                                alignment = 2;
                            }
                        });

                        lin_right.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iv_left.setImageResource(R.drawable.a_left_unselect);
                                iv_center.setImageResource(R.drawable.a_center_unselect);
                                iv_right.setImageResource(R.drawable.a_right_select);
                                edittext.setGravity(Gravity.RIGHT);
                                alignment = 3;
                            }
                        });
                    }
                });

                iv_done = (TextView) dialog.findViewById(R.id.iv_done);

                // The dialog's txtEnteredText view, which the done handler fills with the text,
                // font, color and gravity.
                final TextView finalTextView1 = (TextView) dialog.findViewById(R.id.txtEnteredText);
                finalTextView1.setDrawingCacheEnabled(true);


                // Hides the keyboard and rejects empty text with a centered toast, leaving the
                // dialog open. Otherwise it updates the preview view, then the sticker, and closes
                // the dialog.
                iv_done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String text;
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        text = edittext.getText().toString();
                        if (text.isEmpty()) {
                            Toast toast = Toast.makeText(getContext(), "text empty", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else {
                            finalTextView1.setText(text);
                            finalTextView1.setTypeface(type);
                            // colorPosition is 0 until a color is chosen, so the first palette
                            // entry applies by default.
                            finalTextView1.setTextColor(Color.parseColor(rowItems.get(colorPosition).getTitle()));

                            // With alignment 0, no choice made yet, the else branch falls back to
                            // START, the same as left. Left and right map to START and END, which
                            // follow the layout direction.
                            if (alignment == 1) {
                                finalTextView1.setGravity(Gravity.START);
                            } else if (alignment == 2) {
                                finalTextView1.setGravity(Gravity.CENTER);
                            } else if (alignment == 3) {
                                finalTextView1.setGravity(Gravity.END);
                            } else {
                                finalTextView1.setGravity(Gravity.START);
                            }
                            textForSticker = edittext.getText().toString();

                            // Only the text, and the color below, are written to the sticker
                            // itself. The typeface and gravity are set on finalTextView1.
                            setText(text);

                            if (colorChosen == 1) {
                                setTextColor(Color.parseColor(rowItems.get(colorPosition).getTitle()));
                            } else {
                                getTextColors();
                            }
                            dialog.dismiss();
                        }
                    }
                });

                // The window is resized after show. Its current attributes are copied first, so
                // that only width and height change, both to fill the parent.
                dialog.show();
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                lp.copyFrom(window.getAttributes());
                lp.width = WindowManager.LayoutParams.FILL_PARENT;
                lp.height = WindowManager.LayoutParams.FILL_PARENT;
                window.setAttributes(lp);
                return false;
            }
        });
        return tv_main;
    }


    /**
     * Ignores the call until getMainView has created tv_main.
     */
    public void setText(String text) {
        if (tv_main != null) {
            tv_main.setText(text);
        }
    }

    /**
     * Applies textSize in scaled pixels. Like the setters below without a null check, it needs
     * getMainView to have run first, since tv_main is only created there.
     */
    public void setTextSizes(float textSize) {
        tv_main.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void setTextSizes(int unit, float textSize) {
        tv_main.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void setColor(int color) {
        tv_main.setTextColor(color);
    }

    public void setTextColor(int color) {
        tv_main.setTextColor(color);
    }

    public int getTextColors() {
        return tv_main.getCurrentTextColor();
    }


    public void setFontFamily(Typeface typeface) {
        tv_main.setTypeface(typeface);
    }

    public void setLine(int lines) {
        tv_main.setMaxLines(lines);
    }

    /**
     * Returns null before getMainView has created the text view.
     */
    public String getText() {
        if (tv_main != null) {
            return tv_main.getText().toString();
        }
        return null;
    }
    /**
     * Converts pixels to sp using the display's scaledDensity, which includes the user's font
     * scale. For example, 30 px at scaledDensity 3.0 gives 10 sp.
     */
    public static float pixelsToSp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    protected void onScaling(boolean scaleUp) {
        super.onScaling(scaleUp);
    }

    /**
     * Array adapter for the color grid: each cell shows a palette entry's hex string and an image
     * tinted in that color.
     */
    public class MyListAdapter extends ArrayAdapter<RowItem> {
        Context context;
        int resource;

        public MyListAdapter(Context context, int resource,
                             List<RowItem> objects) {
            super(context, resource, objects);
            this.context = context;
            this.resource = resource;
            // Points the enclosing view's rowItems at the list passed in, so the grid and the
            // click handlers read the same items.
            rowItems = objects;
        }

        @Override
        @SuppressLint("ResourceType")
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @NonNull
        public View getView(int position, @Nullable View contentView, @NonNull ViewGroup viewGroup) {
            // A new cell is inflated on every call, without reusing contentView. It is inflated
            // with no parent, so the layout root's own layout params are not applied. txtEng1 and
            // txtview are outer fields and end up holding the last cell built.
            LayoutInflater layoutInflater = LayoutInflater.from(this.context);
            View inflate = layoutInflater.inflate(this.resource, (ViewGroup) null, false);
            txtEng1 = (ImageView) inflate.findViewById(R.id.txtEng1);
            txtview = (TextView) inflate.findViewById(R.id.txtview);

            if (rowItems != null) {
                txtview.setText(rowItems.get(position).getTitle());
            }
            // parseColor throws on a malformed hex string. Every entry in colorCodes has the
            // #rrggbb form.
            ImageViewCompat.setImageTintList(txtEng1, ColorStateList.valueOf(Color.parseColor(rowItems.get(position).getTitle())));
            return inflate;
        }
    }

    /**
     * Shared by the text view and any handle given this listener. It chooses its behavior by the
     * touched view's tag, so the tags must match these strings exactly.
     */
    private OnTouchListener mTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Drag branch: each move shifts the sticker by the raw pointer delta since the
            // previous event, then makes the current point the new origin. For example, down at x
            // 100 and a move to x 112 calls setX(getX() + 12), and the origin becomes 112.
            if (v.getTag().equals("DraggableViewGroup")) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.v("com.knef.stickerView", "sticker view action down");

                        move_orgX = event.getRawX();
                        move_orgY = event.getRawY();

                        break;

                    case MotionEvent.ACTION_UP:
                        Log.v("com.knef.stickerView", "sticker view action up");

                        break;

                    case MotionEvent.ACTION_MOVE:
                        Log.v("com.knef.stickerView", "sticker view action move");

                        float moveX = event.getRawX() - move_orgX;
                        float moveY = event.getRawY() - move_orgY;

                        setX(getX() + moveX);
                        setY(getY() + moveY);

                        move_orgX = event.getRawX();
                        move_orgY = event.getRawY();

                        break;

                    default:
                        break;
                }
            } else if (v.getTag().equals("iv_scale")) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.v("com.knef.stickerView", "iv_scale action down");

                        this_orgX = getX();
                        this_orgY = getY();

                        scale_orgX = event.getRawX();
                        scale_orgY = event.getRawY();

                        // The size is taken from the layout params, not from the measured width
                        // and height, because the move steps below edit those params directly.
                        scale_orgWidth = getLayoutParams().width;
                        scale_orgHeight = getLayoutParams().height;

                        rotate_orgX = event.getRawX();
                        rotate_orgY = event.getRawY();

                        // Center in raw screen coordinates: the sticker's X plus its parent's X
                        // plus half its width.
                        centerX = getX() + ((View) getParent()).getX() + getWidth() / 2.0f;
                        // The status bar height is read from the platform dimen when it exists and
                        // is 0 otherwise. It is added to Y because raw touch coordinates count
                        // from the top of the screen.
                        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                        double statusBarHeight = 0;
                        if (resourceId > 0) {
                            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                        }
                        centerY = getY() + ((View) getParent()).getY() + statusBarHeight + getHeight() / 2.0f;
                        break;

                    case MotionEvent.ACTION_UP:
                        Log.v("com.knef.stickerView", "iv_scale action up");

                        break;

                    case MotionEvent.ACTION_MOVE:
                        Log.v("com.knef.stickerView", "iv_scale action move");

                        rotate_newX = event.getRawX();
                        rotate_newY = event.getRawY();

                        // Angle of this move step compared with the angle of the line from the
                        // center to the previous touch point. Their difference in degrees, folded
                        // into 0 to 180 as the angles wrap at plus/minus 180, tells whether the
                        // drag runs along that line.
                        double angle1 = Math.atan2(event.getRawY() - scale_orgY, event.getRawX() - scale_orgX);
                        double angle2 = Math.atan2(scale_orgY - centerY, scale_orgX - centerX);

                        double angle_diff = Math.abs(angle1 - angle2) * 180 / Math.PI;
                        if (angle_diff > 180) {
                            angle_diff = 360 - angle_diff;
                        }
                        Log.v("com.knef.stickerView", "angle_diff: " + angle_diff);

                        // length1 is the previous touch point's distance from the center and
                        // length2 the current one's, so a larger length2 means the drag moves
                        // outward.
                        double length1 = getLength(centerX, centerY, scale_orgX, scale_orgY);
                        double length2 = getLength(centerX, centerY, event.getRawX(), event.getRawY());

                        // Resize only when the drag runs roughly along the line through the center
                        int minDist = convertDpToPixel(SELF_SIZE_DP, getContext());
                        // Example: center (200,200), previous touch (300,300), new touch
                        // (310,304). angle1 is atan2(4,10) = 21.8 degrees and angle2 is 45, so the
                        // difference is 23.2, under 25. length2 is 151.4 against length1 of 141.4,
                        // so the sticker grows by max(10,4) = 10 px on each side. A drag at right
                        // angles to that line changes nothing.
                        if (length2 > length1 && (angle_diff < 25 || Math.abs(angle_diff - 180) < 25)) {
                            // Width and height both change by the larger of the x and y step,
                            // rounded, so their difference in pixels is kept.
                            double lenDiff = Math.max(Math.abs(event.getRawX() - scale_orgX), Math.abs(event.getRawY() - scale_orgY));
                            lenDiff = Math.round(lenDiff);

                            // para1 and para2 are the same LayoutParams object returned by
                            // getLayoutParams. requestLayout at the end applies the edited size.
                            ViewGroup.LayoutParams para1 = getLayoutParams();
                            ViewGroup.LayoutParams para2 = getLayoutParams();
                            para1.width += lenDiff;
                            para2.height += lenDiff;

                            onScaling(true);
                        } else if (length2 < length1 && (angle_diff < 25 || Math.abs(angle_diff - 180) < 25)) {
                            // Shrinking stops once either side is at or below half the reference
                            // size. For example, 100 dp at 320 dpi makes minDist 200 px, so the
                            // floor is 100 px. lenDiff is not capped, so the last step can end
                            // below it.
                            if (getLayoutParams().width > minDist / 2 && getLayoutParams().height > minDist / 2) {
                                double lenDiff = Math.max(Math.abs(event.getRawX() - scale_orgX), Math.abs(event.getRawY() - scale_orgY));
                                lenDiff = Math.round(lenDiff);

                                ViewGroup.LayoutParams para1 = getLayoutParams();
                                ViewGroup.LayoutParams para2 = getLayoutParams();
                                para1.width -= lenDiff;
                                para2.height -= lenDiff;

                                onScaling(false);
                            }
                        }

                        // Rotation follows the touch angle around the center in screen
                        // coordinates, where y grows downward. A touch at (310,304) around
                        // (200,200) gives 43.4 degrees and, after the 45 offset, a rotation of
                        // -1.6. Rotation is therefore zero when the touch lies on the diagonal
                        // down and to the right of the center.
                        double rotatedAngle = Math.toDegrees(Math.atan2(event.getRawY() - centerY, event.getRawX() - centerX));
                        Log.v("com.knef.stickerView", "log angle: " + rotatedAngle);
                        setRotation((float) rotatedAngle - 45);
                        Log.v("com.knef.stickerView", "getRotation(): " + getRotation());
                        onRotating();

                        // Origins advance to this event so that the next move measures only its
                        // own step.
                        rotate_orgX = rotate_newX;
                        rotate_orgY = rotate_newY;

                        scale_orgX = event.getRawX();
                        scale_orgY = event.getRawY();

                        // postInvalidate redraws the sticker and requestLayout applies the new
                        // layout size.
                        postInvalidate();
                        requestLayout();
                        break;

                    default:
                        break;
                }
            }
            // Returns true for every event, consuming it even for views whose tag matches neither
            // branch.
            return true;
        }
    };

    /**
     * Euclidean distance between two points; for example, (0,0) to (3,4) gives 5.
     */
    private double getLength(double x1, double y1, double x2 , double y2) {
        return Math.sqrt(Math.pow(y2 - y1, 2)  + Math.pow(x2 - x1, 2));
    }

    /**
     * Scales by densityDpi over 160, the baseline density, and truncates the result. For example,
     * 100 dp at 480 dpi gives 300 px, and 25 dp at 420 dpi gives 65.625, cut to 65.
     */
    private static int convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }
}
