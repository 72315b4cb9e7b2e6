/*
 * Plays a chosen video on a loop, lays an editable text sticker over it, and on save burns that
 * text into a new MP4. onCreate reads the video path and default text from the intent, records the
 * stored frame size and rotation, and starts playback. PreparedListener then fits the view to its
 * container and, on first prepare, builds the sticker view. Double-tapping a sticker opens a
 * full-screen editing dialog whose Done button replaces the sticker. Saving renders the sticker
 * layer to a PNG scaled to the video's displayed width, and FFmpeg overlays it at the top-left; on
 * success the editor is reopened on the output file.
 */
package video.invitation.maker.video.ecards.videoeditor.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import video.invitation.maker.video.ecards.new_sticker_view.BitmapStickerIcon;
import video.invitation.maker.video.ecards.new_sticker_view.DeleteIconEvent;
import video.invitation.maker.video.ecards.new_sticker_view.FlipHorizontallyEvent;
import video.invitation.maker.video.ecards.new_sticker_view.Sticker;
import video.invitation.maker.video.ecards.new_sticker_view.StickerView;
import video.invitation.maker.video.ecards.new_sticker_view.TextSticker;
import video.invitation.maker.video.ecards.new_sticker_view.ZoomIconEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import video.invitation.maker.video.ecards.ItemClickSupport;
import video.invitation.maker.video.ecards.KprogressHUD.KProgressHUD;
import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.RowItem;
import video.invitation.maker.video.ecards.videoeditor.adapter.ColorAdapter;
import video.invitation.maker.video.ecards.videoeditor.adapter.FontListAdapter;
import video.invitation.maker.video.ecards.videoeditor.model.ColorModel;
import video.invitation.maker.video.ecards.videoeditor.utils.FileUtil;
import video.invitation.maker.video.ecards.videoeditor.utils.VideoControl;

/**
 * Screen for placing text over a video; it is the click listener for the save and back buttons
 * that onCreate registers.
 */
public class AddTextToVideo extends BaseActivity implements View.OnClickListener {


    /**
     * Points at the edit box of the most recently built text dialog; it is reassigned each time
     * addTextDialog runs.
     */
    public static EditText etName;
    public static String font_Name_check;
    public static ImageView btn_back;
    public static TextView btn_save;
    /**
     * Text from the intent's "defaulttext" extra, used for both stickers built in onPrepared and
     * addTextSticker.
     */
    public static String defaultText;
    /**
     * Colour of the first visible sticker; onCreate sets it to white before onPrepared passes it
     * to addTextSticker.
     */
    public static int textcolor;

    /**
     * Typeface applied by addTextSticker; onCreate sets it from the bundled asset font.
     */
    public static Typeface defaultFont;
    public static float layoutwidth;
    public static float layoutheight;
    /**
     * Stored frame size from the video's metadata, read again in onClick to pick the width of the
     * rendered sticker image.
     */
    public static float videowidth;
    public static float videoheight;

    public static ArrayList<ColorModel> colorList;


    /**
     * Created in initUI, shown when save starts and dismissed by the FFmpeg callbacks or the
     * null-file branch.
     */
    KProgressHUD progressDialog;
    /**
     * Raw rotation string from the metadata, compared as text in onClick; it stays null when the
     * metadata read fails.
     */
    String rotation;
    FFmpeg ffmpeg;
    /**
     * Set in onClick just before FFmpeg starts, and read in onSuccess to open the editor on the
     * new file.
     */
    String output_path;
    VideoView videoView;
    ImageView iv_center_text, iv_left_text, iv_right_text, iv_fontstyle_text, iv_color_text;
    private ImageView iv_gravity_text;
    TextView iv_done_text;
    /**
     * Alignment picked in the dialog: 1 left, 2 centre, 3 right. 0 means nothing picked and Done
     * treats it as left. The field lives on the activity, so a choice carries into later openings
     * of the dialog.
     */
    int alignment_texts = 0;
    ArrayList<Integer> font_text;
    /**
     * Font file names under assets/fonts; a position in the font list indexes into this list to
     * build the "fonts/" asset path.
     */
    ArrayList<String> fontName;
    /**
     * One RowItem per textColorList entry, rebuilt each time the dialog opens; grid positions
     * index straight into it.
     */
    List<RowItem> rowItemsText;
    /**
     * Font chosen in the dialog. It stays null until a font row is clicked, and Done passes
     * whatever value it holds to the new sticker.
     */
    private Typeface typeAddText;
    LinearLayout lin_left_text, lin_center_text, lin_right_text, lin_allignment_text;
    RelativeLayout relativeLayout;
    LinearLayout demoLinearLayout;
    private String command = "null";
    RecyclerView.Adapter fontAdapterText;
    public static RecyclerView mRecyclerView;
    RecyclerView.LayoutManager fontLayoutManager;
    private ColorAdapter adapter;
    private GridView gridView;
    private LinearLayout color_effect_layout, text_effect_layout;
    private String videoPath;
    /**
     * Sticker container found in onPrepared; onClick and the dialog's Done button depend on that
     * having run first.
     */
    private StickerView stickerView_text;
    /**
     * Sticker whose text seeds the dialog. It is also the marker onPrepared checks to run its
     * sticker setup only once.
     */
    private TextSticker sticker_text;
    private long durationInMs;
    private Typeface tf;
    private int capitalFlage;
    private Layout.Alignment defaultAlignment = Layout.Alignment.ALIGN_CENTER;
    TextView txtviewText;
    ImageView txtEng1Text;
    /**
     * Selected colour and font positions. Both start at 0, so Done without a colour click uses the
     * first entry of textColorList.
     */
    int newPosColor, newPosFont;

