/*
 * Takes a photo path from the "values1" extra and the ratio from "mypref" "scale_type". It sizes a
 * frame to that ratio and shows the photo under the current template, which comes from "Temp_img".
 * Results from the template and sticker pickers update the template and add stickers. Next draws
 * the frame into a bitmap, scales it to the ratio's pixels and saves it as a PNG. It then runs
 * FFmpeg to turn that PNG into a five-second MP4 and hands the video's path to EditorActivity. The
 * FFmpeg binary is loaded in onCreate, ahead of any execute call.
 */
package video.invitation.maker.video.ecards;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import video.invitation.maker.video.ecards.KprogressHUD.KProgressHUD;
import video.invitation.maker.video.ecards.fragments.TemplatePickerActivity;
import video.invitation.maker.video.ecards.new_sticker_view.DrawableSticker;
import video.invitation.maker.video.ecards.new_sticker_view.StickerView;
import video.invitation.maker.video.ecards.stickerFragments.StickerPickerActivity;
import video.invitation.maker.video.ecards.stickers.Resource_Class;
import video.invitation.maker.video.ecards.videoeditor.activity.EditorActivity;

/**
 * Shows the picked photo in the chosen template at the chosen ratio. The template can be changed
 * and stickers added; Next makes a short video of the picture and opens the editor with it.
 */
public class PreviewActivity extends AppCompatActivity {

    /**
     * Request codes for the two pickers. The template picker answers with result code 1003, which
     * happens to equal REQUEST_TEMPLATE.
     */
    private static final int REQUEST_TEMPLATE = 1003;
    private static final int REQUEST_STICKER = 1004;
    /**
     * Sticker sets in the order of the sticker picker's "tab" numbers.
     */
    private static final Integer[][] STICKER_SETS = {Resource_Class.sale, Resource_Class.new_stiker,
            Resource_Class.Coming_Soon, Resource_Class.festival, Resource_Class.birthday, Resource_Class.love,
            Resource_Class.emoji, Resource_Class.jewellery, Resource_Class.speech_sticker, Resource_Class.cute,
            Resource_Class.food};

    private ViewGroup previewFrame;
    private ImageView templateView;
    private StickerView stickerView;
    private String scale;
    private int width;
    private int height;
    private KProgressHUD progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // The value is an FFmpeg scale filter and is used as-is in the video command. Its numbers
        // also give the output size: "scale=640:360" gives "640:360" after the prefix, so width
        // 640 and height 360.
        scale = getSharedPreferences("mypref", MODE_PRIVATE).getString("scale_type", "scale=640:360");
        String[] size = scale.substring("scale=".length()).split(":");
        width = Integer.parseInt(size[0]);
        height = Integer.parseInt(size[1]);

        previewFrame = (ViewGroup) findViewById(R.id.preview_frame);
        templateView = (ImageView) findViewById(R.id.preview_template);
        stickerView = (StickerView) findViewById(R.id.preview_stickers);
        final View container = findViewById(R.id.preview_container);
        // Posting waits until the container has been laid out, so its width and height are real
        // rather than zero.
        container.post(new Runnable() {
            @Override
            public void run() {
                // Scales the ratio to the largest size that fits the container. For a 1080×1500
                // container and 640×360: fit = min(1.6875, 4.1667) = 1.6875, so the frame is
                // 1080×608 (607.5 rounded).
                float fit = Math.min(container.getWidth() / (float) width, container.getHeight() / (float) height);
                ViewGroup.LayoutParams params = previewFrame.getLayoutParams();
                params.width = Math.round(width * fit);
                params.height = Math.round(height * fit);
                previewFrame.setLayoutParams(params);
            }
        });
        Glide.with(this).load(new File(getIntent().getStringExtra("values1")))
                .into((ImageView) findViewById(R.id.preview_photo));

        SharedPreferences template = getSharedPreferences("Temp_img", MODE_PRIVATE);
        // "activity" records how the saved template is held: 1 is a string Glide can load, and 2
        // is image bytes written as text. Any other value, such as the default 0, shows no
        // template.
        if (template.getInt("activity", 0) == 1) {
            Glide.with(this).load(template.getString(variantKey(), null)).into(templateView);
        } else if (template.getInt("activity", 0) == 2) {
            showTemplate(parseBytes(template.getString(variantKey(), "[]")));
        }

