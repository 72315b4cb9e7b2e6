/*
 * On creation, makes sure a VideoGreeting folder with its media subfolders exists on external
 * storage and loads a serif font from the app's assets. It also offers public helpers for applying
 * that font across a view tree, listing an assets folder, clearing or deleting files, and reading
 * a video's pixel size. setMyFont depends on onCreate having loaded the typeface, so it is useful
 * only after super.onCreate has run.
 */
package video.invitation.maker.video.ecards.videoeditor.activity;

import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";
    private Typeface typeface;
    final int max = 4;
    final int min = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each line recomputes the parent path; makeAppFolder creates the folder on the first call
        // and only returns its path on later ones.
        makeSubAppFolder(makeAppFolder("VideoGreeting"), "Video");
        makeSubAppFolder(makeAppFolder("VideoGreeting"), "VideoGreeting");
        makeSubAppFolder(makeAppFolder("VideoGreeting"), "Audio");
        makeSubAppFolder(makeAppFolder("VideoGreeting"), "Sticker");
        makeSubAppFolder(makeAppFolder("VideoGreeting"), "audio");

        typeface = Typeface.createFromAsset(getAssets(), "fonts/aftaserifthin.otf");
    }

    /**
     * Walks the view tree depth-first: a TextView, or a subclass such as Button, gets the
     * typeface, and any other ViewGroup is recursed into, so nested layouts of any depth are
     * covered.
     */
    public void setMyFont(ViewGroup group) {

        int count = group.getChildCount();
        View v;
        for (int i = 0; i < count; i++) {
            v = group.getChildAt(i);
            if (v instanceof TextView) {

                ((TextView) v).setTypeface(typeface);
            } else if (v instanceof ViewGroup)
                setMyFont((ViewGroup) v);
        }

    }

    /**
     * Builds the path as the external storage root plus the given name and creates it, with any
     * missing parents, when it is absent; the mkdirs result is not checked, so the path is
     * returned whether or not creation succeeded.
     */
    public String makeAppFolder(String directory) {

        File folder = new File(Environment.getExternalStorageDirectory() + "/" + directory);

        if (folder.exists()) {
            return new File(Environment.getExternalStorageDirectory() + "/" + directory).getPath();
        } else {
            folder.mkdirs();
        }
        return folder.getPath();
    }

    /**
     * Same pattern as makeAppFolder under any parent path, e.g. a parent ending in /VideoGreeting
     * plus Audio gives /VideoGreeting/Audio.
     */
    public String makeSubAppFolder(String parentPath, String directory) {

        File folder = new File(parentPath + "/" + directory);

        if (folder.exists()) {
            return new File(parentPath + "/" + directory).getPath();
        } else {
            folder.mkdirs();
        }
        return folder.getPath();
    }

    /**
     * Returns the entry names directly under the given assets path, or null both when the listing
     * is empty and when listing throws, so callers must check for null rather than an empty list.
     */
    public ArrayList<String> getAssertFile(String assertPath) {

        try {
            String[] fileNames = getAssets().list(assertPath);

            if (fileNames.length == 0) {
                return null;
            } else {
                ArrayList<String> alFileName = new ArrayList<String>();
                for (int i = 0; i < fileNames.length; i++) {
                    Log.e(TAG, "getAllFont: " + fileNames[i] );
                    alFileName.add(fileNames[i]);
                }
                return alFileName;
            }

        } catch (IOException e) {
            Log.e("tag", "I/O Exception", e);
            return null;
        }


    }

    /**
     * Deletes only the direct children of the directory; the directory itself stays. A path that
     * is not a directory is left untouched.
     */
    public void deleteTemp(String path) {
        try {
            File dir = new File(path);
            if (dir.isDirectory()) {
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    Log.e(TAG, "deleteTemp: "+children[i] );
                    new File(dir, children[i]).delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a full path rather than a name inside the app's private files folder, and returns
     * false whatever the delete did.
     */
    @Override
    public boolean deleteFile(String name) {
        try {
            File dir = new File(name);
            dir.delete();
            Log.e(TAG, "deleteFile: " +name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the width metadata parsed as an int, or 0 when setDataSource rejects the path; a
     * missing key also ends at 0, because parseInt then throws NumberFormatException, which is an
     * IllegalArgumentException.
     */
    public long getVideoWidth(String filePath) {
        long duration = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(filePath);
            duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return duration;
    }

    /**
     * Same as getVideoWidth but for height, e.g. a 1920x1080 file returns 1080.
     */
    public long getVideoHeight(String filePath) {
        long duration = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(filePath);
            duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return duration;
    }
}
