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

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import video.invitation.maker.video.ecards.KprogressHUD.KProgressHUD;
import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.RowItem;
import video.invitation.maker.video.ecards.ZoomTextView;
import video.invitation.maker.video.ecards.myStickerView.StickerTextView;
import video.invitation.maker.video.ecards.new_sticker_view.StickerView;
import video.invitation.maker.video.ecards.new_sticker_view.TextSticker;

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
    private TextSticker stickerssss, stickerssss1;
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
    public static final String[] englishTitle = {"#394359", "#303242", "#000000", "#f2be8d", "#ba6c65",
            "#a45fbe", "#485188", "#3e3636", "#d72323", "#f5eded",
            "#611a26", "#2185d5", "#3a4750", "#d45ada", "#dd4747",
            "#ed6d54", "#ffbe5b", "#ffe559", "#ff6d3f", "#2cdec7",
            "#c457a2", "#3774ff", "#ffffff", "#83c7d4", "#87c97f"};

    /**
     * Twenty-four entries holding the same colors as englishTitle except that "#000000" is absent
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

}