    /**
     * The 24 text colours offered in the dialog grid, in grid order; each string is parsed with
     * Color.parseColor when used.
     */
    public static final String[] textColorList =
            new String[]{
                    "#303242", "#394359", "#f2be8d", "#ba6c65", "#a45fbe", "#485188",
                    "#3e3636", "#d72323", "#f5eded", "#611a26", "#2185d5", "#3a4750",
                    "#d45ada", "#dd4747", "#ed6d54", "#ffbe5b", "#ffe559", "#ff6d3f",
                    "#2cdec7", "#c457a2", "#3774ff", "#ffffff", "#83c7d4", "#87c97f"
            };
    private String textForSticker;
    private static final String TAG = "AddTextToVideo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The full-screen flag is set on the window before super.onCreate and setContentView build
        // the content.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_add_text_to_video_new);
        // Bundled font loaded from assets; it becomes defaultFont for the first sticker.
        tf = Typeface.createFromAsset(getAssets(), "fonts/aftaserifthin.otf");

        textcolor = Color.WHITE;
        defaultFont = tf;

        String folderMain = "VideoGreeting";
        // makeAppFolder and makeSubAppFolder come from the base activity and return folder paths;
        // this makes sure the output "Video" folder exists.
        String output_folder = makeAppFolder(folderMain);
        makeSubAppFolder(output_folder, "Video");

        // Copies the asset font names so the dialog's adapter and click handler index the same
        // list.
        fontName = new ArrayList<>(getAssertFile("fonts"));


        Intent intent = getIntent();
        if (intent != null) {
            // The intent extras "VideoPath" and "defaulttext" supply the input file and the
            // sticker's starting text.
            videoPath = intent.getStringExtra("VideoPath");
            defaultText = intent.getStringExtra("defaulttext");

            Log.e(TAG, "Incoming Input File: " + videoPath);
        }

        durationInMs = VideoControl.getDuration(this, Uri.parse(videoPath));

        relativeLayout = (RelativeLayout) findViewById(R.id.videoLayout);
        demoLinearLayout = (LinearLayout) findViewById(R.id.demoLinearLayout);
        videoView = (VideoView) findViewById(R.id.demovideoview);
        // The path is set now and again 100 ms later by VideoPathReloader, posted on the main
        // thread's Handler.
        videoView.setVideoPath(videoPath);

        new Handler().postDelayed(new VideoPathReloader(), 100);
        //Get Video properties
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // If the metadata cannot be read, rotation stays null and videowidth and videoheight keep
        // whatever earlier value the static fields held; onClick then uses the stored width.
        try {
            retriever.setDataSource(videoPath);
            String heightV = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String widthV = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            Log.e("Video", "Resolution:  Width: " + widthV + " Height: " + heightV + " :Rotation: " + rotation);

            // Float.parseFloat throws on a missing value, so a null width or height falls into the
            // catch below.
            videoheight = Float.parseFloat(heightV);
            videowidth = Float.parseFloat(widthV);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onPrepared runs once the player has loaded the file; it sizes the view and builds the
        // sticker layer.
        videoView.setOnPreparedListener(new PreparedListener());

        videoView.start();
        // The completion listener restarts the player, which loops the preview. The error listener
        // returns true, which marks the error as handled.
        videoView.setOnCompletionListener(new CompletionListener());
        videoView.setOnErrorListener(new ErrorListener());


        // initUI must run before any save click because onClick shows progressDialog without a
        // null check.
        initUI();

        // Gets the FFmpeg instance for this context, then loads its binary; if that fails, an
        // alert ends the activity.
        ffmpeg = FFmpeg.getInstance(this);

        loadFFMpegBinary();

        btn_save = (TextView) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);

