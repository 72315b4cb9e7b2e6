/*
 * Shows the device's mp4 videos, as listed by FileUtils.getListVideo, in a grid sorted newest
 * first, or shows a download panel when there are none. onCreateView inflates the layout and binds
 * the grid and the panel, then initView starts LoadAsync. LoadAsync shows a progress HUD and
 * builds listItems on a background thread. Back on the main thread, it either hands listItems to a
 * ListAdapterVideoList or swaps the grid for the panel. listItems and kProgressHUD are shared
 * between the task's steps, so the list is complete before onPostExecute reads it.
 */
package video.invitation.maker.video.ecards;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import video.invitation.maker.video.ecards.KprogressHUD.KProgressHUD;
import video.invitation.maker.video.ecards.videoeditor.utils.VideoControl;

public class VideoEditorFragment extends Fragment {

    LinearLayout linDownloadVideo;
    private GridView lvDownloaded;
    private ArrayList<VideoFile> listItems;
    private ListAdapterVideoList adapter;
    KProgressHUD kProgressHUD;
    Toolbar toolbar;
    RelativeLayout layout;

    SharedPreferences spref;
    int ads_const;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_image_list_creation, container, false);
        linDownloadVideo = (LinearLayout) view.findViewById(R.id.linDownloadVideo);
        lvDownloaded = (GridView) view.findViewById(R.id.lv_downloaded_a);

        kProgressHUD = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_DETERMINATE)
                .setLabel("loading...")
                .setDimAmount(0.5f)
                .setSize(100, 100);

        initView();
        return view;
    }

    /**
     * Deletes depth first: each child of a directory is removed before the directory itself,
     * because File.delete does not remove a directory that still has entries; a plain file skips
     * the loop and is deleted at once.
     */
    public void deleteRecursive(File f) {

        if (f.isDirectory())
            for (File child : f.listFiles()) {
                deleteRecursive(child);
            }
        f.delete();
    }

    private void initView() {
        new LoadAsync().execute();
    }


    private class LoadAsync extends AsyncTask<Void, Void, String> {

        private ProgressDialog dialog;

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Replaces the HUD built in onCreateView, so the field now holds the instance shown
            // here, which is the one onPostExecute checks and dismisses.
            kProgressHUD = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_DETERMINATE)
                    .setLabel("loading...")
                    .setDimAmount(0.5f)
                    .setSize(100, 100);
            // Not cancellable, so the HUD stays up until onPostExecute dismisses it.
            kProgressHUD.setCancellable(false);
            kProgressHUD.show();
        }

        /**
         * Load Data
         */
        @Override
        protected String doInBackground(Void... args0) {
            File[] tmpFileList = FileUtils.getInstance(getActivity()).getListVideo();

            // Compares the two timestamps rather than subtracting them, since a long difference
            // cast to int could change sign; a file modified at 200 sorts before one modified at
            // 100.
            Arrays.sort(tmpFileList, new Comparator<File>() {
                public int compare(File o1, File o2) {
                    // Sort newest first
                    if (o1.lastModified() > o2.lastModified()) {
                        return -1;
                    } else if (o1.lastModified() < o2.lastModified()) {
                        return +1;
                    } else {
                        return 0;
                    }
                }
            });

            // Any non-null result tells onPostExecute to show the download panel; null means
            // listItems holds at least one video.
            if (tmpFileList.length <= 0) {
                return "OK";
            } else {
                listItems = new ArrayList<>();

                for (File file : tmpFileList) {
                    if (file.isDirectory()) {
                        Log.d("myLog", "Is directory");
                        continue;
                    }
                    String fileName = file.getName();
                    String fileType = FileUtils.getFileType(fileName);
                    // The type is matched lower-cased, so a name that FileUtils types as MP4 or
                    // Mp4 is kept; any other type is logged and skipped.
                    if (fileType.toLowerCase().equals("mp4")) {
                        fileName = FileUtils.getFileName(fileName);
                        String filePath = file.getPath();
                        long fileSize = file.length();
                        Uri uri = Uri.fromFile(new File(filePath));

                        // Duration is read for each kept file here on the background thread,
                        // before the adapter is built.
                        long duration = VideoControl.getDuration(getActivity(), uri);

                        String fileLastModified = FileUtils.getFileLastModified(filePath);

                        listItems.add(new VideoFile(fileName, fileType, filePath, fileSize, duration, fileLastModified));
                    } else {
                        Log.d("myLog", "Do not add");
                    }
                }

                // With no mp4 among the files, the download panel shows, as for an empty folder.
                return listItems.isEmpty() ? "OK" : null;
            }
        }

        /**
         * After finished data loading
         */
        @Override
        protected void onPostExecute(String ok) {
            super.onPostExecute(ok);

            if (kProgressHUD.isShowing()) {
                kProgressHUD.dismiss();
            }

            // The grid is hidden only in this branch; with a null result the grid keeps its layout
            // visibility and gets a fresh adapter over listItems.
            if (ok != null) {
                lvDownloaded.setVisibility(View.GONE);
                linDownloadVideo.setVisibility(View.VISIBLE);
            } else {
                adapter = new ListAdapterVideoList(getActivity(), listItems);
                lvDownloaded.setAdapter(adapter);
            }

        }
    }
}