        try {
            FFmpeg.getInstance(this).loadBinary(new LoadBinaryResponseHandler());
        } catch (FFmpegNotSupportedException e) {
            Toast.makeText(this, "devise not supported", Toast.LENGTH_SHORT).show();
        }
        progressDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_DETERMINATE)
                .setLabel("Loading...")
                .setDimAmount(0.5f)
                .setSize(100, 100);
        progressDialog.setCancellable(false);

        findViewById(R.id.btn_preview_template).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSharedPreferences("My_pref", MODE_PRIVATE).edit().putInt("pos", 0).apply();
                startActivityForResult(new Intent(PreviewActivity.this, TemplatePickerActivity.class), REQUEST_TEMPLATE);
            }
        });
        findViewById(R.id.btn_preview_sticker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(PreviewActivity.this, StickerPickerActivity.class), REQUEST_STICKER);
            }
        });
        findViewById(R.id.btn_preview_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeVideo();
            }
        });
    }

    /**
     * The template image that fits the ratio: vertical, horizontal or square.
     */
    private String variantKey() {
        // Any ratio other than the vertical and square ones, including the default 640:360, uses
        // the horizontal image.
        if (scale.equals("scale=360:640")) {
            return "img_ver";
        }
        return scale.equals("scale=420:420") ? "img_square" : "img_hor";
    }

    /**
     * Reads bytes written as text by Arrays.toString, such as "[-119, 80, 78]".
     */
    public static byte[] parseBytes(String text) {
        // Strips the brackets. Three values, "[-119, 80, 78]", give "-119, 80, 78", which splits
        // into three bytes. "[]" gives an empty array.
        String inner = text.substring(1, text.length() - 1).trim();
        if (inner.isEmpty()) {
            return new byte[0];
        }
        String[] parts = inner.split(",\\s*");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            bytes[i] = Byte.parseByte(parts[i]);
        }
        return bytes;
    }

    private void showTemplate(byte[] image) {
        // BitmapFactory returns null for bytes it cannot decode, such as an empty array, and the
        // view is then cleared.
        templateView.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a choice returns no data, and nothing changes.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_TEMPLATE && resultCode == 1003) {
            // The "frag" extra says how the images arrive: 1 means strings, anything else means
            // byte arrays. The same value is stored as "activity" so onCreate can read the
            // template back the same way.
            int frag = data.getIntExtra("frag", 1);
            SharedPreferences.Editor chosen = getSharedPreferences("Temp_img", MODE_PRIVATE).edit()
                    .putInt("activity", frag).putInt("temp_id", data.getIntExtra("temp_id", 1));
            for (String key : new String[]{"img_ver", "img_hor", "img_square"}) {
                // All three ratio variants are saved, not just the current one, so the template is
                // there whichever ratio is used next.
                chosen.putString(key, frag == 1 ? data.getStringExtra(key) : Arrays.toString(data.getByteArrayExtra(key)));
            }
            chosen.apply();
            if (frag == 1) {
                Glide.with(this).load(data.getStringExtra(variantKey())).into(templateView);
            } else {
                showTemplate(data.getByteArrayExtra(variantKey()));
            }
        } else if (requestCode == REQUEST_STICKER && resultCode == RESULT_OK) {
            // "tab" indexes STICKER_SETS and "pos" indexes within that set; both must be in range
            // for the picker's numbering.
            Integer[] set = STICKER_SETS[data.getIntExtra("tab", 0)];
            stickerView.addSticker(new DrawableSticker(getResources().getDrawable(set[data.getIntExtra("pos", 0)])));
        }
    }

    /**
     * Renders the picture at the ratio's size and makes a five-second video of it.
     */
    private void makeVideo() {
        // The stickers are locked only while the frame is drawn, then unlocked so editing can go
        // on after Next.
        stickerView.setLocked(true);
        // The bitmap is the on-screen size of the frame, for example 1080×608. It is scaled to
        // width×height (640×360) when saved, so the video does not depend on screen density.
        Bitmap frame = Bitmap.createBitmap(previewFrame.getWidth(), previewFrame.getHeight(), Bitmap.Config.ARGB_8888);
        previewFrame.draw(new Canvas(frame));
        stickerView.setLocked(false);
        File folder = new File(Environment.getExternalStorageDirectory(), "VideoGreeting/Sticker");
        File videoFolder = new File(Environment.getExternalStorageDirectory(), "VideoGreeting/Video");
        folder.mkdirs();
        videoFolder.mkdirs();
        // Millisecond timestamps keep names apart between runs; the PNG is left in the Sticker
        // folder after the video is made.
        File image = new File(folder, "PR" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createScaledBitmap(frame, width, height, true).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "Failed to save Video", Toast.LENGTH_SHORT).show();
            return;
        }
        final String outputPath = new File(videoFolder, "VID_" + System.currentTimeMillis() + ".mp4").getPath();
        // "-loop 1" repeats the single image, "-t 5" cuts it at five seconds, and "-r 25" gives
        // 125 frames. The ratio's scale filter runs with "setsar=1" for square pixels. yuv420p is
        // used for wide player support, and "-y" overwrites an existing output.
        String[] command = {"-y", "-loop", "1", "-i", image.getPath(), "-t", "5", "-r", "25", "-vf", scale + ",setsar=1",
                "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", outputPath};
        // The HUD cannot be cancelled, so the screen stays blocked until one of the callbacks or
        // the catch below dismisses it.
        progressDialog.show();
        try {
            FFmpeg.getInstance(this).execute(command, new ExecuteBinaryResponseHandler() {
                @Override
                public void onSuccess(String s) {
                    progressDialog.dismiss();
                    Intent intent = new Intent(PreviewActivity.this, EditorActivity.class);
                    intent.putExtra("VideoPath", outputPath);
                    startActivity(intent);
                    // The preview closes so that back from the editor does not return here.
                    finish();
                }

                @Override
                public void onFailure(String s) {
                    progressDialog.dismiss();
                    Toast.makeText(PreviewActivity.this, "Failed to save Video", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // If FFmpeg is already running a command, the HUD is closed with no message and no
            // video is made.
            progressDialog.dismiss();
        }
    }
}
