/*
 * Lists the media store's images on external storage in a grid and, on a tap, opens
 * PreviewActivity with that image's file path under the extra "values1". onCreateView finds the
 * grid and checks read permission, and only with it does getVideoList query, build one
 * VideoViewInfo per row for VideoGalleryAdapter and attach the click handler. The handler reuses
 * the query's cursor, so each grid position must equal a cursor row. The folder helpers and
 * isOnline stand apart from this flow.
 */
package video.invitation.maker.video.ecards.ImgVidFragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;

import video.invitation.maker.video.ecards.PreviewActivity;
import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.videoeditor.VideoGalleryAdapter;
import video.invitation.maker.video.ecards.videoeditor.VideoViewInfo;

public class ImageListFrag extends Fragment {
    private static final  int CROP_REQUEST = 200;
    Context context;

    /**
     * Set by getVideoList and read again by the click handler, so it must still be open while the
     * grid is shown.
     */
    Cursor cursor;

    GridView videoList;
    Toolbar toolbar;
    int selectid = 1;
    private String output_path;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_list,container,false);
        // Read from the hosting activity's intent, falling back to 1 when the extra is absent.
        selectid = getActivity().getIntent().getIntExtra("selectId", 1);
        videoList = (GridView)view.findViewById(R.id.ListView);
        initContent();

        showVideoListWithPermission();
        return view;
    }
    /**
     * Returns the named folder's path under the external storage root, calling mkdirs first when
     * it is absent; for "VideoGreeting" that is the root plus "/VideoGreeting". The path comes
     * back whether or not mkdirs succeeds.
     */
    public String makeAppFolder(String folderName) {
        File file = new File(Environment.getExternalStorageDirectory() + "/" + folderName);
        if (file.exists()) {
            return new File(Environment.getExternalStorageDirectory() + "/" + folderName).getPath();
        }
        file.mkdirs();
        return file.getPath();
    }
    /**
     * Same as makeAppFolder but relative to the given parent path.
     */
    public String makeSubAppFolder(String parentPath, String folderName) {
        File file = new File(parentPath + "/" + folderName);
        if (file.exists()) {
            return new File(parentPath + "/" + folderName).getPath();
        }
        file.mkdirs();
        return file.getPath();
    }

    /**
     * Below Android M the permission is granted at install, so the list is built at once; from M
     * on, READ_EXTERNAL_STORAGE needs a runtime grant, and without it a request with code 5 is
     * made and nothing is listed on this call.
     */
    private void showVideoListWithPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getVideoList();
        } else if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            getVideoList();
        } else if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
        }
    }
    public void getVideoList() {
        String[] projection = new String[]{"_id", "_data", "title", "_size"};
        // managedQuery hands the cursor's lifecycle to the activity; with no selection or sort
        // order, every image row comes back in the provider's default order.
        this.cursor = getActivity().managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        ArrayList<VideoViewInfo> items = new ArrayList<>();
        // moveToFirst is false on an empty result, so the grid then gets an empty adapter.
        if (this.cursor.moveToFirst()) {
            do {
                VideoViewInfo videoViewInfo = new VideoViewInfo();
                this.cursor.getInt(this.cursor.getColumnIndex("_id"));
                videoViewInfo.setFilePath(this.cursor.getString(this.cursor.getColumnIndexOrThrow("_data")));
                videoViewInfo.setTitle(this.cursor.getString(this.cursor.getColumnIndexOrThrow("title")));
                videoViewInfo.setSize(this.cursor.getString(this.cursor.getColumnIndexOrThrow("_size")));
                items.add(videoViewInfo);
            } while (this.cursor.moveToNext());
        }
        // Items were added in cursor order, one per row, which is what lets the click handler map
        // a grid position back to a cursor row.
        this.videoList.setAdapter(new VideoGalleryAdapter(getActivity(), items));
        this.videoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The clicked grid position is used as the cursor row; moveToPosition returns
                // false if the row no longer exists.
                if (ImageListFrag.this.cursor.moveToPosition(position)) {
                    String path = ImageListFrag.this.cursor.getString(ImageListFrag.this.cursor.getColumnIndexOrThrow("_data"));
                    Intent intent =  new Intent(ImageListFrag.this.getActivity(), PreviewActivity.class);
                    intent.putExtra("values1",path);
                    ImageListFrag.this.startActivity(intent);
                }
            }
        });
    }

    /**
     * True only when an active network exists and is connected or connecting; with no active
     * network the info is null and the result is false.
     */
    public boolean isOnline() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    public void initContent() {

    }

}
