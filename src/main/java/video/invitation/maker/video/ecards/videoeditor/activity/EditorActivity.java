/*
 * Holds the state of an Android editing screen, which extends BaseActivity. It declares views,
 * players, FFmpeg handles, preferences and progress dialogs that start out null. Alongside them
 * sit fixed lookup tables: hex color strings, asset font paths with matching sample strings, and
 * drawable resource ids for stickers grouped by category. Grids of text holders are declared as
 * parallel sets of layout, sticker-text and zoom-text fields that share position suffixes. Every
 * reference field except the tables, the counters and mp1 stays null until assigned, so any code
 * that reads one must run after its assignment.
 */
package video.invitation.maker.video.ecards.videoeditor.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bumptech.glide.Glide;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import video.invitation.maker.video.ecards.ItemClickSupport;
import video.invitation.maker.video.ecards.KprogressHUD.KProgressHUD;
import video.invitation.maker.video.ecards.PreviewActivity;
import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.RowItem;
import video.invitation.maker.video.ecards.Video_related.Global;
import video.invitation.maker.video.ecards.ZoomTextView;
import video.invitation.maker.video.ecards.fragments.TemplatePickerActivity;
import video.invitation.maker.video.ecards.myStickerView.StickerTextView;
import video.invitation.maker.video.ecards.new_sticker_view.StickerView;
import video.invitation.maker.video.ecards.new_sticker_view.TextSticker;
import video.invitation.maker.video.ecards.stickers_activity.StickerAdapter;
import video.invitation.maker.video.ecards.videoeditor.adapter.FontListAdapter;
import video.invitation.maker.video.ecards.videoeditor.utils.VideoControl;

/**
 * Keeps editing state in instance fields rather than passing it between calls, so any two members
 * that read and write the same field depend on the order in which they run.
 */
public class EditorActivity extends BaseActivity {
    private static final String TAG = "EditorActivity";
    private long durationInMs;
    LinearLayout lin_add_music;
    File img_save;
    Context context;
    ImageView iv_center, iv_left, iv_right;
    LinearLayout lin_center, lin_left, lin_right;
    LinearLayout lin_left_text, lin_right_text, lin_center_text;
    ImageView iv_center_text, iv_left_text, iv_right_text;
    String output_path, newpath, scal;
    int colorPosition;
    List<RowItem> rowItems, rowItemsText;
    FFmpeg ffmpeg, ffmpeg1;
    SharedPreferences.Editor editor;
    Intent intent;
    ImageView iv_temp;
    int n, t, temp_id;


    RecyclerView.Adapter fontAdapterText;
    RecyclerView.LayoutManager fontLayoutManager;
    LinearLayout lin_sticker1, lin_text1, lin_trim, lin_filter, lin_rotate, lin_temp,
            lin_main;
    /**
     * The video container, save button, player view and dialogs are private, so only this class
     * can reach them, unlike the package-visible layouts around them.
     */
    private RelativeLayout mLinearVideo;
    private ProgressDialog mProgressDialog;

    RelativeLayout img_rel;
    String savedPath;
    private TextView btn_save;
    private VideoView mVideoView;
    LinearLayout lin_music, lin_no_music, lin_music_list, lin_music_close;
    ImageView img_nomusic_check, img_music_check;
    private ProgressDialog progressDialog;
    private MediaPlayer mediaPlayer;


    private String textForSticker;
    /**
     * Three grids of nine text anchors, named top, center and bottom crossed with left, center and
     * right, with the digit suffix 1 to 3 naming the grid; fltxtbottomcenter4 adds a single tenth
     * anchor. Each anchor name has a matching StickerTextView (sttxt...) and ZoomTextView (txt...)
     * with the same position and suffix, so renaming or adding one means changing all three sets.
     */
    RelativeLayout fltxttopleft1, fltxttopcenter1, fltxttopright1,
            fltxtcenterleft1, fltxtcenter1, fltxtcenterright1,
            fltxtbottomleft1, fltxtbottomcenter1, fltxtbottomright1;
    RelativeLayout fltxttopleft2, fltxttopcenter2, fltxttopright2,
            fltxtcenterleft2, fltxtcenter2, fltxtcenterright2,
            fltxtbottomleft2, fltxtbottomcenter2, fltxtbottomright2;
    RelativeLayout fltxttopleft3, fltxttopcenter3, fltxttopright3,
            fltxtcenterleft3, fltxtcenter3, fltxtcenterright3,
            fltxtbottomleft3, fltxtbottomcenter3, fltxtbottomright3;

    RelativeLayout fltxtbottomcenter4;

    StickerTextView sttxttopleft1, sttxttopcenter1, sttxttopright1,
            sttxtcenterleft1, sttxtcenter1, sttxtcenterright1,
            sttxtbottomleft1, sttxtbottomcenter1, sttxtbottomright1;

    StickerTextView sttxttopleft2, sttxttopcenter2, sttxttopright2,
            sttxtcenterleft2, sttxtcenter2, sttxtcenterright2,
            sttxtbottomleft2, sttxtbottomcenter2, sttxtbottomright2;

    StickerTextView sttxttopleft3, sttxttopcenter3, sttxttopright3,
            sttxtcenterleft3, sttxtcenter3, sttxtcenterright3,
            sttxtbottomleft3, sttxtbottomcenter3, sttxtbottomright3;

    StickerTextView sttxtbottomcenter4;

    ZoomTextView txttopleft1, txttopcenter1, txttopright1,
            txtcenterleft1, txtcenter1, txtcenterright1,
            txtbottomleft1, txtbottomcenter1, txtbottomright1;

    ZoomTextView txttopleft2, txttopcenter2, txttopright2,
            txtcenterleft2, txtcenter2, txtcenterright2,
            txtbottomleft2, txtbottomcenter2, txtbottomright2;

    ZoomTextView txttopleft3, txttopcenter3, txttopright3,
            txtcenterleft3, txtcenter3, txtcenterright3,
            txtbottomleft3, txtbottomcenter3, txtbottomright3;

    ZoomTextView txtbottomcenter4;

    /**
     * Two StickerView fields and two TextSticker fields are declared in pairs; the public
     * StickerView pair can be reached from outside the class, while the TextSticker pair cannot.
     */
    public StickerView stickerView, stickerView1;
    private TextSticker textSticker, textSticker1;
    int newPos, newPoss;
    /**
     * Unlike mediaPlayer, which stays null until assigned, this player is built whenever the
     * activity object is constructed, so it exists even before any screen setup runs.
     */
    MediaPlayer mp1 = new MediaPlayer();
    private String videoInputPath;
    LinearLayout lin_allignment;
    LinearLayout lin_allignment_text;

    private ImageView iv_gravity;
    private ImageView iv_gravity_text;
    /**
     * Starts at 0, the Java default made explicit, so any reader sees 0 until something assigns
     * it.
     */
    int alignment = 0;

    TextView iv_done;
    TextView iv_done_text;
    SharedPreferences sharedPreferences1;


    Typeface typeAddText;

    ImageView txtEng1, btnback_text;




    KProgressHUD kProgressHUD;


    SharedPreferences preferences;
    /**
     * Twenty-five "#rrggbb" hex color strings; being public static final, the array reference is
     * fixed and shared with other classes, though its elements can still be overwritten in place.
     */
    public static final String[] colorCodes = {"#394359", "#303242", "#000000", "#f2be8d", "#ba6c65",
            "#a45fbe", "#485188", "#3e3636", "#d72323", "#f5eded",
            "#611a26", "#2185d5", "#3a4750", "#d45ada", "#dd4747",
            "#ed6d54", "#ffbe5b", "#ffe559", "#ff6d3f", "#2cdec7",
            "#c457a2", "#3774ff", "#ffffff", "#83c7d4", "#87c97f"};

    /**
     * Twenty-four entries holding the same colors as colorCodes except that "#000000" is absent
     * and the first two entries swap places, so the same index picks different colors in the two
     * lists.
     */
    public static final String[] textColorList ={
            "#303242", "#394359", "#f2be8d", "#ba6c65",
            "#a45fbe", "#485188", "#3e3636", "#d72323", "#f5eded",
            "#611a26", "#2185d5", "#3a4750", "#d45ada", "#dd4747",
            "#ed6d54", "#ffbe5b", "#ffe559", "#ff6d3f", "#2cdec7",
            "#c457a2", "#3774ff", "#ffffff", "#83c7d4", "#87c97f"
    };


    private Typeface type;
    /**
     * Static, so a single slot is shared across the process; whichever instance last assigns it is
     * the one other classes reach through EditorActivity.editorActivity.
     */
    public static EditorActivity editorActivity;

    /**
     * Forty paths relative to the assets root, the form Typeface.createFromAsset accepts. Asset
     * lookups match case exactly, so "agencyr.TTF" must keep its upper-case extension unless the
     * file itself is renamed.
     */
    String[] fontPaths = {"fonts/abrilfatface.ttf",
            "fonts/agencyr.TTF",
            "fonts/alba.ttf",
            "fonts/alegreya_blackitalic.otf",
            "fonts/alegreyasc_black.otf",
            "fonts/aleo_bold.otf",
            "fonts/alexbrush_regular.ttf",
            "fonts/alienencounters.ttf",
            "fonts/alisandra_demo.ttf",
            "fonts/amoremio.ttf",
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
            "fonts/lettergothicstd_boldslanted.otf",
            "fonts/lfaxi.ttf",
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
     * Every entry is the same sample string, so looking up any index gives identical text; a
     * change made here must be repeated for each entry.
     */
    private String[] fontValues = {"AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123",
            "AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123",
            "AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123",
            "AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123", "AABBCC123"};


    ImageView iv_fontstyle, iv_fontstyle_text;
    ImageView  iv_color, iv_color_text;
    ArrayList<String> fontName;
    int fontPosition;
    ArrayList<Integer> font_text;


    int height, width;


    TextView txtview;


    EditText edittext;

    /**
     * Eighteen drawable ids, a_1_sale through a_18_sale, as primitive ints.
     */
    int[] sticker_imgSale = new int[]{R.drawable.a_1_sale, R.drawable.a_2_sale,
            R.drawable.a_3_sale, R.drawable.a_4_sale,
            R.drawable.a_5_sale, R.drawable.a_6_sale,
            R.drawable.a_7_sale, R.drawable.a_8_sale,
            R.drawable.a_9_sale, R.drawable.a_10_sale,
            R.drawable.a_11_sale, R.drawable.a_12_sale,
            R.drawable.a_13_sale, R.drawable.a_14_sale,
            R.drawable.a_15_sale, R.drawable.a_16_sale,
            R.drawable.a_17_sale,
            R.drawable.a_18_sale};

    /**
     * Holds the same eighteen ids as sticker_imgSale, in the same order, but boxed as Integer and
     * public final; editing one array leaves the other unchanged, so both must be kept in step.
     */
    public final Integer[] sale = {R.drawable.a_1_sale, R.drawable.a_2_sale,
            R.drawable.a_3_sale, R.drawable.a_4_sale,
            R.drawable.a_5_sale, R.drawable.a_6_sale,
            R.drawable.a_7_sale, R.drawable.a_8_sale,
            R.drawable.a_9_sale, R.drawable.a_10_sale,
            R.drawable.a_11_sale, R.drawable.a_12_sale,
            R.drawable.a_13_sale, R.drawable.a_14_sale,
            R.drawable.a_15_sale, R.drawable.a_16_sale,
            R.drawable.a_17_sale,
            R.drawable.a_18_sale};


    /**
     * Fourteen ids, a_1_new to a_14_new. Java ignores a trailing comma in an array initializer, so
     * the comma after a_14_new adds no element and the length stays 14.
     */
    int[] sticker_imgNew = new int[]{R.drawable.a_1_new, R.drawable.a_2_new,
            R.drawable.a_3_new, R.drawable.a_4_new,
            R.drawable.a_5_new, R.drawable.a_6_new,
            R.drawable.a_7_new, R.drawable.a_8_new,
            R.drawable.a_9_new, R.drawable.a_10_new,
            R.drawable.a_11_new, R.drawable.a_12_new,
            R.drawable.a_13_new,
            R.drawable.a_14_new,

    };

    /**
     * Seventeen ids, a_1_cm to a_17_cm, numbered without gaps in the same way as the other
     * categories.
     */
    int[] sticker_imgComingSoon = new int[]{R.drawable.a_1_cm,
            R.drawable.a_2_cm,
            R.drawable.a_3_cm, R.drawable.a_4_cm,
            R.drawable.a_5_cm, R.drawable.a_6_cm,
            R.drawable.a_7_cm, R.drawable.a_8_cm,
            R.drawable.a_9_cm, R.drawable.a_10_cm,
            R.drawable.a_11_cm, R.drawable.a_12_cm,
            R.drawable.a_13_cm, R.drawable.a_14_cm,
            R.drawable.a_15_cm, R.drawable.a_16_cm,
            R.drawable.a_17_cm};

    /**
     * Twenty ids, a_1_fes to a_20_fes; the trailing comma and blank line add nothing, so the last
     * valid index is 19.
     */
    int[] sticker_imgFestival = new int[]{R.drawable.a_1_fes,
            R.drawable.a_2_fes, R.drawable.a_3_fes,
            R.drawable.a_4_fes, R.drawable.a_5_fes,
            R.drawable.a_6_fes, R.drawable.a_7_fes,
            R.drawable.a_8_fes, R.drawable.a_9_fes,
            R.drawable.a_10_fes, R.drawable.a_11_fes,
            R.drawable.a_12_fes, R.drawable.a_13_fes,
            R.drawable.a_14_fes, R.drawable.a_15_fes,
            R.drawable.a_16_fes, R.drawable.a_17_fes,
            R.drawable.a_18_fes, R.drawable.a_19_fes,
            R.drawable.a_20_fes,

    };

    /**
     * Eleven ids, a_1_bir to a_11_bir, the smallest category here; any index above 10 throws
     * ArrayIndexOutOfBoundsException.
     */
    int[] sticker_imgBirthday = new int[]{R.drawable.a_1_bir,
            R.drawable.a_2_bir, R.drawable.a_3_bir,
            R.drawable.a_4_bir, R.drawable.a_5_bir,
            R.drawable.a_6_bir, R.drawable.a_7_bir,
            R.drawable.a_8_bir, R.drawable.a_9_bir,
            R.drawable.a_10_bir, R.drawable.a_11_bir,

    };

    /**
     * Seventeen ids, a_1_lov to a_17_lov, with the last valid index 16.
     */
    int[] sticker_imgLove = new int[]{R.drawable.a_1_lov, R.drawable.a_2_lov,
            R.drawable.a_3_lov, R.drawable.a_4_lov,
            R.drawable.a_5_lov, R.drawable.a_6_lov,
            R.drawable.a_7_lov, R.drawable.a_8_lov,
            R.drawable.a_9_lov, R.drawable.a_10_lov,
            R.drawable.a_11_lov, R.drawable.a_12_lov,
            R.drawable.a_13_lov, R.drawable.a_14_lov,
            R.drawable.a_15_lov, R.drawable.a_16_lov,
            R.drawable.a_17_lov,

    };

    /**
     * Fourteen ids, a_1_emj to a_14_emj; the blank lines before the closing brace add no elements.
     */
    int[] sticker_imgEmoji = new int[]{R.drawable.a_1_emj,
            R.drawable.a_2_emj, R.drawable.a_3_emj,
            R.drawable.a_4_emj, R.drawable.a_5_emj,
            R.drawable.a_6_emj, R.drawable.a_7_emj,
            R.drawable.a_8_emj, R.drawable.a_9_emj,
            R.drawable.a_10_emj, R.drawable.a_11_emj,
            R.drawable.a_12_emj, R.drawable.a_13_emj,
            R.drawable.a_14_emj




    };

    /**
     * Nineteen ids, a_1_jew to a_19_jew, with the trailing comma again ignored.
     */
    int[] sticker_imgJewellery = new int[]{R.drawable.a_1_jew,
            R.drawable.a_2_jew, R.drawable.a_3_jew,
            R.drawable.a_4_jew, R.drawable.a_5_jew,
            R.drawable.a_6_jew, R.drawable.a_7_jew,
            R.drawable.a_8_jew, R.drawable.a_9_jew,
            R.drawable.a_10_jew, R.drawable.a_11_jew,
            R.drawable.a_12_jew, R.drawable.a_13_jew,
            R.drawable.a_14_jew, R.drawable.a_15_jew,
            R.drawable.a_16_jew, R.drawable.a_17_jew,
            R.drawable.a_18_jew, R.drawable.a_19_jew,

    };


    /**
     * Eighteen ids, a_1_spe to a_18_spe; like every category array here it is a package-visible
     * mutable int array, so code in the same package can overwrite entries.
     */
    int[] sticker_imgSpeechSticker = new int[]{R.drawable.a_1_spe,
            R.drawable.a_2_spe, R.drawable.a_3_spe,
            R.drawable.a_4_spe, R.drawable.a_5_spe,
            R.drawable.a_6_spe, R.drawable.a_7_spe,
            R.drawable.a_8_spe, R.drawable.a_9_spe,
            R.drawable.a_10_spe, R.drawable.a_11_spe,
            R.drawable.a_12_spe, R.drawable.a_13_spe,
            R.drawable.a_14_spe, R.drawable.a_15_spe,
            R.drawable.a_16_spe, R.drawable.a_17_spe,
            R.drawable.a_18_spe,

    };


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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        editorActivity = this;
        context = this;
        videoInputPath = getIntent().getStringExtra("VideoPath");
        preferences = getSharedPreferences("mypref", MODE_PRIVATE);
        scal = preferences.getString("scale_type", "scale=640:360");
        durationInMs = VideoControl.getDuration(this, Uri.parse(videoInputPath));

        mLinearVideo = (RelativeLayout) findViewById(R.id.mLinearVideo);
        mVideoView = (VideoView) findViewById(R.id.mVideoView);
        img_rel = (RelativeLayout) findViewById(R.id.img_rel);
        iv_temp = (ImageView) findViewById(R.id.iv_temp);
        stickerView = (StickerView) findViewById(R.id.stickerView);
        stickerView1 = (StickerView) findViewById(R.id.stickerView1);
        btn_save = (TextView) findViewById(R.id.btn_save);
        btnback_text = (ImageView) findViewById(R.id.btnback_text);
        lin_temp = (LinearLayout) findViewById(R.id.lin_temp);
        lin_add_music = (LinearLayout) findViewById(R.id.lin_add_music);
        lin_text1 = (LinearLayout) findViewById(R.id.lin_text1);
        lin_sticker1 = (LinearLayout) findViewById(R.id.lin_sticker1);
        lin_filter = (LinearLayout) findViewById(R.id.lin_filter);
        lin_music = (LinearLayout) findViewById(R.id.lin_music);
        lin_no_music = (LinearLayout) findViewById(R.id.lin_no_music);
        lin_music_list = (LinearLayout) findViewById(R.id.lin_music_list);
        lin_music_close = (LinearLayout) findViewById(R.id.lin_music_close);
        img_music_check = (ImageView) findViewById(R.id.img_music_check);
        img_nomusic_check = (ImageView) findViewById(R.id.img_nomusic_check);

        sttxttopleft1 = new StickerTextView(this);
        sttxttopleft2 = new StickerTextView(this);
        sttxttopleft3 = new StickerTextView(this);
        sttxttopcenter1 = new StickerTextView(this);
        sttxttopcenter2 = new StickerTextView(this);
        sttxttopcenter3 = new StickerTextView(this);
        sttxttopright1 = new StickerTextView(this);
        sttxttopright2 = new StickerTextView(this);
        sttxttopright3 = new StickerTextView(this);
        sttxtcenterleft1 = new StickerTextView(this);
        sttxtcenterleft2 = new StickerTextView(this);
        sttxtcenterleft3 = new StickerTextView(this);
        sttxtcenter1 = new StickerTextView(this);
        sttxtcenter2 = new StickerTextView(this);
        sttxtcenter3 = new StickerTextView(this);
        sttxtcenterright1 = new StickerTextView(this);
        sttxtcenterright2 = new StickerTextView(this);
        sttxtcenterright3 = new StickerTextView(this);
        sttxtbottomleft1 = new StickerTextView(this);
        sttxtbottomleft2 = new StickerTextView(this);
        sttxtbottomleft3 = new StickerTextView(this);
        sttxtbottomcenter1 = new StickerTextView(this);
        sttxtbottomcenter2 = new StickerTextView(this);
        sttxtbottomcenter3 = new StickerTextView(this);
        sttxtbottomright1 = new StickerTextView(this);
        sttxtbottomright2 = new StickerTextView(this);
        sttxtbottomright3 = new StickerTextView(this);
        sttxtbottomcenter4 = new StickerTextView(this);
        hideSticker();
        hideAllTextview();
        // The composed layer takes the chosen ratio inside the video area; the video plays under it.
        mLinearVideo.post(new Runnable() {
            @Override
            public void run() {
                String[] size = scal.substring("scale=".length()).split(":");
                float fit = Math.min(mLinearVideo.getWidth() / Float.parseFloat(size[0]), mLinearVideo.getHeight() / Float.parseFloat(size[1]));
                ViewGroup.LayoutParams params = img_rel.getLayoutParams();
                params.width = Math.round(Float.parseFloat(size[0]) * fit);
                params.height = Math.round(Float.parseFloat(size[1]) * fit);
                img_rel.setLayoutParams(params);
            }
        });

        mVideoView.setOnPreparedListener(new PreparedSizeListener());
        mVideoView.setOnErrorListener(new ErrorSuppressListener());
        mVideoView.setOnCompletionListener(new LoopCompletionListener());
        new VideoPathLoader().run();

        ffmpeg = FFmpeg.getInstance(this);
        try {
            ffmpeg.loadBinary(new loadBinaryResponseHandler());
        } catch (FFmpegNotSupportedException e) {
            showUnsupportedExceptionDialog();
        }
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_DETERMINATE)
                .setLabel("Loading...")
                .setDimAmount(0.5f)
                .setSize(100, 100);
        kProgressHUD.setCancellable(false);

