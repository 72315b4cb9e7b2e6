/*
 * Fills a grid with one cell per file in the app's "emoji" assets folder by listing that folder
 * and passing the names to EmojiAdapter twice, once as the list that sets the cell count and once
 * as the asset names it opens on a tap. The grid is held in a static field, so code outside this
 * fragment can reach it once the view is inflated.
 */
package video.invitation.maker.video.ecards.videoeditor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.io.IOException;
import java.util.ArrayList;

import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.videoeditor.adapter.EmojiAdapter;

public class StickerFragment extends Fragment {

    public static GridView sticker_grid;
    ArrayList<String> emojiName;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker, container, false);
        sticker_grid = view.findViewById(R.id.gridEmoji);

        // The ArrayList copy constructor needs a non-null list, and getAssertFile returns null
        // when the folder is empty or cannot be listed, so either case throws here.
        emojiName = new ArrayList<>(getAssertFile("emoji"));
        EmojiAdapter emojiAdapter = new EmojiAdapter(getContext(), emojiName, emojiName);
        sticker_grid.setAdapter(emojiAdapter);
        return view;
    }

    /**
     * Returns the names of the entries directly under dir, in the order AssetManager.list gives
     * them, or null when there are none or the listing fails.
     */
    public ArrayList<String> getAssertFile(String dir) {
        try {
            String[] files = getContext().getAssets().list(dir);
            if (files.length == 0) {
                return null;
            }
            ArrayList<String> fileList = new ArrayList<String>();
            for (int i = 0; i < files.length; i++) {
                String fileName = files[i];
                fileList.add(fileName);
            }
            return fileList;
        } catch (IOException e) {
            Log.e("tag", "I/O Exception", e);
            return null;
        }
    }
}