        btn_back = (ImageView) findViewById(R.id.btnback_text);
        btn_back.setOnClickListener(this);


    }

    /**
     * Opened from a sticker double-tap. It builds a new full-screen dialog each time, with four
     * tool buttons that switch between the keyboard, font, colour and alignment panels. Choices go
     * to the edit box right away, and Done turns them into a new TextSticker.
     */
    @SuppressLint("WrongConstant")
    private void addTextDialog() {

        final Dialog dialog = new Dialog(AddTextToVideo.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_text_new1_video);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard up so the user can type as soon as the dialog appears.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        // A TextView that is not attached to any layout here; it only copies the chosen font and
        // colour.
        final TextView msg = new TextView(AddTextToVideo.this);

        final EditText edittext_dialog = (EditText) dialog.findViewById(R.id.edittext_dialog);
        etName = edittext_dialog;
        ImageView cancel_button = (ImageView) dialog.findViewById(R.id.cancel_button);

        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        final LinearLayout lyfontlist = (LinearLayout) dialog.findViewById(R.id.lyfontlist);
        // The keyboard panel is the starting panel, so the font and colour lists begin hidden.
        lyfontlist.setVisibility(View.GONE);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Relies on sticker_text having been created in onPrepared, which happens before any
        // sticker exists to double-tap.
        edittext_dialog.setText(sticker_text.getText().toString());
        edittext_dialog.requestFocus();

        // Each dialog gets its own empty list for the font adapter, alongside the shared font
        // names.
        font_text = new ArrayList<>();
        mRecyclerView = (RecyclerView) dialog.findViewById(R.id.font_recycler_view);

        mRecyclerView.setHasFixedSize(true);
        fontLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(fontLayoutManager);
        fontAdapterText = new FontListAdapter(this, fontName, font_text);
        mRecyclerView.setAdapter(fontAdapterText);

        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                // Builds the typeface from the asset file at the clicked position, for example
                // position 2 loads "fonts/" plus fontName.get(2); newPosFont only records the
                // index.
                typeAddText = Typeface.createFromAsset(getAssets(), "fonts/" + fontName.get(position));
                edittext_dialog.setTypeface(typeAddText);
                msg.setTypeface(typeAddText);
                newPosFont = position;
            }
        });

        // Rebuilds the colour rows from the constant array, so the grid holds the same 24 entries
        // each time.
        rowItemsText = new ArrayList<RowItem>();
        for (int i = 0; i < textColorList.length; i++) {
            RowItem item = new RowItem(textColorList[i]);
            rowItemsText.add(item);
        }

        MyListAdapterAddText adapterAddTxt = new MyListAdapterAddText(this, R.layout.item_color_text, rowItemsText);
        final LinearLayout lycolorlist = (LinearLayout) dialog.findViewById(R.id.lycolorlist);
        lycolorlist.setVisibility(View.GONE);
        GridView androidGridView = (GridView) dialog.findViewById(R.id.gvcolorlist);
        androidGridView.setAdapter(adapterAddTxt);
        androidGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The row title is the hex string, so parsing it gives the colour shown on the
                // swatch.
                edittext_dialog.setTextColor(Color.parseColor(rowItemsText.get(position).getTitle()));
                msg.setTextColor(Color.parseColor(rowItemsText.get(position).getTitle()));
                newPosColor = position;
            }
        });

        final LinearLayout lin_addtext = (LinearLayout) dialog.findViewById(R.id.lin_addtext);


        final ImageView iv_keyboard = (ImageView) dialog.findViewById(R.id.iv_keyboard);
        iv_keyboard.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {

                // These icon fields are assigned further down in this method; the click can only
                // come after the dialog is shown, so by then they point at this dialog's views.
                iv_color_text.setImageResource(R.drawable.a_add_color_unselect);
                iv_gravity_text.setImageResource(R.drawable.a_img_align_left_unselect);
                iv_fontstyle_text.setImageResource(R.drawable.a_text_style_unselect);

                iv_keyboard.setImageResource(R.drawable.a_add_text_icon_select);
                lin_addtext.setVisibility(view.VISIBLE);
                lyfontlist.setVisibility(View.GONE);
                lycolorlist.setVisibility(View.GONE);
            }
        });

        lin_addtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Tapping the text area shows the keyboard again and puts the tool icons back to
                // the keyboard state.
                imm.showSoftInput(edittext_dialog, InputMethodManager.SHOW_FORCED);
                iv_keyboard.setImageResource(R.drawable.a_add_text_icon_select);
                iv_color_text.setImageResource(R.drawable.a_add_color_unselect);
                iv_gravity_text.setImageResource(R.drawable.a_img_align_left_unselect);
                iv_fontstyle_text.setImageResource(R.drawable.a_text_style_unselect);

                lin_addtext.setVisibility(View.VISIBLE);
                lyfontlist.setVisibility(View.GONE);
                lycolorlist.setVisibility(View.GONE);
            }
        });

        iv_fontstyle_text = (ImageView) dialog.findViewById(R.id.iv_fontstyle);
        iv_fontstyle_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The font panel shows alone; the other three panels hide and the keyboard closes
                // so the list is not covered.
                lyfontlist.setVisibility(View.VISIBLE);
                lycolorlist.setVisibility(View.GONE);
                lin_allignment_text.setVisibility(View.GONE);
                lin_addtext.setVisibility(View.GONE);


                iv_keyboard.setImageResource(R.drawable.a_add_text_icon_unselect);
                iv_color_text.setImageResource(R.drawable.a_add_color_unselect);
                iv_gravity_text.setImageResource(R.drawable.a_img_align_left_unselect);

                iv_fontstyle_text.setImageResource(R.drawable.a_text_style_select);

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edittext_dialog.getWindowToken(), 0);

            }
        });

        iv_color_text = (ImageView) dialog.findViewById(R.id.iv_color);
        iv_color_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The colour panel shows in place of the others, with the keyboard hidden so the
                // grid stays visible.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edittext_dialog.getWindowToken(), 0);
                iv_keyboard.setImageResource(R.drawable.a_add_text_icon_unselect);
                iv_color_text.setImageResource(R.drawable.a_add_color_select);
                iv_gravity_text.setImageResource(R.drawable.a_img_align_left_unselect);
                iv_fontstyle_text.setImageResource(R.drawable.a_text_style_unselect);

                lycolorlist.setVisibility(View.VISIBLE);
                lyfontlist.setVisibility(View.GONE);
                lin_addtext.setVisibility(View.GONE);
                lin_allignment_text.setVisibility(View.GONE);
            }
        });
        // The alignment views are looked up before the dialog is shown so the gravity handler
        // below can reach them.
        lin_allignment_text = (LinearLayout) dialog.findViewById(R.id.lin_allignment);
        lin_left_text = (LinearLayout) dialog.findViewById(R.id.lin_left);
        lin_center_text = (LinearLayout) dialog.findViewById(R.id.lin_center);
        lin_right_text = (LinearLayout) dialog.findViewById(R.id.lin_right);

        iv_left_text = (ImageView) dialog.findViewById(R.id.iv_left);
        iv_center_text = (ImageView) dialog.findViewById(R.id.iv_center);
        iv_right_text = (ImageView) dialog.findViewById(R.id.iv_right);
        iv_gravity_text = (ImageView) dialog.findViewById(R.id.iv_gravity);
        // The left, centre and right rows get their listeners only inside this handler, so they do
        // nothing until the alignment button is tapped; each tap sets the listeners again.
        iv_gravity_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_keyboard.setImageResource(R.drawable.a_add_text_icon_unselect);
                iv_color_text.setImageResource(R.drawable.a_add_color_unselect);
                iv_gravity_text.setImageResource(R.drawable.a_img_align_left_select);
                iv_fontstyle_text.setImageResource(R.drawable.a_text_style_unselect);

                lin_allignment_text.setVisibility(View.VISIBLE);
                lycolorlist.setVisibility(View.GONE);
                lyfontlist.setVisibility(View.GONE);
                lin_addtext.setVisibility(View.GONE);

                lin_left_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iv_left_text.setImageResource(R.drawable.a_left_select);
                        iv_center_text.setImageResource(R.drawable.a_center_unselect);
                        iv_right_text.setImageResource(R.drawable.a_right_unselect);

                        // The edit box previews the alignment right away, and alignment_texts
                        // stores it for Done.
                        edittext_dialog.setGravity(Gravity.LEFT);
                        alignment_texts = 1;

                    }
                });
                lin_center_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iv_left_text.setImageResource(R.drawable.a_left_unselect);
                        iv_center_text.setImageResource(R.drawable.a_center_select);
                        iv_right_text.setImageResource(R.drawable.a_right_unselect);
                        edittext_dialog.setGravity(Gravity.CENTER);
                        alignment_texts = 2;

                    }
                });
                lin_right_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iv_left_text.setImageResource(R.drawable.a_left_unselect);
                        iv_center_text.setImageResource(R.drawable.a_center_unselect);
                        iv_right_text.setImageResource(R.drawable.a_right_select);
                        edittext_dialog.setGravity(Gravity.RIGHT);
                        alignment_texts = 3;


                    }
                });

            }
        });

        iv_done_text = (TextView) dialog.findViewById(R.id.iv_done);
        final TextView txtEnteredText = (TextView) dialog.findViewById(R.id.txtEnteredText);
        txtEnteredText.setDrawingCacheEnabled(true);

        iv_done_text.setOnClickListener(new View.OnClickListener() {


            @RequiresApi(api = 28)
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                String valueEnteredText = edittext_dialog.getText().toString();

                // Empty text shows a centred toast and leaves the dialog open. No sticker is
                // changed.
                if (valueEnteredText.isEmpty()) {
                    Toast toast = Toast.makeText(getApplicationContext(), "text empty", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    txtEnteredText.setText(valueEnteredText);
                    txtEnteredText.setTypeface(typeAddText);
                    // The colour comes from newPosColor, which keeps its last value even if no
                    // colour was picked in this dialog.
                    txtEnteredText.setTextColor(Color.parseColor(rowItemsText.get(newPosColor).getTitle()));
                    // Maps the stored alignment onto the preview TextView; 0, with nothing picked,
                    // falls back to START like choice 1.
                    if (alignment_texts == 1) {
                        txtEnteredText.setGravity(Gravity.START);

                    } else if (alignment_texts == 2) {
                        txtEnteredText.setGravity(Gravity.CENTER);
                    } else if (alignment_texts == 3) {
                        txtEnteredText.setGravity(Gravity.END);
                    } else {
                        txtEnteredText.setGravity(Gravity.START);
                    }

                    textForSticker = edittext_dialog.getText().toString();

                    // A new sticker is built from the dialog state rather than changing the old
                    // one; replace hands it to the sticker view in place of the current one.
                    sticker_text = new TextSticker(AddTextToVideo.this);
                    sticker_text.setText(valueEnteredText);
                    sticker_text.setTypeface(typeAddText);

                    sticker_text.setTextColor(Color.parseColor(rowItemsText.get(newPosColor).getTitle()));
                    // Same mapping as above in Layout.Alignment terms: 1 or 0 becomes ALIGN_LEFT,
                    // 2 ALIGN_CENTER and 3 ALIGN_RIGHT.
                    if (alignment_texts == 1) {
                        sticker_text.setTextAlign(Layout.Alignment.ALIGN_LEFT);
                    } else if (alignment_texts == 2) {
                        sticker_text.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    } else if (alignment_texts == 3) {
                        sticker_text.setTextAlign(Layout.Alignment.ALIGN_RIGHT);
                    } else {
                        sticker_text.setTextAlign(Layout.Alignment.ALIGN_LEFT);
                    }
                    sticker_text.resizeText();
                    sticker_text.setTypeface(typeAddText);

                    stickerView_text.replace(sticker_text);
                    dialog.dismiss();
                }


            }
        });
        dialog.show();
        // Copies the shown window's attributes and widens them to MATCH_PARENT both ways, so the
        // dialog fills the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Save flow: render the sticker layer to an image at the video's width, rewrite it as
            // a timestamped PNG in the Sticker folder, then have FFmpeg overlay that PNG on the
            // video.
            case R.id.btn_save:

                progressDialog.show();
                Bitmap bmp = null;
                // Two files are involved: the one from FileUtil receives the raw render, and
                // output_image_path receives the rescaled PNG that FFmpeg reads.
                File folder = new File(makeSubAppFolder(makeAppFolder("VideoGreeting"), "Sticker"));
                String output_image_path = folder.getPath() + "/" + System.currentTimeMillis() + ".png";
                File file = FileUtil.getNewFile(this, "Sticker");
                if (file != null) {
                    // The sticker layer is rendered at the video's displayed width: for a rotation
                    // of 90 or 270 the stored frame is sideways, so the stored height becomes the
                    // displayed width. Any other rotation, or a missing one, keeps the stored width.
                    if ("90".equals(rotation) || "270".equals(rotation)) {
                        stickerView_text.save(file, stickerView_text, videoheight);
                        Log.e(TAG, "onClick: Video Width: " + videowidth + " Video Height: " + videoheight);
                        // Rescales the render to the target width with its aspect ratio kept; see
                        // decodeFile for a worked example.
                        bmp = decodeFile(file.getPath(), videoheight);
                    } else {
                        stickerView_text.save(file, stickerView_text, videowidth);
                        Log.e(TAG, "onClick: Video Width: " + videowidth + " Video Height: " + videoheight);
                        bmp = decodeFile(file.getPath(), videowidth);
                    }
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(output_image_path);
                        // PNG is lossless, so the quality value 100 has no effect on the output.
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(this, "the file is null", Toast.LENGTH_SHORT).show();
                }
                // Timestamped output name in the app's Video folder; onSuccess reads this field.
                output_path = makeSubAppFolder(makeAppFolder("VideoGreeting"), "Video") + "/" + "VID_" + System.currentTimeMillis() + ".mp4";
                // Input 0 is the video and input 1 the PNG; overlay=0:0 puts the PNG's top-left on
                // the frame's top-left, and -y overwrites. Output is 25 fps at a fixed 5000k video
                // bitrate, with 2 audio channels at 22050 Hz. The later -c:v libx264 replaces the
                // earlier -vcodec mpeg4 choice, because FFmpeg uses the last value given.
                String[] complexCommand1 = {"-y", "-i", videoPath, "-i", output_image_path, "-filter_complex", "overlay=0:0", "-r", "25", "-b:v", "5000k", "-minrate", "5000k", "-maxrate", "5000k", "-vcodec", "mpeg4", "-ab", "48000", "-ac", "2", "-ar", "22050", "-c:v", "libx264", "-preset", "superfast", output_path};
                if (complexCommand1.length != 0) {

                    execFFmpegBinary(complexCommand1);

                } else {
                    progressDialog.dismiss();
                    Toast.makeText(this, "null command", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btnback_text:

                // Goes through onBackPressed so the same slide-out animation is used as with the
                // system back key.
                onBackPressed();
                break;

            default:
                break;
        }
    }

    /**
     * Decodes the image and scales it to newWidth, keeping its aspect ratio. For example, a
     * 540x960 render with newWidth 1080 gives 1080*960/540 = 1920, so the result is 1080x1920. It
     * returns null when the file cannot be decoded.
     */
    private Bitmap decodeFile(String path, float newWidth) {
        Bitmap b = BitmapFactory.decodeFile(path);
        if (b == null) {
            return b;
        } else {
            int originalWidth = b.getWidth();
            int originalHeight = b.getHeight();
            int newHeight = (int) (newWidth * originalHeight / originalWidth);
            Bitmap out = Bitmap.createScaledBitmap(b, (int) newWidth, newHeight, true);
            return out;
        }
    }

    /**
     * Builds the first visible sticker from defaultText and defaultAlignment (centre) and adds it
     * to the view. Any exception is logged and no sticker is added.
     */
    public void addTextSticker(int txtcolor) {
        try {
            TextSticker sticker = new TextSticker(this);
            sticker.setText(defaultText);
            sticker.setTextColor(txtcolor);
            sticker.setTextAlign(defaultAlignment);
            sticker.resizeText();
            sticker.setTypeface(defaultFont);

            stickerView_text.addSticker(sticker);
        } catch (Exception e) {
            Log.e(TAG, "addTextSticker: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Android calls this only for configuration changes the manifest lets the activity handle
     * itself.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientationBasedUI(newConfig.orientation);
    }

    /**
     * Sizes colour cells to fit the screen width: 8 columns in portrait and 15 otherwise. For
     * example, 1080 px in portrait gives 135 px cells, and 1920 px in landscape gives 128 px.
     */
    private void orientationBasedUI(int orientation) {
        final DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);


        if (adapter != null) {
            int size = orientation == Configuration.ORIENTATION_PORTRAIT ? metrics.widthPixels / 8 : metrics.widthPixels / 15;
            adapter.setLayoutParams(size);
        }
        gridView.setNumColumns(orientation == Configuration.ORIENTATION_PORTRAIT ? 8 : 15);
    }


    /**
     * The progress HUD cannot be cancelled, so the back key does not hide it while FFmpeg is
     * encoding.
     */
    private void initUI() {
        progressDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_DETERMINATE)
                .setLabel("Loading...")
                .setDimAmount(0.5f)
                .setSize(100, 100);

        progressDialog.setCancellable(false);
    }

    /**
     * Loading the FFmpeg binary must finish before execute can run; both the unsupported exception
     * and the async onFailure lead to the same alert.
     */
    private void loadFFMpegBinary() {
        try {
            ffmpeg.loadBinary(new loadBinaryResponseHandler());
        } catch (FFmpegNotSupportedException e) {
            showUnsupportedExceptionDialog();
        }
    }

    /**
     * The alert cannot be cancelled, and its only button finishes the activity, so an unsupported
     * device leaves the screen.
     */
    private void showUnsupportedExceptionDialog() {
        new AlertDialog.Builder(this)
                .setIcon(getResources().getDrawable(R.mipmap.ic_launcher))
                .setTitle("devise not supported")
                .setMessage("devise not supported")
                .setCancelable(false)
                .setPositiveButton("Cancel", new progressDialogInterface())
                .create()
                .show();

    }


    /**
     * Starts the command asynchronously, with results going to executeBinaryResponseHandler. If a
     * command is already running, the exception is swallowed and this request is dropped.
     */
    private void execFFmpegBinary(final String[] command) {
        try {
            ffmpeg.execute(command, new executeBinaryResponseHandler(command));
        } catch (FFmpegCommandAlreadyRunningException e) {
            // do nothing for now
        }
    }

    @Override
    public void onBackPressed() {
        // The slide animation is set right after super.onBackPressed so it applies to the
        // transition that call starts.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            // Pauses the preview while the activity is in the background; onResume starts it
            // again.
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // Stops playback when the activity is destroyed, ending the player's work on the
            // video.
            videoView.stopPlayback();
        }
    }

    /**
     * An async load failure gets the same alert as the synchronous unsupported exception.
     */
    class loadBinaryResponseHandler extends LoadBinaryResponseHandler {

        @Override
        public void onFailure() {
            showUnsupportedExceptionDialog();
        }
    }

    /**
     * Callback for one FFmpeg run; it keeps the argument array only to log it at start and finish.
     */
    class executeBinaryResponseHandler extends ExecuteBinaryResponseHandler {

        final String command[];

        executeBinaryResponseHandler(String[] complexCommand2) {
            this.command = complexCommand2;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onFailure(String s) {
            // On failure the HUD is dismissed and a toast is shown, and the user stays on this
            // screen.
            Log.e(TAG, "Failure command : ffmpeg " + s);
            progressDialog.dismiss();
            Toast.makeText(AddTextToVideo.this, "Failed to save Video", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(String s) {
            // Order matters: clean up inputs, finish the existing EditorActivity instance, dismiss
            // the HUD, then open a new editor on output_path and finish this screen.
            Log.e(TAG, "Succes " + s);

            // Passes the input video path to deleteFile, then clears the temporary Sticker folder
            // through deleteTemp.
            deleteFile(videoPath);
            deleteTemp(makeSubAppFolder(makeAppFolder("VideoGreeting"), "Sticker"));


            EditorActivity.editorActivity.finish();

            progressDialog.dismiss();

            Intent in = new Intent(AddTextToVideo.this, EditorActivity.class);
            in.putExtra("VideoPath", output_path);
            startActivity(in);
            finish();
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

        }

        @Override
        public void onProgress(String s) {
            // Each progress line is logged; the "time=" check has no body, so nothing else
            // happens.
            Log.e(TAG, "Progress command : ffmpeg " + s);
            if (s.contains("time=")) {

            }
        }

        @Override
        public void onStart() {
            Log.d(TAG, "Started command : ffmpeg " + command);
        }

        @Override
        public void onFinish() {
            Log.d(TAG, "Finished command : ffmpeg " + command);

        }
    }

    /**
     * Colour grid adapter: each row shows a swatch tinted with its colour and the hex string as a
     * label.
     */
    public class MyListAdapterAddText extends ArrayAdapter<RowItem> {
        Context context;
        int resource;

        public MyListAdapterAddText(Context context, int resource, List<RowItem> rowItems) {
            super(context, resource, rowItems);
            this.context = context;
            this.resource = resource;
            // Points the activity's rowItemsText at the list passed in; in addTextDialog this is
            // the same list.
            rowItemsText = rowItems;
        }

        @SuppressLint("ResourceType")
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);

            // A new row view is inflated on every call; convertView is not reused.
            View view = inflater.inflate(resource, null,
                    false);
            txtEng1Text = (ImageView) view.findViewById(R.id.txtEng1);
            txtviewText = (TextView) view.findViewById(R.id.txtview);

            if (rowItemsText != null)
                txtviewText.setText(rowItemsText.get(position).getTitle());

            // Tints the swatch image with the row's parsed colour instead of using a different
            // drawable per colour.
            ImageViewCompat.setImageTintList(txtEng1Text,
                    ColorStateList.valueOf(Color.parseColor(rowItemsText.get(position).getTitle())));

            return view;
        }
    }

    /**
     * Fits the video inside its container without distortion. For example, a 1920x1080 video
     * (ratio 1.78) in a 1080x1500 container (0.72) is wider, so the view becomes 1080 wide and
     * 1080/1.78 = 607 high. A 720x1280 video (0.5625) becomes 0.5625*1500 = 843 wide and 1500
     * high.
     */
    class PreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer player) {
            float videoWidth = player.getVideoWidth();
            float videoHeight = player.getVideoHeight();
            float videoProportion = videoWidth / videoHeight;

            float containerWidth = demoLinearLayout.getWidth();
            float containerHeight = demoLinearLayout.getHeight();
            float containerProportion = containerWidth / containerHeight;

            android.view.ViewGroup.LayoutParams lp = videoView.getLayoutParams();
            if (videoProportion > containerProportion) {
                lp.width = (int) containerWidth;
                lp.height = (int) (containerWidth / videoProportion);
            } else {
                lp.width = (int) (videoProportion * containerHeight);
                lp.height = (int) containerHeight;
            }
            Log.e("Aspect Video", "Resolution: W: " + lp.width + " H: " + lp.height);
            // Stores the fitted view size in the static layout fields.
            layoutheight = lp.height;
            layoutwidth = lp.width;

            videoView.setLayoutParams(lp);

            // The video prepares again when its surface comes back; the text sticker is set up on
            // the first prepare only, so the user's text stays.
            if (sticker_text != null) {
                return;
            }

            //Add sticker
            stickerView_text = (StickerView) findViewById(R.id.sticker_view);
            // Clears the sticker view before the icons and the first sticker are set up.
            stickerView_text.removeAllStickers();

            // Each corner icon is bound to its event: close deletes, scale zooms and flip mirrors
            // the sticker horizontally.
            BitmapStickerIcon delIcon = new BitmapStickerIcon(ContextCompat.getDrawable(AddTextToVideo.this, R.drawable.sticker_ic_close_white_18dp), 1);
            delIcon.setIconEvent(new DeleteIconEvent());
            BitmapStickerIcon scaleIcon = new BitmapStickerIcon(ContextCompat.getDrawable(AddTextToVideo.this, R.drawable.sticker_ic_scale_white_18dp), 3);
            scaleIcon.setIconEvent(new ZoomIconEvent());
            BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(AddTextToVideo.this, R.drawable.sticker_ic_flip_white_18dp), 0);
            flipIcon.setIconEvent(new FlipHorizontallyEvent());

            stickerView_text.setIcons(Arrays.asList(delIcon, scaleIcon, flipIcon));
            stickerView_text.setBackgroundColor(Color.TRANSPARENT);
            stickerView_text.setLocked(false);
            // Unlocked so stickers can be dragged, and constrained to the sticker view.
            stickerView_text.setConstrained(true);

            // This sticker is set up but not added to the view; the visible one comes from
            // addTextSticker. Both carry defaultText, so the dialog starts with the text on
            // screen.
            sticker_text = new TextSticker(AddTextToVideo.this);
            sticker_text.setText(defaultText);
            sticker_text.setTextColor(Color.WHITE);
            sticker_text.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            sticker_text.resizeText();

            stickerView_text.setOnStickerOperationListener(new StickerOperationListener());

            addTextSticker(textcolor);
        }

        /**
         * Only the double-tap callback does anything beyond logging: it opens the text dialog.
         */
        class StickerOperationListener implements StickerView.OnStickerOperationListener {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerAdded");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerClicked");
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDragFinished");
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");

                // Posts the dialog opening to the UI thread, since addTextDialog builds views.
                AddTextToVideo.this.runOnUiThread(new DoubleTapDialogTask());
            }

            class DoubleTapDialogTask implements Runnable {
                @Override
                public void run() {
                    addTextDialog();
                }
            }
        }
    }

    class ErrorListener implements MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Log.e("AddTextToVideo", " videoView setOnErrorListener(: " + what);
            // Returning true marks the error as handled, so the player does not also call the
            // completion listener.
            return true;
        }
    }

    class CompletionListener implements MediaPlayer.OnCompletionListener {
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Restarting on completion is what keeps the preview looping.
            mediaPlayer.start();
        }
    }

    class VideoPathReloader implements Runnable {
        @Override
        public void run() {
            // Sets the same path again on the view; onCreate posts this with a 100 ms delay.
            videoView.setVideoPath(videoPath);
        }
    }

    class progressDialogInterface implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Finishes the activity from the unsupported-device alert's only button.
            AddTextToVideo.this.finish();
        }
    }
}
