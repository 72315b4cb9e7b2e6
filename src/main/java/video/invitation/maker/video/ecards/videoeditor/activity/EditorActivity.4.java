/*
 * Shows a dialog that lets the user pick one picture sticker from eleven category grids and places
 * it on the activity's stickerView. showStickerDialog inflates the dialog and looks up one
 * category ImageView and one GridView per category. It shows only the Sale grid at first and gives
 * that grid an adapter straight away. Tapping a category ImageView hides every grid except its
 * own, then binds a fresh StickerAdapter and item listener to that grid. Tapping a grid cell
 * builds a TextSticker carrying the chosen drawable, clears stickerView, adds the sticker, sets
 * the field t to 1 and closes the dialog.
 */
package video.invitation.maker.video.ecards.videoeditor.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.text.Layout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.new_sticker_view.StickerView;
import video.invitation.maker.video.ecards.new_sticker_view.TextSticker;
import video.invitation.maker.video.ecards.stickers_activity.StickerAdapter;

/**
 * Places stickers chosen from a category dialog onto stickerView. The sticker_img arrays used
 * below are not declared here and no static members are imported, so they are inherited through
 * BaseActivity.
 */
public class EditorActivity extends BaseActivity {

    /**
     * Every pick made in showStickerDialog lands here. It must be assigned before a grid cell is
     * tapped, because each item listener calls removeAllStickers and addSticker on it with no null
     * check.
     */
    public StickerView stickerView;
    int i = 0;
    /**
     * Set to 1 by every item listener in showStickerDialog just before a sticker is placed.
     * Nothing in this class resets it, so once any pick has been made it stays 1.
     */
    int t;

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
            public void onItemClick(AdapterView<?> parent, View view, int position, long it) {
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
                stickerView.addSticker(sticker);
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
                    public void onItemClick(AdapterView<?> parent, View view, int position, long it) {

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
                    public void onItemClick(AdapterView<?> parent, View view, int position, long it) {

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
                    public void onItemClick(AdapterView<?> parent, View view, int position, long it) {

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
                    public void onItemClick(AdapterView<?> parent, View view, int position, long it) {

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
                    public void onItemClick(AdapterView<?> parent, View view, int position, long it) {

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
                    public void onItemClick(AdapterView<?> parent, View view, int position, long it) {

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
                    public void onItemClick(AdapterView<?> parent, View view, int position, long it) {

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
                    public void onItemClick(AdapterView<?> parent, View view, int position, long it) {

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
                    public void onItemClick(AdapterView<?> parent, View view, int position, long it) {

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
                    public void onItemClick(AdapterView<?> parent, View view, int position, long it) {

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
                    public void onItemClick(AdapterView<?> parent, View view, int position, long it) {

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

}