        applyChosenTemplate();

        lin_temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSharedPreferences("My_pref", MODE_PRIVATE).edit().putInt("pos", 1).apply();
                startActivityForResult(new Intent(EditorActivity.this, TemplatePickerActivity.class), 1002);
            }
        });
        lin_add_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin_music.setVisibility(View.VISIBLE);
            }
        });
        lin_music_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin_music.setVisibility(View.GONE);
                startActivityForResult(new Intent(EditorActivity.this, MusicPickerActivity.class), 1001);
            }
        });
        lin_no_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                n = 0;
                Global.isAddAudio = false;
                img_music_check.setVisibility(View.GONE);
                img_nomusic_check.setVisibility(View.VISIBLE);
                lin_music.setVisibility(View.GONE);
                // Prepares the video again with its own sound.
                mVideoView.setOnPreparedListener(new PreparedSizeListener());
                new VideoPathLoader().run();
            }
        });
        lin_music_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin_music.setVisibility(View.GONE);
            }
        });
        lin_text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextStickerDialog();
            }
        });
        lin_text1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(EditorActivity.this, AddTextToVideo.class);
                intent.putExtra("VideoPath", videoInputPath);
                intent.putExtra("defaulttext", "Your Text");
                startActivity(intent);
                return true;
            }
        });
        lin_sticker1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStickerDialog();
            }
        });
        lin_sticker1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                getSharedPreferences("My_pref", MODE_PRIVATE).edit().putInt("pos_st", 1).apply();
                startActivity(new Intent(EditorActivity.this, AddEmoji.class).putExtra("VideoPath", videoInputPath));
                return true;
            }
        });
        lin_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EditorActivity.this, FilterActivity.class).putExtra("VideoPath", videoInputPath));
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportVideo();
            }
        });
        btnback_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Applies the template chosen on the category or trending screen the way a template picked in
     * the template picker is: "activity" 1 holds image URLs, 2 image bytes as text.
     */
    private void applyChosenTemplate() {
        SharedPreferences chosen = getSharedPreferences("Temp_img", MODE_PRIVATE);
        int activity = chosen.getInt("activity", 0);
        if (activity != 1 && activity != 2) {
            return;
        }
        Intent template = new Intent().putExtra("frag", activity).putExtra("temp_id", chosen.getInt("temp_id", 1));
        for (String key : new String[]{"img_ver", "img_hor", "img_square"}) {
            if (activity == 1) {
                template.putExtra(key, chosen.getString(key, null));
            } else {
                template.putExtra(key, PreviewActivity.parseBytes(chosen.getString(key, "[]")));
            }
        }
        onActivityResult(1002, 1002, template);
    }

    /**
     * Composes the video: scaled to the chosen size, with the template, captions and stickers
     * overlaid when something was placed and the chosen music as its sound. The result is copied
     * to the creations and opens the effect screen.
     */
    private void exportVideo() {
        hideStickerBorder();
        String[] size = scal.substring("scale=".length()).split(":");
        output_path = makeSubAppFolder(makeAppFolder("VideoGreeting"), "Video") + "/VID_" + System.currentTimeMillis() + ".mp4";
        ArrayList<String> command = new ArrayList<>(Arrays.asList("-y", "-i", videoInputPath));
        String filter = "[0:v]" + scal + ",setsar=1";
        if (t == 1) {
            img_save = new File(makeSubAppFolder(makeAppFolder("VideoGreeting"), "Sticker"), "ED" + System.currentTimeMillis() + ".png");
            stickerView.setLocked(true);
            stickerView1.setLocked(true);
            Bitmap layer = Bitmap.createBitmap(img_rel.getWidth(), img_rel.getHeight(), Bitmap.Config.ARGB_8888);
            img_rel.draw(new Canvas(layer));
            stickerView.setLocked(false);
            stickerView1.setLocked(false);
            try (FileOutputStream out = new FileOutputStream(img_save)) {
                Bitmap.createScaledBitmap(layer, Integer.parseInt(size[0]), Integer.parseInt(size[1]), true)
                        .compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                Toast.makeText(this, "Failed to save Video", Toast.LENGTH_SHORT).show();
                return;
            }
            command.addAll(Arrays.asList("-i", img_save.getPath()));
            filter += "[v];[v][1:v]overlay=0:0";
        }
        filter += "[out]";
        String audio = "0:a?";
        if (n == 1 && Global.musicPath != null) {
            command.addAll(Arrays.asList("-stream_loop", "-1", "-i", Global.musicPath));
            audio = (t == 1 ? 2 : 1) + ":a";
        }
        command.addAll(Arrays.asList("-filter_complex", filter, "-map", "[out]", "-map", audio, "-c:v", "libx264",
                "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-c:a", "aac"));
        // The music loops as in the preview; the video's length bounds it.
        command.addAll(durationInMs > 0 ? Arrays.asList("-t", String.valueOf(durationInMs / 1000.0)) : Arrays.asList("-shortest"));
        command.add(output_path);
        kProgressHUD.show();
        try {
            ffmpeg.execute(command.toArray(new String[0]), new ExecuteBinaryResponseHandler() {
                @Override
                public void onSuccess(String s) {
                    kProgressHUD.dismiss();
                    new saveVideoFile(output_path).execute();
                }

                @Override
                public void onFailure(String s) {
                    Log.e(TAG, "Failure command : ffmpeg " + s);
                    kProgressHUD.dismiss();
                    Toast.makeText(EditorActivity.this, "Failed to save Video", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            kProgressHUD.dismiss();
        }
    }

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
        toast.setDuration(Toast.LENGTH_LONG);
        // Offsets of 0 keep the toast exactly centered.
        toast.setGravity(Gravity.CENTER, 0, 0);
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
        this.fltxttopleft1.setVisibility(View.GONE);
        this.fltxttopleft2.setVisibility(View.GONE);
        this.fltxttopleft3.setVisibility(View.GONE);
        this.fltxttopcenter1 = (RelativeLayout) findViewById(R.id.fltxttopcenter1);
        this.fltxttopcenter2 = (RelativeLayout) findViewById(R.id.fltxttopcenter2);
        this.fltxttopcenter3 = (RelativeLayout) findViewById(R.id.fltxttopcenter3);
        this.fltxttopcenter1.setVisibility(View.GONE);
        this.fltxttopcenter2.setVisibility(View.GONE);
        this.fltxttopcenter3.setVisibility(View.GONE);
        this.fltxttopright1 = (RelativeLayout) findViewById(R.id.fltxttopright1);
        this.fltxttopright2 = (RelativeLayout) findViewById(R.id.fltxttopright2);
        this.fltxttopright3 = (RelativeLayout) findViewById(R.id.fltxttopright3);
        this.fltxttopright1.setVisibility(View.GONE);
        this.fltxttopright2.setVisibility(View.GONE);
        this.fltxttopright3.setVisibility(View.GONE);
        this.fltxtcenterleft1 = (RelativeLayout) findViewById(R.id.fltxtcenterleft1);
        this.fltxtcenterleft2 = (RelativeLayout) findViewById(R.id.fltxtcenterleft2);
        this.fltxtcenterleft3 = (RelativeLayout) findViewById(R.id.fltxtcenterleft3);
        this.fltxtcenterleft1.setVisibility(View.GONE);
        this.fltxtcenterleft2.setVisibility(View.GONE);
        this.fltxtcenterleft3.setVisibility(View.GONE);
        this.fltxtcenter1 = (RelativeLayout) findViewById(R.id.fltxtcenter1);
        this.fltxtcenter2 = (RelativeLayout) findViewById(R.id.fltxtcenter2);
        this.fltxtcenter3 = (RelativeLayout) findViewById(R.id.fltxtcenter3);
        this.fltxtcenter1.setVisibility(View.GONE);
        this.fltxtcenter2.setVisibility(View.GONE);
        this.fltxtcenter3.setVisibility(View.GONE);
        this.fltxtcenterright1 = (RelativeLayout) findViewById(R.id.fltxtcenterright1);
        this.fltxtcenterright2 = (RelativeLayout) findViewById(R.id.fltxtcenterright2);
        this.fltxtcenterright3 = (RelativeLayout) findViewById(R.id.fltxtcenterright3);
        this.fltxtcenterright1.setVisibility(View.GONE);
        this.fltxtcenterright2.setVisibility(View.GONE);
        this.fltxtcenterright3.setVisibility(View.GONE);
        this.fltxtbottomleft1 = (RelativeLayout) findViewById(R.id.fltxtbottomleft1);
        this.fltxtbottomleft2 = (RelativeLayout) findViewById(R.id.fltxtbottomleft2);
        this.fltxtbottomleft3 = (RelativeLayout) findViewById(R.id.fltxtbottomleft3);
        this.fltxtbottomleft1.setVisibility(View.GONE);
        this.fltxtbottomleft2.setVisibility(View.GONE);
        this.fltxtbottomleft3.setVisibility(View.GONE);
        this.fltxtbottomcenter1 = (RelativeLayout) findViewById(R.id.fltxtbottomcenter1);
        this.fltxtbottomcenter2 = (RelativeLayout) findViewById(R.id.fltxtbottomcenter2);
        this.fltxtbottomcenter3 = (RelativeLayout) findViewById(R.id.fltxtbottomcenter3);
        // bottomcenter has four containers where every other position has three, so hiding all
        // slots takes 28 setVisibility calls in total.
        this.fltxtbottomcenter4 = (RelativeLayout) findViewById(R.id.fltxtbottomcenter4);
        this.fltxtbottomcenter1.setVisibility(View.GONE);
        this.fltxtbottomcenter2.setVisibility(View.GONE);
        this.fltxtbottomcenter3.setVisibility(View.GONE);
        this.fltxtbottomcenter4.setVisibility(View.GONE);
        this.fltxtbottomright1 = (RelativeLayout) findViewById(R.id.fltxtbottomright1);
        this.fltxtbottomright2 = (RelativeLayout) findViewById(R.id.fltxtbottomright2);
        this.fltxtbottomright3 = (RelativeLayout) findViewById(R.id.fltxtbottomright3);
        this.fltxtbottomright1.setVisibility(View.GONE);
        this.fltxtbottomright2.setVisibility(View.GONE);
        this.fltxtbottomright3.setVisibility(View.GONE);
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
            textSticker1 = new TextSticker(this);
            textSticker1.setText(inputText);
            textSticker1.setTextColor(text_color);
            // resizeText runs before the typeface is set, so the sizing is worked out with the
            // sticker's default typeface.
            textSticker1.resizeText();
            textSticker1.setTypeface(typeAddText);
            stickerView1.addSticker(textSticker1);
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
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly; the colour, font,
        // cancel and Done handlers do that through hideSoftInputFromWindow.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        ImageView cancel_button, keyboard;
        font_text = new ArrayList();
        // Copies the asset listing for the "fonts" folder. Its order sets the meaning of
        // fontPosition and of the adapter positions in the font grid.
        fontName = new ArrayList<>(getAssertFile("fonts"));
        cancel_button = dialog.findViewById(R.id.cancel_button);
        edittext = dialog.findViewById(R.id.edittext_dialog);
        AddTextToVideo.etName = edittext;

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
            public void onClick(View v) {
                // The keyboard forced up when the dialog opened goes down with it.
                imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
                dialog.dismiss();
            }
        });

        keyboard.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {

                // Each tab handler sets all four tab icons, one selected and three unselected, and
                // shows only its own panel. Adding a tab means updating all four handlers.
                iv_color_text.setImageResource(R.drawable.a_add_color_unselect);
                iv_gravity_text.setImageResource(R.drawable.a_img_align_left_unselect);
                iv_fontstyle_text.setImageResource(R.drawable.a_text_style_unselect);
                keyboard.setImageResource(R.drawable.a_add_text_icon_select);
                lin_addtext.setVisibility(View.VISIBLE);

                lyfontlist.setVisibility(View.GONE);
                lycolorlist.setVisibility(View.GONE);
                lin_allignment_text.setVisibility(View.GONE);

            }
        });

        // On first use the box shows inputText. After a Done it shows the placed sticker's text,
        // so reopening edits the same words.
        if (i == 0) {
            edittext.setText(inputText);
        } else {
            edittext.setText(textSticker1.getText().toString());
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
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                typeAddText = Typeface.createFromAsset(EditorActivity.this.getAssets(), "fonts/" + fontName.get(position));
                edittext.setTypeface(typeAddText);
                fontPosition = position;

                // Sets the view to unlocked and constrained before addTextSticker rebuilds it.
                // addTextSticker clears the view again and creates its own sticker from inputText,
                // so the transparent "Hello" sticker built here is replaced.
                stickerView1.removeAllStickers();
                textSticker1 = new TextSticker(EditorActivity.this.getApplicationContext());
                textSticker1.setText("Hello");
                textSticker1.setTextColor(Color.TRANSPARENT);
                textSticker1.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                textSticker1.resizeText();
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
        rowItemsText = new ArrayList<>();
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                colorPosition = position;
                inputText = edittext.getText().toString();
                // The colour is recorded even when the text is empty, so a later Done uses it;
                // only the sticker rebuild is skipped.
                if (TextUtils.isEmpty(edittext.getText().toString())) {
                    Toast toast = Toast.makeText(getApplicationContext(), "text empty", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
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
            public void onClick(View v) {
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
            public void onClick(View v) {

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
            public void onClick(View v) {

                keyboard.setImageResource(R.drawable.a_add_text_icon_unselect);
                iv_color_text.setImageResource(R.drawable.a_add_color_unselect);
                iv_gravity_text.setImageResource(R.drawable.a_img_align_left_select);
                iv_fontstyle_text.setImageResource(R.drawable.a_text_style_unselect);
                lin_allignment_text.setVisibility(View.VISIBLE);

                lycolorlist.setVisibility(View.GONE);
                lyfontlist.setVisibility(View.GONE);
                lin_addtext.setVisibility(View.GONE);
                // Alignment changes the edit box gravity and alignment_texts, which Done gives the
                // sticker.
                lin_left_text.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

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
                    public void onClick(View v) {

                        iv_left_text.setImageResource(R.drawable.a_left_unselect);
                        iv_center_text.setImageResource(R.drawable.a_center_select);
                        iv_right_text.setImageResource(R.drawable.a_right_unselect);

                        edittext.setGravity(Gravity.CENTER);
                        alignment_texts = 2;

                    }
                });
                lin_right_text.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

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
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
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
                textSticker1 = new TextSticker(getApplicationContext());
                textSticker1.setText(text);
                textSticker1.setTextColor(Color.parseColor(rowItemsText.get(colorPosition).getTitle()));
                // 1 left, 3 right; 2, or no choice made, keeps the sticker's centre alignment.
                if (alignment_texts == 1) {
                    textSticker1.setTextAlign(Layout.Alignment.ALIGN_LEFT);
                } else if (alignment_texts == 3) {
                    textSticker1.setTextAlign(Layout.Alignment.ALIGN_RIGHT);
                }
                textSticker1.resizeText();
                textSticker1.setTypeface(typeAddText);
                stickerView1.addSticker(textSticker1);
                // Marks that a sticker now exists, so the next dialog pre-fills from textSticker1.
                i = 1;
                dialog.dismiss();

            }
        });
        // All listeners are attached before the dialog is shown, so no tap can reach a view that
        // is not yet wired.
        dialog.show();
    }


    /**
     * Builds and shows a new picker dialog on each call; nothing is cached between calls, so
     * views, adapters and listeners are all created again on every opening. Only the Sale grid is
     * bound up front. The other ten grids get an adapter only once their category image is tapped,
     * and stay empty until then.
     */
    public void showStickerDialog() {

        // Declared final because the anonymous listeners below capture it to call dismiss after a
        // pick.
        final Dialog dialog = new Dialog(EditorActivity.this);
        // The content view has to be set before the findViewById calls below, since those lookups
        // search the dialog's inflated layout. In the other order they would return null and the
        // first setVisibility or setOnClickListener call would throw.
        dialog.setContentView(R.layout.dialog_sticker_grid);
        // One tappable ImageView per category. Each one's click listener switches the visible grid
        // to its own category and rebinds that grid.
        ImageView Sale = (ImageView) dialog.findViewById(R.id.imgSale);
        ImageView New = (ImageView) dialog.findViewById(R.id.imgNew);
        ImageView comingsoon = (ImageView) dialog.findViewById(R.id.imgComingSoon);
        ImageView festival = (ImageView) dialog.findViewById(R.id.imgFestival);
        ImageView birthdaY = (ImageView) dialog.findViewById(R.id.imgBirthday);
        ImageView love = (ImageView) dialog.findViewById(R.id.imgLove);
        ImageView emoji = (ImageView) dialog.findViewById(R.id.imgEmojis);
        ImageView jwellery = (ImageView) dialog.findViewById(R.id.imgJewellery);
        ImageView sSticker = (ImageView) dialog.findViewById(R.id.imgSpeechSticker);
        ImageView cuteFace = (ImageView) dialog.findViewById(R.id.imgCuteFace);
        ImageView food = (ImageView) dialog.findViewById(R.id.imgFood);

        // One GridView per category, each paired with one sticker_img array. The anonymous
        // listeners capture these locals, which Java allows because none of them is ever
        // reassigned.
        GridView gridSale = dialog.findViewById(R.id.gridviewSale);
        GridView gridNew = dialog.findViewById(R.id.gridviewNew);
        GridView gridComingSoon = dialog.findViewById(R.id.gridviewComingSoon);
        GridView gridFestival = dialog.findViewById(R.id.gridviewFestival);
        GridView gridBirthday = dialog.findViewById(R.id.gridviewBirthday);
        GridView gridLove = dialog.findViewById(R.id.gridviewLove);
        GridView gridEmoji = dialog.findViewById(R.id.gridviewEmojis);
        GridView gridJewellery = dialog.findViewById(R.id.gridviewJewellery);
        GridView gridSpeechSticker = dialog.findViewById(R.id.gridviewSpeechSticker);
        GridView gridCuteFace = dialog.findViewById(R.id.gridviewCuteFace);
        GridView gridFood = dialog.findViewById(R.id.gridviewFood);

        // Start state: the Sale grid is the only one shown. GONE, unlike INVISIBLE, also drops the
        // hidden grids from the layout, so they take no space.
        gridSale.setVisibility(View.VISIBLE);
        gridNew.setVisibility(View.GONE);
        gridComingSoon.setVisibility(View.GONE);
        gridFestival.setVisibility(View.GONE);
        gridBirthday.setVisibility(View.GONE);
        gridLove.setVisibility(View.GONE);
        gridEmoji.setVisibility(View.GONE);
        gridJewellery.setVisibility(View.GONE);
        gridSpeechSticker.setVisibility(View.GONE);
        gridCuteFace.setVisibility(View.GONE);
        gridFood.setVisibility(View.GONE);
        // ------------------- Sale Sticker ----------------------------
        StickerAdapter saleStickerAdapter = new StickerAdapter(getApplicationContext(), sticker_imgSale);
        // The Sale grid is bound now so that the dialog opens with stickers to choose from. The
        // adapter and the click handler both use sticker_imgSale, so a cell's position is also its
        // index into that array.
        gridSale.setAdapter(saleStickerAdapter);
        // Item listener for the Sale grid as first opened. It stays in force until the Sale image
        // is tapped, whose handler installs its own listener on gridSale in its place.
        gridSale.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records that a sticker has been placed from the dialog.
                t = 1;
                // Here stickerView is cleared before the sticker is built, while the category
                // listeners clear it after building. Both orders clear before any addSticker call,
                // so earlier stickers are gone by the time the new one is added.
                stickerView.removeAllStickers();
                // A TextSticker carries the picture. Its text is set but painted in
                // Color.TRANSPARENT, and the picture itself is attached with setDrawable a few
                // lines down.
                TextSticker sticker = new TextSticker(getApplicationContext());
                sticker.setText("Hello");
                sticker.setTextColor(Color.TRANSPARENT);
                sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                sticker.resizeText();
                // Example: tapping the third cell gives position 2, so the drawable comes from
                // sticker_imgSale[2]. This array must be the same one the adapter displays;
                // otherwise positions would point at the wrong picture or past the end of the
                // array.
                sticker.setDrawable(getResources().getDrawable(sticker_imgSale[position]));

                stickerView.addSticker(sticker);
                // Unlocking and constraining run on every pick, after the sticker is added, so the
                // view ends up with the same settings whichever category the sticker came from.
                stickerView.setLocked(false);
                stickerView.setConstrained(true);
                // Dismissing right away allows one pick per opening. Placing another sticker needs
                // another call to showStickerDialog, which builds a fresh dialog.
                dialog.dismiss();

            }
        });

        // Tapping Sale restores the start state and binds a new adapter and listener to the Sale
        // grid, replacing the ones set above.
        Sale.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Every category handler sets all eleven grids, so exactly one grid is VISIBLE
                // afterwards, no matter which one was shown before.
                gridSale.setVisibility(View.VISIBLE);
                gridNew.setVisibility(View.GONE);
                gridComingSoon.setVisibility(View.GONE);
                gridFestival.setVisibility(View.GONE);
                gridBirthday.setVisibility(View.GONE);
                gridLove.setVisibility(View.GONE);
                gridEmoji.setVisibility(View.GONE);
                gridJewellery.setVisibility(View.GONE);
                gridSpeechSticker.setVisibility(View.GONE);
                gridCuteFace.setVisibility(View.GONE);
                gridFood.setVisibility(View.GONE);

                // ------------------- Sale Sticker ----------------------------
                StickerAdapter saleStickerAdapter = new StickerAdapter(getApplicationContext(), sticker_imgSale);
                // A new adapter is built on every tap, even when the grid already has one. The
                // newest adapter replaces the old, so tapping Sale twice leaves only the second.
                gridSale.setAdapter(saleStickerAdapter);
                gridSale.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // The same steps run in every category listener: mark t, build a sticker
                        // whose text is transparent, clear stickerView, attach the drawable, add
                        // the sticker, unlock, constrain, then dismiss.
                        t = 1;
                        TextSticker sticker = new TextSticker(getApplicationContext());
                        sticker.setText(" ");
                        sticker.setTextColor(Color.TRANSPARENT);
                        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        sticker.resizeText();
                        // The sticker is already built at this point, but clearing still comes
                        // before addSticker, so the new sticker is added to an emptied view.
                        stickerView.removeAllStickers();
                        // position indexes sticker_imgSale, the same array the adapter above was
                        // given.
                        sticker.setDrawable(getResources().getDrawable(sticker_imgSale[position]));
                        stickerView.addSticker(sticker);
                        stickerView.setLocked(false);
                        stickerView.setConstrained(true);
                        dialog.dismiss();

                    }
                });
            }
        });
        // New category. It follows the same switch-and-bind pattern as Sale, using gridNew and
        // sticker_imgNew.
        New.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gridSale.setVisibility(View.GONE);
                gridNew.setVisibility(View.VISIBLE);
                gridComingSoon.setVisibility(View.GONE);
                gridFestival.setVisibility(View.GONE);
                gridBirthday.setVisibility(View.GONE);
                gridLove.setVisibility(View.GONE);
                gridEmoji.setVisibility(View.GONE);
                gridJewellery.setVisibility(View.GONE);
                gridSpeechSticker.setVisibility(View.GONE);
                gridCuteFace.setVisibility(View.GONE);
                gridFood.setVisibility(View.GONE);

                // gridNew gets its first adapter only here, so it shows nothing until this image
                // has been tapped at least once.
                StickerAdapter newStickerAdapter = new StickerAdapter(getApplicationContext(),sticker_imgNew);
                gridNew.setAdapter(newStickerAdapter);
                gridNew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        t = 1;
                        TextSticker sticker = new TextSticker(getApplicationContext());
                        sticker.setText(" ");
                        sticker.setTextColor(Color.TRANSPARENT);
                        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        sticker.resizeText();
                        stickerView.removeAllStickers();
                        // position indexes sticker_imgNew, the array the adapter was built with.
                        // For example, the first cell gives position 0 and places
                        // sticker_imgNew[0].
                        sticker.setDrawable(getResources().getDrawable(sticker_imgNew[position]));
                        stickerView.addSticker(sticker);
                        stickerView.setLocked(false);
                        stickerView.setConstrained(true);
                        // Closing here ends the dialog; the grids and adapters built in this call
                        // are not reused.
                        dialog.dismiss();

                    }
                });
            }
        });
        // Coming soon category, bound to sticker_imgComingSoon; after this handler runs, only
        // gridComingSoon is VISIBLE.
        comingsoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gridSale.setVisibility(View.GONE);
                gridNew.setVisibility(View.GONE);
                gridComingSoon.setVisibility(View.VISIBLE);
                gridFestival.setVisibility(View.GONE);
                gridBirthday.setVisibility(View.GONE);
                gridLove.setVisibility(View.GONE);
                gridEmoji.setVisibility(View.GONE);
                gridJewellery.setVisibility(View.GONE);
                gridSpeechSticker.setVisibility(View.GONE);
                gridCuteFace.setVisibility(View.GONE);
                gridFood.setVisibility(View.GONE);

                // The adapter and the item listener both read sticker_imgComingSoon, which keeps
                // grid position and array index in step.
                StickerAdapter comingsoonStickerAdapter = new StickerAdapter(getApplicationContext(), sticker_imgComingSoon);
                gridComingSoon.setAdapter(comingsoonStickerAdapter);
                gridComingSoon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        t = 1;
                        TextSticker sticker = new TextSticker(getApplicationContext());
                        sticker.setText(" ");
                        sticker.setTextColor(Color.TRANSPARENT);
                        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        sticker.resizeText();
                        stickerView.removeAllStickers();
                        // A position at or past the end of sticker_imgComingSoon would throw here,
                        // which is why the array must match the adapter's.
                        sticker.setDrawable(getResources().getDrawable(sticker_imgComingSoon[position]));
                        stickerView.addSticker(sticker);
                        stickerView.setLocked(false);
                        stickerView.setConstrained(true);
                        dialog.dismiss();

                    }
                });

            }
        });
        // Festival category. It runs the same switch-and-bind steps, using gridFestival and
        // sticker_imgFestival.
        festival.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                gridSale.setVisibility(View.GONE);
                gridNew.setVisibility(View.GONE);
                gridComingSoon.setVisibility(View.GONE);
                gridFestival.setVisibility(View.VISIBLE);
                gridBirthday.setVisibility(View.GONE);
                gridLove.setVisibility(View.GONE);
                gridEmoji.setVisibility(View.GONE);
                gridJewellery.setVisibility(View.GONE);
                gridSpeechSticker.setVisibility(View.GONE);
                gridCuteFace.setVisibility(View.GONE);
                gridFood.setVisibility(View.GONE);

                // Rebuilt on every tap of the festival image, like the other category adapters.
                StickerAdapter festivalStickerAdapter = new StickerAdapter(getApplicationContext(), sticker_imgFestival);
                gridFestival.setAdapter(festivalStickerAdapter);
                gridFestival.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        t = 1;
                        TextSticker sticker = new TextSticker(getApplicationContext());
                        sticker.setText(" ");
                        sticker.setTextColor(Color.TRANSPARENT);
                        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        sticker.resizeText();
                        stickerView.removeAllStickers();
                        sticker.setDrawable(getResources().getDrawable(sticker_imgFestival[position]));
                        stickerView.addSticker(sticker);
                        stickerView.setLocked(false);
                        stickerView.setConstrained(true);
                        dialog.dismiss();

                    }
                });

            }
        });
        // Birthday category. For example, tapping this image and then the fifth cell gives
        // position 4 and places sticker_imgBirthday[4].
        birthdaY.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                gridSale.setVisibility(View.GONE);
                gridNew.setVisibility(View.GONE);
                gridComingSoon.setVisibility(View.GONE);
                gridFestival.setVisibility(View.GONE);
                gridBirthday.setVisibility(View.VISIBLE);
                gridLove.setVisibility(View.GONE);
                gridEmoji.setVisibility(View.GONE);
                gridJewellery.setVisibility(View.GONE);
                gridSpeechSticker.setVisibility(View.GONE);
                gridCuteFace.setVisibility(View.GONE);
                gridFood.setVisibility(View.GONE);

                // Bound to sticker_imgBirthday, the same array the item listener below indexes.
                StickerAdapter birthdayStickerAdapter = new StickerAdapter(getApplicationContext(), sticker_imgBirthday);
                gridBirthday.setAdapter(birthdayStickerAdapter);
                gridBirthday.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        t = 1;
                        TextSticker sticker = new TextSticker(getApplicationContext());
                        sticker.setText(" ");
                        sticker.setTextColor(Color.TRANSPARENT);
                        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        sticker.resizeText();
                        stickerView.removeAllStickers();
                        sticker.setDrawable(getResources().getDrawable(sticker_imgBirthday[position]));
                        stickerView.addSticker(sticker);
                        stickerView.setLocked(false);
                        stickerView.setConstrained(true);
                        dialog.dismiss();

                    }
                });

            }
        });
        // Love category. It runs the same steps, using gridLove and sticker_imgLove.
        love.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                gridSale.setVisibility(View.GONE);
                gridNew.setVisibility(View.GONE);
                gridComingSoon.setVisibility(View.GONE);
                gridFestival.setVisibility(View.GONE);
                gridBirthday.setVisibility(View.GONE);
                gridLove.setVisibility(View.VISIBLE);
                gridEmoji.setVisibility(View.GONE);
                gridJewellery.setVisibility(View.GONE);
                gridSpeechSticker.setVisibility(View.GONE);
                gridCuteFace.setVisibility(View.GONE);
                gridFood.setVisibility(View.GONE);

                // Until this runs, gridLove has no adapter and shows no cells.
                StickerAdapter loveStickerAdapter = new StickerAdapter(getApplicationContext(), sticker_imgLove);
                gridLove.setAdapter(loveStickerAdapter);
                gridLove.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        t = 1;
                        TextSticker sticker = new TextSticker(getApplicationContext());
                        sticker.setText(" ");
                        sticker.setTextColor(Color.TRANSPARENT);
                        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        sticker.resizeText();
                        stickerView.removeAllStickers();
                        // The drawable comes from sticker_imgLove at the tapped position.
                        sticker.setDrawable(getResources().getDrawable(sticker_imgLove[position]));
                        stickerView.addSticker(sticker);
                        stickerView.setLocked(false);
                        stickerView.setConstrained(true);
                        dialog.dismiss();

                    }
                });

            }
        });
        // Emoji category. It runs the same steps, using gridEmoji and sticker_imgEmoji.
        emoji.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                gridSale.setVisibility(View.GONE);
                gridNew.setVisibility(View.GONE);
                gridComingSoon.setVisibility(View.GONE);
                gridFestival.setVisibility(View.GONE);
                gridBirthday.setVisibility(View.GONE);
                gridLove.setVisibility(View.GONE);
                gridEmoji.setVisibility(View.VISIBLE);
                gridJewellery.setVisibility(View.GONE);
                gridSpeechSticker.setVisibility(View.GONE);
                gridCuteFace.setVisibility(View.GONE);
                gridFood.setVisibility(View.GONE);

                // Bound to sticker_imgEmoji, matching the index lookup in the listener below.
                StickerAdapter emojiStickerAdapter = new StickerAdapter(getApplicationContext(), sticker_imgEmoji);
                gridEmoji.setAdapter(emojiStickerAdapter);
                gridEmoji.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        t = 1;
                        TextSticker sticker = new TextSticker(getApplicationContext());
                        sticker.setText(" ");
                        sticker.setTextColor(Color.TRANSPARENT);
                        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        sticker.resizeText();
                        stickerView.removeAllStickers();
                        sticker.setDrawable(getResources().getDrawable(sticker_imgEmoji[position]));
                        stickerView.addSticker(sticker);
                        stickerView.setLocked(false);
                        stickerView.setConstrained(true);
                        dialog.dismiss();

                    }
                });

            }
        });
        // Jewellery category, driven by the jwellery ImageView, with gridJewellery and
        // sticker_imgJewellery.
        jwellery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                gridSale.setVisibility(View.GONE);
                gridNew.setVisibility(View.GONE);
                gridComingSoon.setVisibility(View.GONE);
                gridFestival.setVisibility(View.GONE);
                gridBirthday.setVisibility(View.GONE);
                gridLove.setVisibility(View.GONE);
                gridEmoji.setVisibility(View.GONE);
                gridJewellery.setVisibility(View.VISIBLE);
                gridSpeechSticker.setVisibility(View.GONE);
                gridCuteFace.setVisibility(View.GONE);
                gridFood.setVisibility(View.GONE);

                // Bound to sticker_imgJewellery, the array the item listener indexes by position.
                StickerAdapter jwelleryStickerAdapter = new StickerAdapter(getApplicationContext(), sticker_imgJewellery);
                gridJewellery.setAdapter(jwelleryStickerAdapter);
                gridJewellery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        t = 1;
                        TextSticker sticker = new TextSticker(getApplicationContext());
                        sticker.setText(" ");
                        sticker.setTextColor(Color.TRANSPARENT);
                        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        sticker.resizeText();
                        stickerView.removeAllStickers();
                        sticker.setDrawable(getResources().getDrawable(sticker_imgJewellery[position]));
                        stickerView.addSticker(sticker);
                        stickerView.setLocked(false);
                        stickerView.setConstrained(true);
                        dialog.dismiss();
                    }
                });

            }
        });
        // Speech sticker category. It runs the same steps, using gridSpeechSticker and
        // sticker_imgSpeechSticker.
        sSticker.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                gridSale.setVisibility(View.GONE);
                gridNew.setVisibility(View.GONE);
                gridComingSoon.setVisibility(View.GONE);
                gridFestival.setVisibility(View.GONE);
                gridBirthday.setVisibility(View.GONE);
                gridLove.setVisibility(View.GONE);
                gridEmoji.setVisibility(View.GONE);
                gridJewellery.setVisibility(View.GONE);
                gridSpeechSticker.setVisibility(View.VISIBLE);
                gridCuteFace.setVisibility(View.GONE);
                gridFood.setVisibility(View.GONE);

                // This local adapter reuses the name sSticker. Inside this handler the name means
                // the adapter, not the category ImageView; Java allows this because the anonymous
                // class method opens a new scope.
                StickerAdapter sSticker = new StickerAdapter(getApplicationContext(), sticker_imgSpeechSticker);
                gridSpeechSticker.setAdapter(sSticker);
                gridSpeechSticker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        t = 1;
                        TextSticker sticker = new TextSticker(getApplicationContext());
                        sticker.setText(" ");
                        sticker.setTextColor(Color.TRANSPARENT);
                        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        sticker.resizeText();
                        stickerView.removeAllStickers();
                        // position indexes sticker_imgSpeechSticker, the array the adapter was
                        // just given.
                        sticker.setDrawable(getResources().getDrawable(sticker_imgSpeechSticker[position]));
                        stickerView.addSticker(sticker);
                        stickerView.setLocked(false);
                        stickerView.setConstrained(true);
                        dialog.dismiss();
                    }
                });

            }
        });
        // Cute face category. It runs the same steps, using gridCuteFace and sticker_imgCuteFace.
        cuteFace.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                gridSale.setVisibility(View.GONE);
                gridNew.setVisibility(View.GONE);
                gridComingSoon.setVisibility(View.GONE);
                gridFestival.setVisibility(View.GONE);
                gridBirthday.setVisibility(View.GONE);
                gridLove.setVisibility(View.GONE);
                gridEmoji.setVisibility(View.GONE);
                gridJewellery.setVisibility(View.GONE);
                gridSpeechSticker.setVisibility(View.GONE);
                gridCuteFace.setVisibility(View.VISIBLE);
                gridFood.setVisibility(View.GONE);

                // Bound to sticker_imgCuteFace, and rebuilt on each tap of the cute face image.
                StickerAdapter cuteFaceAdapter = new StickerAdapter(getApplicationContext(), sticker_imgCuteFace);
                gridCuteFace.setAdapter(cuteFaceAdapter);
                gridCuteFace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        t = 1;
                        TextSticker sticker = new TextSticker(getApplicationContext());
                        sticker.setText(" ");
                        sticker.setTextColor(Color.TRANSPARENT);
                        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        sticker.resizeText();
                        stickerView.removeAllStickers();
                        sticker.setDrawable(getResources().getDrawable(sticker_imgCuteFace[position]));
                        stickerView.addSticker(sticker);
                        stickerView.setLocked(false);
                        stickerView.setConstrained(true);
                        dialog.dismiss();
                    }
                });

            }
        });
        // Food category, the last of the eleven. It runs the same steps, using gridFood and
        // sticker_imgFood.
        food.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                gridSale.setVisibility(View.GONE);
                gridNew.setVisibility(View.GONE);
                gridComingSoon.setVisibility(View.GONE);
                gridFestival.setVisibility(View.GONE);
                gridBirthday.setVisibility(View.GONE);
                gridLove.setVisibility(View.GONE);
                gridEmoji.setVisibility(View.GONE);
                gridJewellery.setVisibility(View.GONE);
                gridSpeechSticker.setVisibility(View.GONE);
                gridCuteFace.setVisibility(View.GONE);
                gridFood.setVisibility(View.VISIBLE);

                // Bound to sticker_imgFood, the same array the listener below reads.
                StickerAdapter foodAdapter = new StickerAdapter(getApplicationContext(), sticker_imgFood);
                gridFood.setAdapter(foodAdapter);
                gridFood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        t = 1;
                        TextSticker sticker = new TextSticker(getApplicationContext());
                        sticker.setText(" ");
                        sticker.setTextColor(Color.TRANSPARENT);
                        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        sticker.resizeText();
                        stickerView.removeAllStickers();
                        // For example, the second cell gives position 1 and places
                        // sticker_imgFood[1].
                        sticker.setDrawable(getResources().getDrawable(sticker_imgFood[position]));
                        stickerView.addSticker(sticker);
                        stickerView.setLocked(false);
                        stickerView.setConstrained(true);
                        dialog.dismiss();
                    }
                });

            }
        });

        // The dialog is shown only after every view lookup and listener is in place, and by then
        // the Sale grid already has its adapter.
        dialog.show();

    }


    /*
     * 1001: a music track was picked, play it in a loop over the muted video.
     * 1002: a template was picked, set its background and preset texts for the current aspect ratio.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Runs the inherited result handling before this activity reads the intent, so
        // BaseActivity's handling always comes first.
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is never consulted, so any result with non-null data is acted on. A null
        // Intent skips both the music and the template handling completely.
        if (data != null) {
            if (requestCode == 1001) {
                // The indicators are switched before the track is opened, so the check mark shows
                // even if the player cannot be created below.
                img_nomusic_check.setVisibility(View.GONE);
                img_music_check.setVisibility(View.VISIBLE);
                // Path or URI string of the chosen track. Uri.parse and Global.musicPath both
                // receive exactly this value.
                String select_path = data.getStringExtra("music_path_video");

                // The listener fires the next time the VideoView finishes preparing, not at this
                // call. A VideoView keeps a single prepared listener, so each music pick replaces
                // the previous one.
                mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {

                        // Gain 0 on both the left and right channel silences the video's
                        // soundtrack, while the music player below uses 1 on both.
                        mp.setVolume(0, 0);
                        // Starting inside the prepared callback means the video only begins after
                        // it is muted, never briefly with its own sound.
                        mVideoView.start();
                    }
                });
                // These flags are set before the player is built, so they report audio as added
                // even when opening the track fails in the try below.
                n = 1;
                Global.isAddAudio = true;


                // Player creation and start are guarded together. If create returns null, the next
                // call throws NullPointerException and the catch only prints the stack trace,
                // leaving no music running.
                try {
                    // A track picked before stops and is freed, so only the new one plays.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    // MediaPlayer.create prepares the source synchronously before returning, so a
                    // slow or remote source holds up this callback.
                    mediaPlayer = MediaPlayer.create(this, Uri.parse(select_path));
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                    // Looping is enabled because the music player is not linked to the video:
                    // without it the track would stop at its end while the video keeps playing.
                    mediaPlayer.setLooping(true);
                    // 1 is full gain on each channel, the opposite of the 0 applied to the video's
                    // own player in the listener above.
                    mediaPlayer.setVolume(1, 1);
                    mediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Assigned outside the try, so Global.musicPath records the chosen path even when
                // creating or starting the player threw.
                Global.musicPath = select_path;
            }
        }

        // Checked separately from the music block. The two request codes cannot both match, so at
        // most one block does work per result.
        if (requestCode == 1002){
            if(data!=null) {
                // frag tells how the three background variants are delivered: 1 means strings for
                // Glide, 2 means encoded image bytes. A missing extra counts as 1, and any other
                // value leaves the background untouched while templates still apply.
                int frag = data.getIntExtra("frag", 1);
                // A missing temp_id falls back to 1. For example, an intent with frag=2 and no
                // temp_id decodes the bytes and then builds template 1's three captions.
                temp_id = data.getIntExtra("temp_id", 1);

                // Marks that a template has been applied; set before any layout work, so it is 1
                // even if a later step throws.
                t = 1;

                // All three variants are read, but only the one matching scal is loaded; the other
                // two strings are ignored.
                if (frag == 1) {
                    String img_ver = data.getStringExtra("img_ver");
                    String img_hor = data.getStringExtra("img_hor");
                    String img_square = data.getStringExtra("img_square");

                    // Tall 360:640 output takes the vertical variant. Glide loads asynchronously,
                    // so the image can appear after the captions below are already placed.
                    if (scal.equals("scale=360:640")) {
                        Glide.with(this)
                                .load(img_ver)
                                .into(iv_temp);
                    }
                    // Wide 640:360 output takes the horizontal variant through the same
                    // asynchronous load.
                    if (scal.equals("scale=640:360")) {

                        Glide.with(this)
                                .load(img_hor)
                                .into(iv_temp);
                    }
                    // Square 420:420 output takes the square variant. With no match among the
                    // three, iv_temp keeps its previous image.
                    if (scal.equals("scale=420:420")) {
                        Glide.with(this)
                                .load(img_square)
                                .into(iv_temp);
                    }
                }

                // Byte delivery decodes the image on the thread running onActivityResult, the main
                // thread, before wrapping it in a drawable.
                if (frag == 2) {
                    // getByteArrayExtra returns null for an absent key. For the variant that scal
                    // selects, the ByteArrayInputStream constructor then throws
                    // NullPointerException.
                    byte[] img_ver = data.getByteArrayExtra("img_ver");
                    byte[] img_hor = data.getByteArrayExtra("img_hor");
                    byte[] img_square = data.getByteArrayExtra("img_square");
                    // Shared by the three size branches. Only one of them can assign it, because
                    // the scal strings exclude each other.
                    Bitmap roomBitmap;
                    if (scal.equals("scale=360:640")) {
                        ByteArrayInputStream inputStream = new ByteArrayInputStream(img_ver);

                    // decodeStream returns null when the bytes are not a decodable image format;
                    // the drawable then holds no bitmap and shows nothing.
                    roomBitmap = BitmapFactory.decodeStream(inputStream);
                        // Passing Resources gives the drawable the screen density, so the bitmap
                        // is scaled for the display rather than drawn at raw pixel size.
                        BitmapDrawable bmd = new BitmapDrawable(context.getResources(), roomBitmap);
                        // Replaces whatever an earlier Glide load or decode put into the view.
                        iv_temp.setImageDrawable(bmd);
                    }

                    if (scal.equals("scale=640:360")) {
                        ByteArrayInputStream inputStream = new ByteArrayInputStream(img_hor);


                    roomBitmap = BitmapFactory.decodeStream(inputStream);
                        BitmapDrawable bmd = new BitmapDrawable(context.getResources(), roomBitmap);
                        iv_temp.setImageDrawable(bmd);
                    }

                    if (scal.equals("scale=420:420")) {
                        // Same decode as the two branches above, applied to the square variant's
                        // bytes.
                        ByteArrayInputStream inputStream = new ByteArrayInputStream(img_square);
                        roomBitmap = BitmapFactory.decodeStream(inputStream);
                        BitmapDrawable bmd = new BitmapDrawable(context.getResources(), roomBitmap);
                        iv_temp.setImageDrawable(bmd);
                    }
                }
                // Template 1 uses three frames: top-left, top-right and bottom-center. Its tall
                // layout differs from the wide and square ones only in the top-right top margin,
                // 140 px instead of 30 px.
                if (temp_id == 1) {
                    // The same four calls open every template branch, before any frame is made
                    // visible. So the visibility settings that follow are the final ones for the
                    // frames this template uses.
                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    // getLayoutParams returns the frame's live params object, so the setMargins
                    // calls below change it in place. Passing it back through setLayoutParams at
                    // the end makes the frame lay out again with the new margins.
                    RelativeLayout.LayoutParams lp_top_left_text = (RelativeLayout.LayoutParams) fltxttopleft1.getLayoutParams();
                    RelativeLayout.LayoutParams lp_top_right_text = (RelativeLayout.LayoutParams) fltxttopright1.getLayoutParams();
                    RelativeLayout.LayoutParams lp_bottom_center = (RelativeLayout.LayoutParams) fltxtbottomcenter1.getLayoutParams();



                    /*
                     * set visibility
                     * */
                    fltxttopleft1.setVisibility(View.VISIBLE);
                    // Emptying the frame is what lets the same sticker be added again. A View that
                    // still has a parent makes addView throw IllegalStateException, and these
                    // stickers are the same objects on every pick.
                    fltxttopleft1.removeAllViews();

                    fltxttopright1.setVisibility(View.VISIBLE);
                    fltxttopright1.removeAllViews();

                    fltxtbottomcenter1.setVisibility(View.VISIBLE);
                    fltxtbottomcenter1.removeAllViews();


                    // Fonts are resolved on every template result. ResourcesCompat.getFont throws
                    // Resources.NotFoundException if a font resource cannot be loaded, which would
                    // stop the branch before any caption is added.
                    Typeface cooldots = ResourcesCompat.getFont(getApplicationContext(), R.font.cooldots);
                    Typeface bigdeydemo = ResourcesCompat.getFont(getApplicationContext(), R.font.bigdeydemo);
                    Typeface lithosproregular = ResourcesCompat.getFont(getApplicationContext(), R.font.lithosproregular);


                    /*
                     * temp 1
                     * */

                    if(scal.equals("scale=360:640")){
                        // setMargins takes left, top, right, bottom in pixels. Here that is 30
                        // left, 0 top, 5 right and 20 bottom, so the caption hugs the top edge.
                        lp_top_left_text.setMargins(30, 0, 5, 20);
                        sttxttopleft1.setText("you are heartly \n");
                        sttxttopleft1.setColor(Color.parseColor("#a27556"));
                        sttxttopleft1.setFontFamily(cooldots);
                        fltxttopleft1.addView(sttxttopleft1);

                        // A 140 px top margin pushes this caption well down the frame in the tall
                        // 360:640 size; the other two sizes use 30 px.
                        lp_top_right_text.setMargins(20, 140, 5, 20);
                        sttxttopright1.setText("invited");
                        sttxttopright1.setColor(Color.parseColor("#a27556"));
                        sttxttopright1.setFontFamily(bigdeydemo);
                        fltxttopright1.addView(sttxttopright1);


                        // Bottom-center margins are the same in all three sizes: 20 left, 15 top,
                        // 5 right, 5 bottom.
                        lp_bottom_center.setMargins(20, 15, 5, 5);
                        sttxtbottomcenter1.setText("CELEBRATING CHAD'S 8TH BIRTHDAY\n\n");
                        sttxtbottomcenter1.setColor(Color.parseColor("#a27556"));
                        sttxtbottomcenter1.setFontFamily(lithosproregular);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Wide variant, identical to the tall one except for the smaller top-right
                    // offset.
                    if(scal.equals("scale=640:360")){
                        lp_top_left_text.setMargins(30, 0, 5, 20);
                        sttxttopleft1.setText("you are heartly \n");
                        sttxttopleft1.setColor(Color.parseColor("#a27556"));
                        sttxttopleft1.setFontFamily(cooldots);
                        fltxttopleft1.addView(sttxttopleft1);

                        lp_top_right_text.setMargins(20, 30, 5, 20);
                        sttxttopright1.setText("invited");
                        sttxttopright1.setColor(Color.parseColor("#a27556"));
                        sttxttopright1.setFontFamily(bigdeydemo);
                        fltxttopright1.addView(sttxttopright1);


                        lp_bottom_center.setMargins(20, 15, 5, 5);
                        sttxtbottomcenter1.setText("CELEBRATING CHAD'S 8TH BIRTHDAY\n\n");
                        sttxtbottomcenter1.setColor(Color.parseColor("#a27556"));
                        sttxtbottomcenter1.setFontFamily(lithosproregular);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Square variant, identical to the wide one in text, colours, fonts and
                    // margins.
                    if(scal.equals("scale=420:420")){
                        lp_top_left_text.setMargins(30, 0, 5, 20);
                        sttxttopleft1.setText("you are heartly \n");
                        sttxttopleft1.setColor(Color.parseColor("#a27556"));
                        sttxttopleft1.setFontFamily(cooldots);
                        fltxttopleft1.addView(sttxttopleft1);

                        lp_top_right_text.setMargins(20, 30, 5, 20);
                        sttxttopright1.setText("invited");
                        sttxttopright1.setColor(Color.parseColor("#a27556"));
                        sttxttopright1.setFontFamily(bigdeydemo);
                        fltxttopright1.addView(sttxttopright1);


                        lp_bottom_center.setMargins(20, 15, 5, 5);
                        sttxtbottomcenter1.setText("CELEBRATING CHAD'S 8TH BIRTHDAY\n\n");
                        sttxtbottomcenter1.setColor(Color.parseColor("#a27556"));
                        sttxtbottomcenter1.setFontFamily(lithosproregular);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Gravity set on the RelativeLayout positions its child sticker inside the
                    // frame; TOP|LEFT pins it to the upper-left corner.
                    fltxttopleft1.setGravity(Gravity.TOP | Gravity.LEFT);
                    // Hands back the mutated params so the new margins take effect on the next
                    // layout pass.
                    fltxttopleft1.setLayoutParams(lp_top_left_text);
                    fltxttopright1.setGravity(Gravity.TOP | Gravity.RIGHT);
                    fltxttopright1.setLayoutParams(lp_top_right_text);
                    // BOTTOM|CENTER keeps the bottom edge. CENTER is 0x11 and BOTTOM is 0x50;
                    // their OR is 0x51, whose vertical bits are 0x50 (bottom) and horizontal bits
                    // 0x01 (centered). So the sticker sits at the bottom middle.
                    fltxtbottomcenter1.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                    fltxtbottomcenter1.setLayoutParams(lp_bottom_center);

                }

                // Templates 2 and 3 only run the four common calls. No frame is made visible
                // again, so the pick changes just the background.
                if (temp_id == 2) {


                        showImageInToast();
                        hideAllTextview();
                        hideSticker();
                        hideBorder();


                }

                if (temp_id == 3) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                }
                // Template 4 fills the same three frames as template 1 with other fonts and
                // colours. Every margin is 10 px, except the tall layout's top-right top margin of
                // 40 px.
                if (temp_id == 4) {


                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                    // Same live-params approach as template 1: mutate the three objects in place,
                    // then reassign them at the end.
                    RelativeLayout.LayoutParams lp_top_left_text = (RelativeLayout.LayoutParams) fltxttopleft1.getLayoutParams();
                    RelativeLayout.LayoutParams lp_top_right_text = (RelativeLayout.LayoutParams) fltxttopright1.getLayoutParams();
                    RelativeLayout.LayoutParams lp_bottom_center = (RelativeLayout.LayoutParams) fltxtbottomcenter1.getLayoutParams();



                    /*
                     * set visibility
                     * */
                    fltxttopleft1.setVisibility(View.VISIBLE);
                    // Emptied before re-adding for the same reason as in template 1: the stickers
                    // are shared objects and cannot have two parents.
                    fltxttopleft1.removeAllViews();

                    fltxttopright1.setVisibility(View.VISIBLE);
                    fltxttopright1.removeAllViews();

                    fltxtbottomcenter1.setVisibility(View.VISIBLE);
                    fltxtbottomcenter1.removeAllViews();


                    // Three typefaces, one per caption. The top-right caption also gets its own
                    // colour, unlike the other two.
                    Typeface black_jack = ResourcesCompat.getFont(getApplicationContext(), R.font.black_jack);
                    Typeface nautilus = ResourcesCompat.getFont(getApplicationContext(), R.font.nautilus);
                    Typeface majalla = ResourcesCompat.getFont(getApplicationContext(), R.font.majalla);


                    /*
                     * temp 4
                     * */

                    if(scal.equals("scale=360:640")){
                        lp_top_left_text.setMargins(10, 10, 10, 10);
                        // Only the tall variant appends two newlines to this line; the wide and
                        // square variants set the bare text.
                        sttxttopleft1.setText("Wish you a very\n\n");
                        sttxttopleft1.setColor(Color.parseColor("#83569b"));
                        sttxttopleft1.setFontFamily(black_jack);
                        fltxttopleft1.addView(sttxttopleft1);

                        // 40 px top margin in the tall size drops the second line below the first;
                        // the other sizes use 10 px.
                        lp_top_right_text.setMargins(10, 40, 10, 10);
                        sttxttopright1.setText("Happy Birthday");
                        sttxttopright1.setColor(Color.parseColor("#eac506"));
                        sttxttopright1.setFontFamily(nautilus);
                        fltxttopright1.addView(sttxttopright1);


                        lp_bottom_center.setMargins(10, 10, 10, 10);
                        // The embedded newline splits this message into two lines inside the
                        // single bottom-center sticker.
                        sttxtbottomcenter1.setText("May this day be full of fun, happiness and laughter!\n Have the happiest birthday ever!");
                        sttxtbottomcenter1.setColor(Color.parseColor("#83569b"));
                        sttxtbottomcenter1.setFontFamily(majalla);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Wide variant: all margins collapse to 10 px on every side.
                    if(scal.equals("scale=640:360")){
                        lp_top_left_text.setMargins(10, 10, 10, 10);
                        sttxttopleft1.setText("Wish you a very");
                        sttxttopleft1.setColor(Color.parseColor("#83569b"));
                        sttxttopleft1.setFontFamily(black_jack);
                        fltxttopleft1.addView(sttxttopleft1);

                        lp_top_right_text.setMargins(10, 10, 10, 10);
                        sttxttopright1.setText("Happy Birthday");
                        sttxttopright1.setColor(Color.parseColor("#eac506"));
                        sttxttopright1.setFontFamily(nautilus);
                        fltxttopright1.addView(sttxttopright1);


                        lp_bottom_center.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("May this day be full of fun, happiness and laughter!\n Have the happiest birthday ever!");
                        sttxtbottomcenter1.setColor(Color.parseColor("#83569b"));
                        sttxtbottomcenter1.setFontFamily(majalla);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Square variant, matching the wide one exactly.
                    if(scal.equals("scale=420:420")){
                        lp_top_left_text.setMargins(10, 10, 10, 10);
                        sttxttopleft1.setText("Wish you a very");
                        sttxttopleft1.setColor(Color.parseColor("#83569b"));
                        sttxttopleft1.setFontFamily(black_jack);
                        fltxttopleft1.addView(sttxttopleft1);

                        lp_top_right_text.setMargins(10, 10, 10, 10);
                        sttxttopright1.setText("Happy Birthday");
                        sttxttopright1.setColor(Color.parseColor("#eac506"));
                        sttxttopright1.setFontFamily(nautilus);
                        fltxttopright1.addView(sttxttopright1);


                        lp_bottom_center.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("May this day be full of fun, happiness and laughter!\n Have the happiest birthday ever!");
                        sttxtbottomcenter1.setColor(Color.parseColor("#83569b"));
                        sttxtbottomcenter1.setFontFamily(majalla);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Same corner and bottom-middle gravities as template 1, so only the contents
                    // differ between the two templates.
                    fltxttopleft1.setGravity(Gravity.TOP | Gravity.LEFT);
                    fltxttopleft1.setLayoutParams(lp_top_left_text);
                    fltxttopright1.setGravity(Gravity.TOP | Gravity.RIGHT);
                    fltxttopright1.setLayoutParams(lp_top_right_text);
                    fltxtbottomcenter1.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                    fltxtbottomcenter1.setLayoutParams(lp_bottom_center);

                }
                // Template 5 has no caption; only the background and the four common calls apply.
                if (temp_id == 5) {


                        showImageInToast();
                        hideAllTextview();
                        hideSticker();
                        hideBorder();

                }


                // Template 6 again uses the top-left, top-right and bottom-center frames. The tall
                // size moves the top-right caption down by 150 px; elsewhere margins are 10 px.
                if (temp_id == 6) {


                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    RelativeLayout.LayoutParams lp_top_left_text = (RelativeLayout.LayoutParams) fltxttopleft1.getLayoutParams();
                    RelativeLayout.LayoutParams lp_top_right_text = (RelativeLayout.LayoutParams) fltxttopright1.getLayoutParams();
                    RelativeLayout.LayoutParams lp_bottom_center = (RelativeLayout.LayoutParams) fltxtbottomcenter1.getLayoutParams();



                    /*
                     * set visibility
                     * */
                    fltxttopleft1.setVisibility(View.VISIBLE);
                    fltxttopleft1.removeAllViews();

                    fltxttopright1.setVisibility(View.VISIBLE);
                    fltxttopright1.removeAllViews();

                    fltxtbottomcenter1.setVisibility(View.VISIBLE);
                    fltxtbottomcenter1.removeAllViews();


                    // The first and third typefaces come from the same font resource, loaded twice
                    // into separate variables and given to different stickers.
                    Typeface bloggersans = ResourcesCompat.getFont(getApplicationContext(), R.font.bloggersans);
                    Typeface nautilus = ResourcesCompat.getFont(getApplicationContext(), R.font.nautilus);
                    Typeface bloggersans2 = ResourcesCompat.getFont(getApplicationContext(), R.font.bloggersans);


                    /*
                     * temp 6*/


                    if(scal.equals("scale=360:640")){
                        // 10 px on every side for the top-left caption in all three sizes.
                        lp_top_left_text.setMargins(10, 10, 10, 10);
                        sttxttopleft1.setText("you are heartly invited to");
                        sttxttopleft1.setColor(Color.parseColor("#1d85b6"));
                        sttxttopleft1.setFontFamily(bloggersans);
                        fltxttopleft1.addView(sttxttopleft1);

                        // The largest top offset among the templates, 150 px, used only in the
                        // tall layout.
                        lp_top_right_text.setMargins(10, 150, 10, 10);
                        sttxttopright1.setText("Birthday Party");
                        sttxttopright1.setColor(Color.parseColor("#6f2858"));
                        sttxttopright1.setFontFamily(nautilus);
                        fltxttopright1.addView(sttxttopright1);


                        // A two-line bottom caption; the newline inside the string sets the break.
                        lp_bottom_center.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("August 24th, 2019 at 8 o'clock pm\n The Magic Gardens, London.");
                        sttxtbottomcenter1.setColor(Color.parseColor("#6f2858"));
                        sttxtbottomcenter1.setFontFamily(bloggersans2);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Wide variant: same text and colours, top-right top margin 10 px.
                    if(scal.equals("scale=640:360")){
                        lp_top_left_text.setMargins(10, 10, 10, 10);
                        sttxttopleft1.setText("you are heartly invited to");
                        sttxttopleft1.setColor(Color.parseColor("#1d85b6"));
                        sttxttopleft1.setFontFamily(bloggersans);
                        fltxttopleft1.addView(sttxttopleft1);

                        lp_top_right_text.setMargins(10, 10, 10, 10);
                        sttxttopright1.setText("Birthday Party");
                        sttxttopright1.setColor(Color.parseColor("#6f2858"));
                        sttxttopright1.setFontFamily(nautilus);
                        fltxttopright1.addView(sttxttopright1);


                        lp_bottom_center.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("August 24th, 2019 at 8 o'clock pm\n The Magic Gardens, London.");
                        sttxtbottomcenter1.setColor(Color.parseColor("#6f2858"));
                        sttxtbottomcenter1.setFontFamily(bloggersans2);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Square variant, identical to the wide one.
                    if(scal.equals("scale=420:420")){
                        lp_top_left_text.setMargins(10, 10, 10, 10);
                        sttxttopleft1.setText("you are heartly invited to");
                        sttxttopleft1.setColor(Color.parseColor("#1d85b6"));
                        sttxttopleft1.setFontFamily(bloggersans);
                        fltxttopleft1.addView(sttxttopleft1);

                        lp_top_right_text.setMargins(10, 10, 10, 10);
                        sttxttopright1.setText("Birthday Party");
                        sttxttopright1.setColor(Color.parseColor("#6f2858"));
                        sttxttopright1.setFontFamily(nautilus);
                        fltxttopright1.addView(sttxttopright1);


                        lp_bottom_center.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("August 24th, 2019 at 8 o'clock pm\n The Magic Gardens, London.");
                        sttxtbottomcenter1.setColor(Color.parseColor("#6f2858"));
                        sttxtbottomcenter1.setFontFamily(bloggersans2);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Gravities match templates 1 and 4, which share this three-frame layout.
                    fltxttopleft1.setGravity(Gravity.TOP | Gravity.LEFT);
                    fltxttopleft1.setLayoutParams(lp_top_left_text);
                    fltxttopright1.setGravity(Gravity.TOP | Gravity.RIGHT);
                    fltxttopright1.setLayoutParams(lp_top_right_text);
                    fltxtbottomcenter1.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                    fltxtbottomcenter1.setLayoutParams(lp_bottom_center);

                }

                // Template 7 has no caption and only runs the four common calls.
                if (temp_id == 7) {

                        showImageInToast();
                        hideAllTextview();
                        hideSticker();
                        hideBorder();

                }

                // Template 8 also has no caption, but calls showImageInToast third instead of
                // first.
                if (temp_id == 8) {



                        hideAllTextview();
                        hideSticker();
                        showImageInToast();
                        hideBorder();


                }
                // Templates 9 to 15 carry no caption: each runs only the four common calls and
                // keeps the new background.
                if (temp_id == 9) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                }

                // Template 10, background only.
                if (temp_id == 10) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                }


                // Template 11, background only.
                if (temp_id == 11) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                }


                // Template 12, background only.
                if (temp_id == 12) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                }

                // Template 13, background only.
                if (temp_id == 13) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                }
                // Template 14, background only.
                if (temp_id == 14) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                }
                // Template 15, background only.
                if (temp_id == 15) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                }


                // Template 16 uses two right-side frames: bottomright1 for a short lead line and
                // bottomright2 for a two-line greeting. All margins are 10 px in every size.
                if (temp_id == 16) {


                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                    // Both frames are shown and emptied before their params are read; the order
                    // does not matter, since the params object is the same either way.
                    fltxtbottomright1.setVisibility(View.VISIBLE);
                    fltxtbottomright2.setVisibility(View.VISIBLE);
                    fltxtbottomright1.removeAllViews();
                    fltxtbottomright2.removeAllViews();

                    // Two separate live params objects, one per frame, each reassigned after the
                    // size branches.
                    RelativeLayout.LayoutParams lp_bottom_right1 = (RelativeLayout.LayoutParams) fltxtbottomright1.getLayoutParams();
                    RelativeLayout.LayoutParams lp_bottom_right2 = (RelativeLayout.LayoutParams) fltxtbottomright2.getLayoutParams();

                    // Two typefaces: one for the lead line and one for the greeting.
                    Typeface andromeda = ResourcesCompat.getFont(getApplicationContext(), R.font.andromeda);
                    Typeface chiller = ResourcesCompat.getFont(getApplicationContext(), R.font.chiller);

                    if(scal.equals("scale=360:640")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        lp_bottom_right2.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("WE WISH YOU A");
                        // Color.WHITE is the opaque constant 0xFFFFFFFF, so no parsing is needed
                        // here.
                        sttxtbottomright1.setColor(Color.WHITE);
                        sttxtbottomright1.setFontFamily(andromeda);
                        fltxtbottomright1.addView(sttxtbottomright1);

                        // Second sticker of this template, placed in its own frame so the two
                        // captions can be dragged independently of each other's parent.
                        sttxtbottomright2.setText("Merry \nChristmas");
                        sttxtbottomright2.setColor(Color.WHITE);
                        sttxtbottomright2.setFontFamily(chiller);
                        fltxtbottomright2.addView(sttxtbottomright2);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        lp_bottom_right2.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("WE WISH YOU A");
                        sttxtbottomright1.setColor(Color.WHITE);
                        sttxtbottomright1.setFontFamily(andromeda);
                        fltxtbottomright1.addView(sttxtbottomright1);

                        sttxtbottomright2.setText("Merry \nChristmas");
                        sttxtbottomright2.setColor(Color.WHITE);
                        sttxtbottomright2.setFontFamily(chiller);
                        fltxtbottomright2.addView(sttxtbottomright2);
                    }
                    // Square variant, identical again; only the background image differs between
                    // sizes.
                    if(scal.equals("scale=420:420")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        lp_bottom_right2.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("WE WISH YOU A");
                        sttxtbottomright1.setColor(Color.WHITE);
                        sttxtbottomright1.setFontFamily(andromeda);
                        fltxtbottomright1.addView(sttxtbottomright1);

                        sttxtbottomright2.setText("Merry \nChristmas");
                        sttxtbottomright2.setColor(Color.WHITE);
                        sttxtbottomright2.setFontFamily(chiller);
                        fltxtbottomright2.addView(sttxtbottomright2);
                    }
                    // RIGHT|CENTER is 0x05|0x11 = 0x15. Its horizontal bits are 0x05 (right) and
                    // its vertical bits 0x10 (center), so this caption sits halfway down the right
                    // edge while bottomright2 takes the corner.
                    fltxtbottomright1.setGravity(Gravity.RIGHT | Gravity.CENTER);
                    fltxtbottomright1.setLayoutParams(lp_bottom_right1);

                    // BOTTOM|RIGHT puts the greeting in the lower-right corner under the lead
                    // line.
                    fltxtbottomright2.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                    fltxtbottomright2.setLayoutParams(lp_bottom_right2);


                }

                // Template 17 pairs the top-right frame with the center-right frame. All sizes use
                // margins of 20 left, 20 top, 20 right and 5 bottom for both.
                if (temp_id == 17) {


                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    // Both frames are shown and emptied before their stickers are re-added.
                    fltxttopright1.setVisibility(View.VISIBLE);
                    fltxtcenterright2.setVisibility(View.VISIBLE);
                    fltxttopright1.removeAllViews();
                    fltxtcenterright2.removeAllViews();

                    RelativeLayout.LayoutParams lp_top_right1 = (RelativeLayout.LayoutParams) fltxttopright1.getLayoutParams();
                    RelativeLayout.LayoutParams lp_center_right2 = (RelativeLayout.LayoutParams) fltxtcenterright2.getLayoutParams();

                    // One typeface for the heading and one for the subtitle.
                    Typeface juice_light = ResourcesCompat.getFont(getApplicationContext(), R.font.juice_light);
                    Typeface cinzelregular = ResourcesCompat.getFont(getApplicationContext(), R.font.cinzelregular);

                    if(scal.equals("scale=360:640")){
                        // Shared margins: 20 px on three sides and 5 px at the bottom, for both
                        // frames.
                        lp_top_right1.setMargins(20, 20, 20, 5);
                        lp_center_right2.setMargins(20, 20, 20, 5);
                        sttxttopright1.setText("Happy \n DIWALI");
                        sttxttopright1.setColor(Color.WHITE);
                        sttxttopright1.setFontFamily(juice_light);
                        fltxttopright1.addView(sttxttopright1);

                        sttxtcenterright2.setText("festival of lights\n");
                        sttxtcenterright2.setColor(Color.WHITE);
                        // Only the tall branch calls setLine(3). In the other two sizes the reused
                        // sticker keeps whatever line setting it last had.
                        sttxtcenterright2.setLine(3);
                        sttxtcenterright2.setFontFamily(cinzelregular);
                        fltxtcenterright2.addView(sttxtcenterright2);
                    }
                    // Wide variant: same text, colour and fonts, without the setLine call.
                    if(scal.equals("scale=640:360")){
                        lp_top_right1.setMargins(20, 20, 20, 5);
                        lp_center_right2.setMargins(20, 20, 20, 5);
                        sttxttopright1.setText("Happy \n DIWALI");
                        sttxttopright1.setColor(Color.WHITE);
                        sttxttopright1.setFontFamily(juice_light);
                        fltxttopright1.addView(sttxttopright1);

                        sttxtcenterright2.setText("festival of lights\n");
                        sttxtcenterright2.setColor(Color.WHITE);
                        sttxtcenterright2.setFontFamily(cinzelregular);
                        fltxtcenterright2.addView(sttxtcenterright2);
                    }
                    // Square variant, matching the wide one.
                    if(scal.equals("scale=420:420")){
                        lp_top_right1.setMargins(20, 20, 20, 5);
                        lp_center_right2.setMargins(20, 20, 20, 5);
                        sttxttopright1.setText("Happy \n DIWALI");
                        sttxttopright1.setColor(Color.WHITE);
                        sttxttopright1.setFontFamily(juice_light);
                        fltxttopright1.addView(sttxttopright1);

                        sttxtcenterright2.setText("festival of lights\n");
                        sttxtcenterright2.setColor(Color.WHITE);
                        sttxtcenterright2.setFontFamily(cinzelregular);
                        fltxtcenterright2.addView(sttxtcenterright2);
                    }
                    fltxttopright1.setGravity(Gravity.TOP | Gravity.RIGHT);
                    fltxttopright1.setLayoutParams(lp_top_right1);

                    // RIGHT|CENTER centers this subtitle vertically on the right edge, below the
                    // top-right heading.
                    fltxtcenterright2.setGravity(Gravity.RIGHT | Gravity.CENTER);
                    fltxtcenterright2.setLayoutParams(lp_center_right2);


                }

                // Template 18 uses one bottom-left frame with a two-line white caption and 10 px
                // margins in every size.
                if (temp_id == 18) {


                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    RelativeLayout.LayoutParams lp_bottom_left1 = (RelativeLayout.LayoutParams) fltxtbottomleft1.getLayoutParams();
                    // Shown and emptied after its params are read; the params object stays the
                    // same across removeAllViews.
                    fltxtbottomleft1.setVisibility(View.VISIBLE);
                    fltxtbottomleft1.removeAllViews();


                    // Single typeface for the only caption.
                    Typeface nautilus = ResourcesCompat.getFont(getApplicationContext(), R.font.nautilus);

                    if(scal.equals("scale=360:640")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("merry \nchristmas");
                        sttxtbottomleft1.setColor(Color.WHITE);
                        sttxtbottomleft1.setFontFamily(nautilus);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    if(scal.equals("scale=640:360")){
                        // Wide variant, identical to the tall one.
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("merry \nchristmas");
                        sttxtbottomleft1.setColor(Color.WHITE);
                        sttxtbottomleft1.setFontFamily(nautilus);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("merry \nchristmas");
                        sttxtbottomleft1.setColor(Color.WHITE);
                        sttxtbottomleft1.setFontFamily(nautilus);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    // BOTTOM|LEFT pins the caption to the lower-left corner.
                    fltxtbottomleft1.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                    fltxtbottomleft1.setLayoutParams(lp_bottom_left1);

                }

                // Template 19 uses one bottom-right frame with a two-line white caption and 10 px
                // margins.
                if (temp_id == 19) {


                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    RelativeLayout.LayoutParams lp_bottom_right1 = (RelativeLayout.LayoutParams) fltxtbottomright1.getLayoutParams();

                    fltxtbottomright1.setVisibility(View.VISIBLE);
                    fltxtbottomright1.removeAllViews();

                    // Same typeface resource as templates 4, 6 and 18, reloaded for this branch.
                    Typeface nautilus = ResourcesCompat.getFont(getApplicationContext(), R.font.nautilus);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Happy \nst. patrick's day");
                        sttxtbottomright1.setColor(Color.WHITE);
                        sttxtbottomright1.setFontFamily(nautilus);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Happy \nst. patrick's day");
                        sttxtbottomright1.setColor(Color.WHITE);
                        sttxtbottomright1.setFontFamily(nautilus);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Happy \nst. patrick's day");
                        sttxtbottomright1.setColor(Color.WHITE);
                        sttxtbottomright1.setFontFamily(nautilus);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // BOTTOM|RIGHT keeps the caption in the lower-right corner.
                    fltxtbottomright1.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                    fltxtbottomright1.setLayoutParams(lp_bottom_right1);

                }

                // Template 20 stacks three captions down the left side: top, vertical center and
                // bottom. Every frame gets 10 px margins in each size.
                if (temp_id == 20) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    // Three live params objects, one for each left-side frame.
                    RelativeLayout.LayoutParams lp_top_left1 = (RelativeLayout.LayoutParams) fltxttopleft1.getLayoutParams();
                    RelativeLayout.LayoutParams lp_center_left1 = (RelativeLayout.LayoutParams) fltxtcenterleft1.getLayoutParams();
                    RelativeLayout.LayoutParams lp_bottom_left1 = (RelativeLayout.LayoutParams) fltxtbottomleft1.getLayoutParams();

                    // All three frames are shown before any is emptied. Both steps finish before
                    // the size branches add stickers.
                    fltxttopleft1.setVisibility(View.VISIBLE);
                    fltxtcenterleft1.setVisibility(View.VISIBLE);
                    fltxtbottomleft1.setVisibility(View.VISIBLE);

                    fltxttopleft1.removeAllViews();
                    fltxtcenterleft1.removeAllViews();
                    fltxtbottomleft1.removeAllViews();

                    // A different typeface for each of the three left-side lines.
                    Typeface papyrus = ResourcesCompat.getFont(getApplicationContext(), R.font.papyrus);
                    Typeface autumninnovember = ResourcesCompat.getFont(getApplicationContext(), R.font.autumninnovember);
                    Typeface reeyregular = ResourcesCompat.getFont(getApplicationContext(), R.font.reey_regular);

                    if(scal.equals("scale=360:640")){
                        // All three margin sets are applied before any sticker is added; they only
                        // take effect when the params are reassigned below.
                        lp_top_left1.setMargins(10, 10, 10, 10);
                        lp_center_left1.setMargins(10, 10, 10, 10);
                        lp_bottom_left1.setMargins(10, 10, 10, 10);

                        sttxttopleft1.setText("We wish you a");
                        sttxttopleft1.setColor(Color.WHITE);
                        sttxttopleft1.setFontFamily(papyrus);
                        fltxttopleft1.addView(sttxttopleft1);

                        // The middle line goes in the center-left frame, between the top and
                        // bottom captions.
                        sttxtcenterleft1.setText("merry christmas\n");
                        sttxtcenterleft1.setColor(Color.WHITE);
                        sttxtcenterleft1.setFontFamily(autumninnovember);
                        fltxtcenterleft1.addView(sttxtcenterleft1);

                        sttxtbottomleft1.setText("& happy new year");
                        sttxtbottomleft1.setColor(Color.WHITE);
                        sttxtbottomleft1.setFontFamily(reeyregular);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_top_left1.setMargins(10, 10, 10, 10);
                        lp_center_left1.setMargins(10, 10, 10, 10);
                        lp_bottom_left1.setMargins(10, 10, 10, 10);

                        sttxttopleft1.setText("We wish you a");
                        sttxttopleft1.setColor(Color.WHITE);
                        sttxttopleft1.setFontFamily(papyrus);
                        fltxttopleft1.addView(sttxttopleft1);

                        sttxtcenterleft1.setText("merry christmas\n");
                        sttxtcenterleft1.setColor(Color.WHITE);
                        sttxtcenterleft1.setFontFamily(autumninnovember);
                        fltxtcenterleft1.addView(sttxtcenterleft1);

                        sttxtbottomleft1.setText("& happy new year");
                        sttxtbottomleft1.setColor(Color.WHITE);
                        sttxtbottomleft1.setFontFamily(reeyregular);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    // Square variant, identical again.
                    if(scal.equals("scale=420:420")){
                        lp_top_left1.setMargins(10, 10, 10, 10);
                        lp_center_left1.setMargins(10, 10, 10, 10);
                        lp_bottom_left1.setMargins(10, 10, 10, 10);

                        sttxttopleft1.setText("We wish you a");
                        sttxttopleft1.setColor(Color.WHITE);
                        sttxttopleft1.setFontFamily(papyrus);
                        fltxttopleft1.addView(sttxttopleft1);

                        sttxtcenterleft1.setText("merry christmas\n");
                        sttxtcenterleft1.setColor(Color.WHITE);
                        sttxtcenterleft1.setFontFamily(autumninnovember);
                        fltxtcenterleft1.addView(sttxtcenterleft1);

                        sttxtbottomleft1.setText("& happy new year");
                        sttxtbottomleft1.setColor(Color.WHITE);
                        sttxtbottomleft1.setFontFamily(reeyregular);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    fltxttopleft1.setGravity(Gravity.TOP | Gravity.LEFT);
                    fltxttopleft1.setLayoutParams(lp_top_left1);

                    // CENTER_VERTICAL|LEFT is 0x10|0x03 = 0x13: vertically centered, left-aligned.
                    // So this line sits midway between the other two.
                    fltxtcenterleft1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    fltxtcenterleft1.setLayoutParams(lp_center_left1);

                    // BOTTOM|LEFT places the last line in the lower-left corner.
                    fltxtbottomleft1.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                    fltxtbottomleft1.setLayoutParams(lp_bottom_left1);

                }

                // Template 21 uses a single bottom-center caption with 10 px margins.
                if (temp_id == 21) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    RelativeLayout.LayoutParams lp_bottom_center1 = (RelativeLayout.LayoutParams) fltxtbottomcenter1.getLayoutParams();

                    fltxtbottomcenter1.setVisibility(View.VISIBLE);
                    fltxtbottomcenter1.removeAllViews();


                    // One typeface, shared with the greeting line of template 16.
                    Typeface chiller = ResourcesCompat.getFont(getApplicationContext(), R.font.chiller);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("Happy halloween");
                        // Parsed from a #rrggbb literal; Color.parseColor would throw
                        // IllegalArgumentException for a malformed string.
                        sttxtbottomcenter1.setColor(Color.parseColor("#f7c279"));
                        sttxtbottomcenter1.setFontFamily(chiller);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("Happy halloween");
                        sttxtbottomcenter1.setColor(Color.parseColor("#f7c279"));
                        sttxtbottomcenter1.setFontFamily(chiller);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("Happy halloween");
                        sttxtbottomcenter1.setColor(Color.parseColor("#f7c279"));
                        sttxtbottomcenter1.setFontFamily(chiller);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // BOTTOM|CENTER resolves to bottom edge, horizontally centered, as in template
                    // 1.
                    fltxtbottomcenter1.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                    fltxtbottomcenter1.setLayoutParams(lp_bottom_center1);

                }


                // Templates 22 to 27 carry no caption and run only the four common calls.
                if (temp_id == 22) {


                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                }


                // Template 23, background only.
                if (temp_id == 23) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                }
                // Template 24, background only.
                if (temp_id == 24) {


                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                }

                // Template 25, background only.
                if (temp_id == 25) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                }


                // Template 26, background only.
                if (temp_id == 26) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                }
                // Template 27, background only.
                if (temp_id == 27) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                }

                // Template 28 uses a single bottom-center caption with 10 px margins in every
                // size.
                if (temp_id == 28) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                    RelativeLayout.LayoutParams lp_bottom_center1 = (RelativeLayout.LayoutParams) fltxtbottomcenter1.getLayoutParams();
                    fltxtbottomcenter1.setVisibility(View.VISIBLE);
                    fltxtbottomcenter1.removeAllViews();

                    Typeface bigdeydemo = ResourcesCompat.getFont(getApplicationContext(), R.font.bigdeydemo);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        // Two leading spaces and a trailing newline are part of the caption text
                        // as set.
                        sttxtbottomcenter1.setText("  i pinky promise i will love you forever\n");
                        sttxtbottomcenter1.setColor(Color.parseColor("#b22430"));
                        sttxtbottomcenter1.setFontFamily(bigdeydemo);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("  i pinky promise i will love you forever\n");
                        sttxtbottomcenter1.setColor(Color.parseColor("#b22430"));
                        sttxtbottomcenter1.setFontFamily(bigdeydemo);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("  i pinky promise i will love you forever\n");
                        sttxtbottomcenter1.setColor(Color.parseColor("#b22430"));
                        sttxtbottomcenter1.setFontFamily(bigdeydemo);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Same bottom-middle placement as template 21.
                    fltxtbottomcenter1.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                    fltxtbottomcenter1.setLayoutParams(lp_bottom_center1);

                }

                // Template 29 uses a single bottom-right caption with 10 px margins.
                if (temp_id == 29) {


                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    RelativeLayout.LayoutParams lp_bottom_right1 = (RelativeLayout.LayoutParams) fltxtbottomright1.getLayoutParams();
                    fltxtbottomright1.setVisibility(View.VISIBLE);
                    fltxtbottomright1.removeAllViews();

                    Typeface cooldots = ResourcesCompat.getFont(getApplicationContext(), R.font.cooldots);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Love Is Just Love. It Can never\nBe Explained\n\n");
                        // "#ffffff" parses to the same opaque white as Color.WHITE used in other
                        // templates.
                        sttxtbottomright1.setColor(Color.parseColor("#ffffff"));
                        sttxtbottomright1.setFontFamily(cooldots);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Love Is Just Love. It Can never\nBe Explained\n\n");
                        sttxtbottomright1.setColor(Color.parseColor("#ffffff"));
                        sttxtbottomright1.setFontFamily(cooldots);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Love Is Just Love. It Can never\nBe Explained\n\n");
                        sttxtbottomright1.setColor(Color.parseColor("#ffffff"));
                        sttxtbottomright1.setFontFamily(cooldots);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // BOTTOM|RIGHT pins the caption to the lower-right corner.
                    fltxtbottomright1.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                    fltxtbottomright1.setLayoutParams(lp_bottom_right1);

                }


                // Template 30 uses a single bottom-right caption split into three lines by
                // embedded newlines.
                if (temp_id == 30) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    RelativeLayout.LayoutParams lp_bottom_right1 = (RelativeLayout.LayoutParams) fltxtbottomright1.getLayoutParams();
                    fltxtbottomright1.setVisibility(View.VISIBLE);
                    fltxtbottomright1.removeAllViews();

                    Typeface greatvibes_regular = ResourcesCompat.getFont(getApplicationContext(), R.font.greatvibes_regular);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("True Love never dies.\nits only get stranger\nwith time.");
                        sttxtbottomright1.setColor(Color.parseColor("#f4515a"));
                        sttxtbottomright1.setFontFamily(greatvibes_regular);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("True Love never dies.\nits only get stranger\nwith time.");
                        sttxtbottomright1.setColor(Color.parseColor("#f4515a"));
                        sttxtbottomright1.setFontFamily(greatvibes_regular);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("True Love never dies.\nits only get stranger\nwith time.");
                        sttxtbottomright1.setColor(Color.parseColor("#f4515a"));
                        sttxtbottomright1.setFontFamily(greatvibes_regular);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // Lower-right placement, the same as template 29.
                    fltxtbottomright1.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                    fltxtbottomright1.setLayoutParams(lp_bottom_right1);

                }

                // Template 31 uses a single bottom-right-frame caption of four lines, but its
                // gravity centers it vertically rather than at the bottom.
                if (temp_id == 31) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    RelativeLayout.LayoutParams lp_bottom_right1 = (RelativeLayout.LayoutParams) fltxtbottomright1.getLayoutParams();

                    fltxtbottomright1.setVisibility(View.VISIBLE);
                    fltxtbottomright1.removeAllViews();

                    // Same typeface resource as template 32, loaded separately in each branch.
                    Typeface mtcorsva = ResourcesCompat.getFont(getApplicationContext(), R.font.mtcorsva);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("  Everyone Of My Life Is\nPerfect Because\nIt Starts & Ends\nWith Loving you");
                        sttxtbottomright1.setColor(Color.parseColor("#f20029"));
                        sttxtbottomright1.setFontFamily(mtcorsva);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("  Everyone Of My Life Is\nPerfect Because\nIt Starts & Ends\nWith Loving you");
                        sttxtbottomright1.setColor(Color.parseColor("#f20029"));
                        sttxtbottomright1.setFontFamily(mtcorsva);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("  Everyone Of My Life Is\nPerfect Because\nIt Starts & Ends\nWith Loving you");
                        sttxtbottomright1.setColor(Color.parseColor("#f20029"));
                        sttxtbottomright1.setFontFamily(mtcorsva);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // RIGHT|CENTER resolves to 0x15: right-aligned and vertically centered, as
                    // with the first frame of template 16.
                    fltxtbottomright1.setGravity(Gravity.RIGHT | Gravity.CENTER);
                    fltxtbottomright1.setLayoutParams(lp_bottom_right1);

                }

                // Template 32 uses a single bottom-right caption of three lines, pinned to the
                // corner.
                if (temp_id == 32) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    RelativeLayout.LayoutParams lp_bottom_right1 = (RelativeLayout.LayoutParams) fltxtbottomright1.getLayoutParams();

                    fltxtbottomright1.setVisibility(View.VISIBLE);
                    fltxtbottomright1.removeAllViews();

                    Typeface mtcorsva = ResourcesCompat.getFont(getApplicationContext(), R.font.mtcorsva);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Love Is A Strange Thing,\nIt Can Make Weakest Person\nStrong & Strongest Person Weak.\n");
                        sttxtbottomright1.setColor(Color.parseColor("#f20029"));
                        sttxtbottomright1.setFontFamily(mtcorsva);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Love Is A Strange Thing,\nIt Can Make Weakest Person\nStrong & Strongest Person Weak.\n");
                        sttxtbottomright1.setColor(Color.parseColor("#f20029"));
                        sttxtbottomright1.setFontFamily(mtcorsva);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Love Is A Strange Thing,\nIt Can Make Weakest Person\nStrong & Strongest Person Weak.\n");
                        sttxtbottomright1.setColor(Color.parseColor("#f20029"));
                        sttxtbottomright1.setFontFamily(mtcorsva);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // BOTTOM|RIGHT, unlike template 31's vertically centered placement with the
                    // same frame.
                    fltxtbottomright1.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                    fltxtbottomright1.setLayoutParams(lp_bottom_right1);

                }
                // Template 33 uses a single bottom-center caption in capitals, split into two
                // lines.
                if (temp_id == 33) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                    // The frame's live params, mutated below and reassigned at the end of the
                    // branch.
                    RelativeLayout.LayoutParams lp_bottom_center1 = (RelativeLayout.LayoutParams) fltxtbottomcenter1.getLayoutParams();

                    fltxtbottomcenter1.setVisibility(View.VISIBLE);
                    fltxtbottomcenter1.removeAllViews();

                    Typeface frenteh1regular = ResourcesCompat.getFont(getApplicationContext(), R.font.frenteh1regular);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("LOVE MEANS EXPOSING YOURSELF TO THE PAIN OF BEING HURT,\n DEEPLY HURT BY SOMEONE YOU TRUST.");
                        sttxtbottomcenter1.setColor(Color.parseColor("#d5426f"));
                        sttxtbottomcenter1.setFontFamily(frenteh1regular);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("LOVE MEANS EXPOSING YOURSELF TO THE PAIN OF BEING HURT,\n DEEPLY HURT BY SOMEONE YOU TRUST.");
                        sttxtbottomcenter1.setColor(Color.parseColor("#d5426f"));
                        sttxtbottomcenter1.setFontFamily(frenteh1regular);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("LOVE MEANS EXPOSING YOURSELF TO THE PAIN OF BEING HURT,\n DEEPLY HURT BY SOMEONE YOU TRUST.");
                        sttxtbottomcenter1.setColor(Color.parseColor("#d5426f"));
                        sttxtbottomcenter1.setFontFamily(frenteh1regular);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Bottom-middle placement.
                    fltxtbottomcenter1.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                    fltxtbottomcenter1.setLayoutParams(lp_bottom_center1);

                }


                // Template 34 uses a single two-line bottom-right caption.
                if (temp_id == 34) {


                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    RelativeLayout.LayoutParams lp_bottom_right1 = (RelativeLayout.LayoutParams) fltxtbottomright1.getLayoutParams();

                    fltxtbottomright1.setVisibility(View.VISIBLE);
                    fltxtbottomright1.removeAllViews();

                    Typeface times= ResourcesCompat.getFont(getApplicationContext(), R.font.times);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Thank you for \n brightening my world");
                        sttxtbottomright1.setColor(Color.parseColor("#f8fa3e"));
                        sttxtbottomright1.setFontFamily(times);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Thank you for \n brightening my world");
                        sttxtbottomright1.setColor(Color.parseColor("#f8fa3e"));
                        sttxtbottomright1.setFontFamily(times);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Thank you for \n brightening my world");
                        sttxtbottomright1.setColor(Color.parseColor("#f8fa3e"));
                        sttxtbottomright1.setFontFamily(times);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // BOTTOM|RIGHT corner placement.
                    fltxtbottomright1.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                    fltxtbottomright1.setLayoutParams(lp_bottom_right1);

                }

                // Template 35 uses a single top-right caption. It is the only template with uneven
                // small margins: 1 left, 10 top, 2 right, 3 bottom.
                if (temp_id == 35) {
                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                    RelativeLayout.LayoutParams lp_top_right1 = (RelativeLayout.LayoutParams) fltxttopright1.getLayoutParams();

                    fltxttopright1.setVisibility(View.VISIBLE);
                    fltxttopright1.removeAllViews();

                    // The resource here is R.font.boogaloo_regular, the same one template 37
                    // loads.
                    Typeface boogalo_regular= ResourcesCompat.getFont(getApplicationContext(), R.font.boogaloo_regular);
                    if(scal.equals("scale=360:640")){
                        // Near-zero side margins let the caption run almost to the frame edges.
                        lp_top_right1.setMargins(1, 10, 2, 3);
                        sttxttopright1.setText("Thank you for being an \n important part of my story");
                        sttxttopright1.setColor(Color.parseColor("#655669"));
                        sttxttopright1.setFontFamily(boogalo_regular);
                        fltxttopright1.addView(sttxttopright1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_top_right1.setMargins(1, 10, 2, 3);
                        sttxttopright1.setText("Thank you for being an \n important part of my story");
                        sttxttopright1.setColor(Color.parseColor("#655669"));
                        sttxttopright1.setFontFamily(boogalo_regular);
                        fltxttopright1.addView(sttxttopright1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_top_right1.setMargins(1, 10, 2, 3);
                        sttxttopright1.setText("Thank you for being an \n important part of my story");
                        sttxttopright1.setColor(Color.parseColor("#655669"));
                        sttxttopright1.setFontFamily(boogalo_regular);
                        fltxttopright1.addView(sttxttopright1);
                    }
                    // TOP|RIGHT pins the caption to the upper-right corner.
                    fltxttopright1.setGravity(Gravity.TOP | Gravity.RIGHT);
                    fltxttopright1.setLayoutParams(lp_top_right1);

                }

                // Template 36 uses a single bottom-left caption with 10 px margins.
                if (temp_id == 36) {
                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    RelativeLayout.LayoutParams lp_bottom_left1 = (RelativeLayout.LayoutParams) fltxtbottomleft1.getLayoutParams();

                    fltxtbottomleft1.setVisibility(View.VISIBLE);
                    fltxtbottomleft1.removeAllViews();


                    Typeface simpel_medium= ResourcesCompat.getFont(getApplicationContext(), R.font.simpel_medium);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        // Leading spaces and the trailing newline are kept as part of the caption
                        // text.
                        sttxtbottomleft1.setText("  if someone ever you're \n weird say thank you\n");
                        sttxtbottomleft1.setColor(Color.parseColor("#655669"));
                        sttxtbottomleft1.setFontFamily(simpel_medium);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("  if someone ever you're \n weird say thank you\n");
                        sttxtbottomleft1.setColor(Color.parseColor("#655669"));
                        sttxtbottomleft1.setFontFamily(simpel_medium);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("  if someone ever you're \n weird say thank you\n");
                        sttxtbottomleft1.setColor(Color.parseColor("#655669"));
                        sttxtbottomleft1.setFontFamily(simpel_medium);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    // BOTTOM|LEFT corner placement.
                    fltxtbottomleft1.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                    fltxtbottomleft1.setLayoutParams(lp_bottom_left1);

                }

                // Template 37 uses a single four-line bottom-left caption in white.
                if (temp_id == 37) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    RelativeLayout.LayoutParams lp_bottom_left1 = (RelativeLayout.LayoutParams) fltxtbottomleft1.getLayoutParams();

                    fltxtbottomleft1.setVisibility(View.VISIBLE);
                    fltxtbottomleft1.removeAllViews();

                    Typeface boogaloo_regular= ResourcesCompat.getFont(getApplicationContext(), R.font.boogaloo_regular);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("Give thanks for unknown\nblessings already\non their way...\n");
                        sttxtbottomleft1.setColor(Color.parseColor("#ffffff"));
                        sttxtbottomleft1.setFontFamily(boogaloo_regular);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("Give thanks for unknown\nblessings already\non their way...\n");
                        sttxtbottomleft1.setColor(Color.parseColor("#ffffff"));
                        sttxtbottomleft1.setFontFamily(boogaloo_regular);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("Give thanks for unknown\nblessings already\non their way...\n");
                        sttxtbottomleft1.setColor(Color.parseColor("#ffffff"));
                        sttxtbottomleft1.setFontFamily(boogaloo_regular);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    // Lower-left placement, matching template 36.
                    fltxtbottomleft1.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                    fltxtbottomleft1.setLayoutParams(lp_bottom_left1);

                }



                // Template 38 uses a single two-line bottom-right caption in a dark colour.
                if (temp_id == 38) {
                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    RelativeLayout.LayoutParams lp_bottom_right1 = (RelativeLayout.LayoutParams) fltxtbottomright1.getLayoutParams();

                    fltxtbottomright1.setVisibility(View.VISIBLE);
                    fltxtbottomright1.removeAllViews();

                    // Same font resource as template 34.
                    Typeface times= ResourcesCompat.getFont(getApplicationContext(), R.font.times);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("The best way to pay for a lovely\nmoment is to enjoy it.");
                        sttxtbottomright1.setColor(Color.parseColor("#2a2c3e"));
                        sttxtbottomright1.setFontFamily(times);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("The best way to pay for a lovely\nmoment is to enjoy it.");
                        sttxtbottomright1.setColor(Color.parseColor("#2a2c3e"));
                        sttxtbottomright1.setFontFamily(times);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("The best way to pay for a lovely\nmoment is to enjoy it.");
                        sttxtbottomright1.setColor(Color.parseColor("#2a2c3e"));
                        sttxtbottomright1.setFontFamily(times);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // BOTTOM|RIGHT corner placement.
                    fltxtbottomright1.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                    fltxtbottomright1.setLayoutParams(lp_bottom_right1);

                }

                // Template 39 uses a single two-line bottom-left caption.
                if (temp_id == 39) {
                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                    RelativeLayout.LayoutParams lp_bottom_left1 = (RelativeLayout.LayoutParams) fltxtbottomleft1.getLayoutParams();

                    fltxtbottomleft1.setVisibility(View.VISIBLE);
                    fltxtbottomleft1.removeAllViews();


                    // Same font resource that template 43 uses for its bottom caption.
                    Typeface Comic= ResourcesCompat.getFont(getApplicationContext(), R.font.comic);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("Be thankful for the bad things in life,\nfor they open your eyes to the good things.\n");
                        sttxtbottomleft1.setColor(Color.parseColor("#3b3b3b"));
                        sttxtbottomleft1.setFontFamily(Comic);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("Be thankful for the bad things in life,\nfor they open your eyes to the good things.\n");
                        sttxtbottomleft1.setColor(Color.parseColor("#3b3b3b"));
                        sttxtbottomleft1.setFontFamily(Comic);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("Be thankful for the bad things in life,\nfor they open your eyes to the good things.\n");
                        sttxtbottomleft1.setColor(Color.parseColor("#3b3b3b"));
                        sttxtbottomleft1.setFontFamily(Comic);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    // BOTTOM|LEFT corner placement.
                    fltxtbottomleft1.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                    fltxtbottomleft1.setLayoutParams(lp_bottom_left1);

                }


                // Template 40 has no caption and only runs the four common calls.
                if (temp_id == 40) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                }

                // Template 41 places two captions side by side along the bottom, one left and one
                // right, both with 10 px margins and the same colour.
                if (temp_id == 41) {
                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    // Both bottom frames are shown and emptied first, so the two stickers can be
                    // re-added without a parent conflict.
                    fltxtbottomleft1.setVisibility(View.VISIBLE);
                    fltxtbottomright1.setVisibility(View.VISIBLE);
                    fltxtbottomleft1.removeAllViews();
                    fltxtbottomright1.removeAllViews();

                    // Each frame keeps its own params object; both are reassigned after the size
                    // branches.
                    RelativeLayout.LayoutParams lp_bottom_left1 = (RelativeLayout.LayoutParams) fltxtbottomleft1.getLayoutParams();

                    RelativeLayout.LayoutParams lp_bottom_right1 = (RelativeLayout.LayoutParams) fltxtbottomright1.getLayoutParams();

                    // The left caption and the right caption use different typefaces.
                    Typeface chopinscript = ResourcesCompat.getFont(getApplicationContext(), R.font.chopinscript);
                    Typeface blackjack= ResourcesCompat.getFont(getApplicationContext(), R.font.black_jack);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("Congratulations! to the happy\n couple as their big day.\n");
                        sttxtbottomleft1.setColor(Color.parseColor("#634e42"));
                        sttxtbottomleft1.setFontFamily(chopinscript);
                        fltxtbottomleft1.addView(sttxtbottomleft1);

                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        // The right caption stacks three short lines, with trailing blank lines
                        // kept in the text.
                        sttxtbottomright1.setText("Chris \n & \n Marie\n\n");
                        sttxtbottomright1.setColor(Color.parseColor("#634e42"));
                        sttxtbottomright1.setFontFamily(blackjack);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("Congratulations! to the happy\n couple as their big day.\n");
                        sttxtbottomleft1.setColor(Color.parseColor("#634e42"));
                        sttxtbottomleft1.setFontFamily(chopinscript);
                        fltxtbottomleft1.addView(sttxtbottomleft1);

                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Chris \n & \n Marie\n\n");
                        sttxtbottomright1.setColor(Color.parseColor("#634e42"));
                        sttxtbottomright1.setFontFamily(blackjack);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // Square variant, identical again.
                    if(scal.equals("scale=420:420")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("Congratulations! to the happy\n couple as their big day.\n");
                        sttxtbottomleft1.setColor(Color.parseColor("#634e42"));
                        sttxtbottomleft1.setFontFamily(chopinscript);
                        fltxtbottomleft1.addView(sttxtbottomleft1);

                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Chris \n & \n Marie\n\n");
                        sttxtbottomright1.setColor(Color.parseColor("#634e42"));
                        sttxtbottomright1.setFontFamily(blackjack);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // The left caption is anchored to the lower-left corner.
                    fltxtbottomleft1.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                    fltxtbottomleft1.setLayoutParams(lp_bottom_left1);

                    // The right caption is anchored to the lower-right corner, opposite the left
                    // one.
                    fltxtbottomright1.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                    fltxtbottomright1.setLayoutParams(lp_bottom_right1);

                }
                // Template 42 has no caption and only runs the four common calls.
                if (temp_id == 42) {


                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                }

                // Template 43 pairs a bottom-center message with a top-center heading, both with
                // 10 px margins in every size.
                if (temp_id == 43) {
                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                    // Both params objects are read before either frame is touched; being live
                    // objects, they still reflect the margins set below.
                    RelativeLayout.LayoutParams lp_bottom_center1 = (RelativeLayout.LayoutParams) fltxtbottomcenter1.getLayoutParams();
                    RelativeLayout.LayoutParams lp_top_center1 = (RelativeLayout.LayoutParams) fltxttopcenter1.getLayoutParams();

                    fltxtbottomcenter1.setVisibility(View.VISIBLE);
                    fltxtbottomcenter1.removeAllViews();


                    // Loaded between the two frame resets; the order has no effect, since getFont
                    // does not touch the frames.
                    Typeface comic = ResourcesCompat.getFont(getApplicationContext(), R.font.comic);
                    // The top-center frame is reset here, after the bottom-center frame, and only
                    // template 43 uses it.
                    fltxttopcenter1.setVisibility(View.VISIBLE);
                    fltxttopcenter1.removeAllViews();

                    Typeface chopinscript = ResourcesCompat.getFont(getApplicationContext(), R.font.chopinscript);

                    // The bottom sticker is added before the top one. Each goes to its own emptied
                    // frame, so the order does not matter.
                    if(scal.equals("scale=360:640")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("Congratulations! to the happy\n couple as their big day.");
                        sttxtbottomcenter1.setColor(Color.parseColor("#634e42"));
                        sttxtbottomcenter1.setFontFamily(comic);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);

                        lp_top_center1.setMargins(10, 10, 10, 10);
                        sttxttopcenter1.setText("Chris & Marie");
                        sttxttopcenter1.setColor(Color.parseColor("#634e42"));
                        sttxttopcenter1.setFontFamily(chopinscript);
                        fltxttopcenter1.addView(sttxttopcenter1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("Congratulations! to the happy\n couple as their big day.");
                        sttxtbottomcenter1.setColor(Color.parseColor("#634e42"));
                        sttxtbottomcenter1.setFontFamily(comic);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);

                        lp_top_center1.setMargins(10, 10, 10, 10);
                        sttxttopcenter1.setText("Chris & Marie");
                        sttxttopcenter1.setColor(Color.parseColor("#634e42"));
                        sttxttopcenter1.setFontFamily(chopinscript);
                        fltxttopcenter1.addView(sttxttopcenter1);
                    }
                    // Square variant, identical again.
                    if(scal.equals("scale=420:420")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("Congratulations! to the happy\n couple as their big day.");
                        sttxtbottomcenter1.setColor(Color.parseColor("#634e42"));
                        sttxtbottomcenter1.setFontFamily(comic);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);

                        lp_top_center1.setMargins(10, 10, 10, 10);
                        sttxttopcenter1.setText("Chris & Marie");
                        sttxttopcenter1.setColor(Color.parseColor("#634e42"));
                        sttxttopcenter1.setFontFamily(chopinscript);
                        fltxttopcenter1.addView(sttxttopcenter1);
                    }
                    // The message sits at the bottom middle.
                    fltxtbottomcenter1.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                    fltxtbottomcenter1.setLayoutParams(lp_bottom_center1);

                    // TOP|CENTER is 0x30|0x11 = 0x31: vertical bits 0x30 (top), horizontal 0x01
                    // (centered). So the heading sits at the top middle.
                    fltxttopcenter1.setGravity(Gravity.TOP | Gravity.CENTER);
                    fltxttopcenter1.setLayoutParams(lp_top_center1);

                }


                // Templates 44 to 48 carry no caption and run only the four common calls.
                if (temp_id == 44) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                }
                // Template 45, background only.
                if (temp_id == 45) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                }


                // Template 46, background only.
                if (temp_id == 46) {


                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                }


                // Template 47, background only.
                if (temp_id == 47) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                }

                // Template 48, background only.
                if (temp_id == 48) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                }

                // Template 49, the highest number handled, uses a single white bottom-center
                // caption with 10 px margins.
                if (temp_id == 49) {
                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();



                    // The frame's live params, mutated in place by the size branch below.
                    RelativeLayout.LayoutParams lp_bottom_center1 = (RelativeLayout.LayoutParams) fltxtbottomcenter1.getLayoutParams();

                    fltxtbottomcenter1.setVisibility(View.VISIBLE);

                    fltxtbottomcenter1.removeAllViews();


                    // Same font resource as template 4's top-left caption and template 41's right
                    // caption.
                    Typeface black_jack = ResourcesCompat.getFont(getApplicationContext(), R.font.black_jack);

                    if(scal.equals("scale=360:640")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("Congratulations! to the happy\n couple as their big day.\n");
                        sttxtbottomcenter1.setColor(Color.parseColor("#ffffff"));
                        sttxtbottomcenter1.setFontFamily(black_jack);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("Congratulations! to the happy\n couple as their big day.\n");
                        sttxtbottomcenter1.setColor(Color.parseColor("#ffffff"));
                        sttxtbottomcenter1.setFontFamily(black_jack);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Square variant, identical again.
                    if(scal.equals("scale=420:420")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("Congratulations! to the happy\n couple as their big day.\n");
                        sttxtbottomcenter1.setColor(Color.parseColor("#ffffff"));
                        sttxtbottomcenter1.setFontFamily(black_jack);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Bottom-middle placement; after this branch no further temp_id is checked, so
                    // values above 49 only change the background.
                    fltxtbottomcenter1.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                    fltxtbottomcenter1.setLayoutParams(lp_bottom_center1);

                }

            }
        }
    }


    @Override
    public void onBackPressed() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        // Runs before super.onBackPressed, while the activity is still alive, so the input video
        // is removed as this screen is left.
        deleteFile(this.videoInputPath);
        super.onBackPressed();
        // Called after super so the slide animation applies to the closing transition.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.mVideoView != null) {
            this.mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.mVideoView != null) {
            this.mVideoView.resume();
            // If playback did not restart, setting the same path again after 100 ms makes the
            // VideoView prepare the file from scratch.
            if (!this.mVideoView.isPlaying()) {
                new Handler().postDelayed(new ResumeVideoPathLoader(), 100L);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.mVideoView != null) {
            // Stops playback and lets the VideoView release its player when the screen is
            // destroyed.
            this.mVideoView.stopPlayback();
        }
    }

    /** Copies the given video into the app's creation folder and registers it with the media store. */
    private class saveVideoFile extends AsyncTask<String, Void, Boolean> {
        /**
         * Source file that gets copied; the varargs passed to execute are ignored.
         */
        String videoPath;

        public saveVideoFile(String videoPath) {
            this.videoPath = videoPath;
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                FileInputStream inStream = new FileInputStream(this.videoPath);
                // Stored on the activity so onPostExecute can read it, for example
                // ".../VideoGreeting/MyCreation/Vid_12345.mp4", where the number is the current
                // time in milliseconds.
                EditorActivity.this.savedPath = EditorActivity.this.makeSubAppFolder(EditorActivity.this.makeAppFolder("VideoGreeting"),
                        "MyCreation") + "/Vid_" + String.valueOf(new Date().getTime()) + ".mp4";
                FileOutputStream outStream = new FileOutputStream(EditorActivity.this.savedPath);
                byte[] buffer = new byte[1024];
                while (true) {
                    int length = inStream.read(buffer);
                    // read returns -1 at end of file, so the loop stops there and never writes a
                    // non-positive length.
                    if (length <= 0) {
                        break;
                    }
                    outStream.write(buffer, 0, length);
                }
                inStream.close();
                outStream.close();
                // The keys are MediaStore column names (date taken, MIME type, file path), so the
                // copy shows up in the device's video collection.
                ContentValues videoValues = new ContentValues();
                videoValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                videoValues.put("mime_type", "video/mp4");
                videoValues.put("_data", EditorActivity.this.savedPath);
                EditorActivity.this.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoValues);
            } catch (IOException e) {
                // A copy that failed returns false, so the editor stays open with the video.
                e.printStackTrace();
                return false;
            } catch (Exception e) {
                // Only the media-store row failed; the copy itself is whole.
                e.printStackTrace();
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (!aBoolean) {
                Toast.makeText(EditorActivity.this, "Failed to save Video", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(EditorActivity.this, FilterActivity.class);
            // The same path goes under two keys, "path" and "VideoPath".
            intent.putExtra("path", EditorActivity.this.savedPath);
            intent.putExtra("VideoPath", EditorActivity.this.savedPath);
            Log.d("PPPPPP", "" + EditorActivity.this.savedPath);
            Log.e("PPPPPP", "" + EditorActivity.this.savedPath);
            EditorActivity.this.startActivity(intent);
            // Finishing means that going back from FilterActivity does not return to this editor.
            EditorActivity.this.finish();
        }
    }

    public class MyListAdapter extends ArrayAdapter<RowItem> {
        Context context;
        int resource;

        public MyListAdapter(Context context, int resource, List<RowItem> rowItems) {
            super(context, resource, rowItems);
            this.context = context;
            this.resource = resource;
            // The list is also kept on the activity, and getView reads rows from there rather than
            // from the adapter.
            EditorActivity.this.rowItems = rowItems;
        }

        @Override
        @TargetApi(16)
        @SuppressLint({"ResourceType"})
        @NonNull
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // A new row is inflated on every call and convertView is never reused.
            View row = LayoutInflater.from(this.context).inflate(this.resource, null, false);
            // These activity fields are overwritten on each call, so they always point at the
            // views of the last row built.
            EditorActivity.this.txtEng1 = (ImageView) row.findViewById(R.id.txtEng1);
            EditorActivity.this.txtview = (TextView) row.findViewById(R.id.txtview);
            if (EditorActivity.this.rowItems != null) {
                EditorActivity.this.txtview.setText(EditorActivity.this.rowItems.get(position).getTitle());
            }
            // The row title holds a color string used to tint the icon
            ImageViewCompat.setImageTintList(EditorActivity.this.txtEng1, ColorStateList.valueOf(Color.parseColor(EditorActivity.this.rowItems.get(position).getTitle())));
            return row;
        }
    }

    class VideoPathLoader implements Runnable {
        @Override
        public void run() {
            // Setting the path makes the VideoView open and prepare the file again.
            EditorActivity.this.mVideoView.setVideoPath(EditorActivity.this.videoInputPath);
        }
    }

    class ResumeVideoPathLoader implements Runnable {
        @Override
        public void run() {
            EditorActivity.this.mVideoView.setVideoPath(EditorActivity.this.videoInputPath);
        }
    }

    private void showUnsupportedExceptionDialog() {
    }

    class loadBinaryResponseHandler extends LoadBinaryResponseHandler {
        @Override
        public void onFailure() {
            // A failure to load the FFmpeg binary is sent to the activity's unsupported-device
            // handler.
            EditorActivity.this.showUnsupportedExceptionDialog();
        }
    }

    /** Fits the video view into its container keeping the video's aspect ratio, then starts playback. */
    class PreparedSizeListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            EditorActivity.this.mp1 = mp;
            // Example: a 1920x1080 video gives 1.78 and a 1080x1920 container gives 0.5625. The
            // video is wider, so the width becomes 1080 and the height becomes 1080/1.78 = 607.
            float videoproportion = (float) mp.getVideoWidth() / mp.getVideoHeight();
            int screenWidth = EditorActivity.this.mLinearVideo.getWidth();
            int screenHeight = EditorActivity.this.mLinearVideo.getHeight();
            float screenproportion = (float) screenWidth / screenHeight;
            ViewGroup.LayoutParams lp = EditorActivity.this.mVideoView.getLayoutParams();
            if (videoproportion > screenproportion) {
                lp.width = screenWidth;
                lp.height = (int) (screenWidth / videoproportion);
            } else {
                lp.width = (int) (videoproportion * screenHeight);
                lp.height = screenHeight;
            }
            mp.start();
        }
    }

    class ErrorSuppressListener implements MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning true marks the error as handled, so the VideoView shows no error dialog
            // and its completion listener is not called.
            return true;
        }
    }

    class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Restarting the same player on completion makes the video loop forever.
            mp.start();
        }
    }
}
