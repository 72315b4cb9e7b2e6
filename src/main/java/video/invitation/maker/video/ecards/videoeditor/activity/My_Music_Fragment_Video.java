/*
 * Lists the device's audio files from the external MediaStore in a RecyclerView, lets the user
 * narrow the list from a search field, and hands the chosen file's path back to the activity that
 * opened this screen. onCreateView runs the query once through getAllAudioFiles, keeps the result
 * in allAudio, and builds the adapter only when that list has entries. Each keystroke calls
 * filter, which rebuilds shownAudio from allAudio and passes it to the adapter. The click listener
 * reads from shownAudio, so a tapped row maps to the entry visible after filtering. Choosing a row
 * sets result code 1001 with the extra "music_path_video" and finishes the host activity.
 */
package video.invitation.maker.video.ecards.videoeditor.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

import video.invitation.maker.video.ecards.ItemClickSupport;
import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.videoeditor.adapter.MyLibraryAdapter;
import video.invitation.maker.video.ecards.videoeditor.model.AudioInfo;

public class My_Music_Fragment_Video extends Fragment {
    RecyclerView recyclerView;
    EditText etSearch;

    /**
     * Static, so every instance of this fragment shares it; it is only assigned when the query
     * returns at least one row.
     */
    public static MyLibraryAdapter myLibraryAdapter;
    public ArrayList<AudioInfo> allAudio = new ArrayList<>();
    /**
     * Starts out pointing at allAudio so that a click before any search indexes the full list;
     * onCreateView points it again at the freshly loaded list.
     */
    private ArrayList<AudioInfo> shownAudio = allAudio;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_music_frgament, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.audio_recyclerview);
        etSearch = view.findViewById(R.id.etSearch);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        allAudio = getAllAudioFiles();
        shownAudio = allAudio;
        // With no audio found, no adapter is set and the list stays blank.
        if (!allAudio.isEmpty()) {
            myLibraryAdapter = new MyLibraryAdapter(getActivity(), allAudio);
            recyclerView.setAdapter(myLibraryAdapter);
        }

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, final int position, View v) {
                final ImageView img_set = v.findViewById(R.id.img_set);
                v.setVisibility(View.VISIBLE);

                // The intent only carries the result data back to the caller; it is never started.
                Intent intent = new Intent(getActivity(), EditorActivity.class);
                // The position indexes the list shown, which a search may have filtered.
                intent.putExtra("music_path_video", shownAudio.get(position).getAudioPath());
                // The caller receives code 1001 and the path extra; finish() closes the picker
                // right after the choice.
                getActivity().setResult(1001, intent);
                getActivity().finish();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs on every change, including deletions; an empty query matches every name
                // because contains("") is true, so clearing the field restores the full list.
                filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter releases its preview player, which would otherwise keep playing.
        recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    /**
     * Queries every audio row with no selection or sort order and keeps, in cursor order, only
     * rows with a non-zero duration whose DATA path exists on disk. Any exception, such as a
     * missing storage permission, is printed, and the rows gathered before it are returned,
     * possibly none.
     */
    public ArrayList<AudioInfo> getAllAudioFiles() {
        ArrayList<AudioInfo> tempAudioList = new ArrayList<>();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.ARTIST
        };

        try {
            Cursor c = getActivity().getContentResolver().query(uri, projection, null, null, null);
            if (c != null) {
                while (c.moveToNext()) {
                    AudioInfo audioModel = new AudioInfo();
                    long durationInMillis = c.getLong(c.getColumnIndex(MediaStore.Audio.Media.DURATION));
                    // Rows whose duration reads as 0 are dropped before any other column is read.
                    if (durationInMillis != 0L) {
                        audioModel.setDuration(c.getLong(c.getColumnIndex(MediaStore.Audio.Media.DURATION)));
                        audioModel.setAudioPath(c.getString(c.getColumnIndex(MediaStore.Audio.Media.DATA)));
                        audioModel.setCreateTime(c.getString(c.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED)));
                        audioModel.setAudioName(c.getString(c.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)));
                        audioModel.setAlbum(c.getString(c.getColumnIndex(MediaStore.Audio.Media.ALBUM)));
                        audioModel.setAlbumId(c.getInt(c.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)));
                        audioModel.setArtist(c.getString(c.getColumnIndex(MediaStore.Audio.Media.ARTIST)));

                        String path = audioModel.getAudioPath();
                        // The existence check drops entries the store still lists after their file
                        // was deleted or moved.
                        File file = new File(path);
                        if (file.exists())
                            tempAudioList.add(audioModel);
                    }
                }
                c.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return tempAudioList;
    }

    private void filter(String text) {
        ArrayList<AudioInfo> filterList = new ArrayList<>();
        for (AudioInfo item : allAudio) {
            // Case-insensitive substring match using the default locale, e.g. the query "LO"
            // matches "Hello.mp3" but not "Track.mp3".
            if (item.getAudioName().toLowerCase().contains(text.toLowerCase())) {
                filterList.add(item);
            }
        }
        // no adapter exists when the device has no audio files
        shownAudio = filterList;
        if (myLibraryAdapter != null) {
            myLibraryAdapter.filterList(filterList);
        }
    }
}
