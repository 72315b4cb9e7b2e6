/*
 * Lists audio tracks by name and formatted duration, and plays a tapped track's file through one
 * MediaPlayer shared by every row. isPlaying and playingPosition record which row plays; each tap
 * updates both and calls notifyDataSetChanged, so every row rebinds and only the playing row shows
 * the pause icon. The player is created in the constructor and reset before each new data source.
 * filterList swaps in another list, after which playingPosition is read as an index into that
 * list.
 */
package video.invitation.maker.video.ecards.videoeditor.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.videoeditor.model.AudioInfo;

public class MyLibraryAdapter extends RecyclerView.Adapter<MyLibraryAdapter.AudioViewHolder> {
    Context context;
    private ArrayList<AudioInfo> audioLibraryListData;
    /**
     * Whether the track of the row at playingPosition plays; the one MediaPlayer is released when
     * the adapter leaves its list.
     */
    boolean isPlaying = false;
    /**
     * -1 marks that no row has been tapped yet; after the first tap it always holds the last
     * tapped index.
     */
    int playingPosition = -1;
    MediaPlayer mp;

    public MyLibraryAdapter(Context context, ArrayList<AudioInfo> listData) {
        this.context = context;
        this.audioLibraryListData = listData;
        mp = new MediaPlayer();
    }

    class AudioViewHolder extends RecyclerView.ViewHolder {
        ImageView audioAlbum, img_set;
        View audioItemView;
        TextView audioAlbumName, audioTitle;

        AudioViewHolder(View view) {
            super(view);

            audioItemView = view.findViewById(R.id.myaudio);
            audioTitle = view.findViewById(R.id.row_title);
            audioAlbumName = view.findViewById(R.id.row_album);
            audioAlbum = view.findViewById(R.id.audio_album_thumb);
            img_set = view.findViewById(R.id.img_set);
        }

    }

    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With a null parent, the layout params of the row's root are not resolved against the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.a_library_select_row_new, null);
        AudioViewHolder viewHolder = new AudioViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyLibraryAdapter.AudioViewHolder holder, int position) {

        // The listener below captures this bind-time index and uses it to read
        // audioLibraryListData when tapped.
        final int itemPosition = position;
        AudioInfo podcastData = audioLibraryListData.get(itemPosition);
        holder.audioTitle.setText(podcastData.getAudioName());
        holder.audioAlbumName.setText(formateMilliSeccond(podcastData.getDuration()));
        // E.g. with isPlaying true and playingPosition 3, row 3 shows pause and every other row
        // shows play.
        holder.audioAlbum.setImageResource(isPlaying && playingPosition == itemPosition ? R.drawable.mp_puase : R.drawable.mp_play);
        // Tapping the thumbnail of the row that plays stops it; any other tap, or one after the
        // track ended, plays the tapped row.
        holder.audioAlbum.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both checks are needed: a track that ended on its own no longer plays, so
                // tapping its row starts it again.
                if (playingPosition == itemPosition && mp.isPlaying()) {
                    holder.audioAlbum.setImageResource(R.drawable.mp_play);
                    if (mp.isPlaying()) {
                        mp.stop();
                        mp.reset();
                    }
                } else {
                    holder.audioAlbum.setImageResource(R.drawable.mp_puase);
                    // reset returns the player to its idle state, which setDataSource requires
                    // even when another track was loaded.
                    if (mp.isPlaying()) {
                        mp.pause();
                    }
                    try {
                        mp.reset();
                        mp.setDataSource(audioLibraryListData.get(itemPosition).getAudioPath());
                        // prepare runs synchronously on the calling thread until the file is ready
                        // to play.
                        mp.prepare();
                        mp.start();
                    } catch (IOException e) {
                        // On failure the exception is only logged; the icon is corrected by the
                        // rebind below.
                        e.printStackTrace();
                    }
                }
                // Taken from the player, so a track that failed to open shows as not playing.
                isPlaying = mp.isPlaying();
                // Recorded even after a stop, so the stopped row stays current while isPlaying
                // false shows it with play.
                playingPosition = itemPosition;
                // Rebinds all rows so the previously playing row's icon switches back to play.
                notifyDataSetChanged();
            }

        });

    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mp.release();
    }

    /**
     * Formats milliseconds as [h:]m:ss, with the hours part left out when zero; e.g. 3,725,000 ms
     * gives 1 hour, leaving 125,000, which is 2 minutes, leaving 5,000, which is 5 seconds, so
     * "1:2:05".
     */
    public static String formateMilliSeccond(long milliseconds) {
        String finalTimerString = "";
        String secondsString = "";
        int hours = (int) (milliseconds / (3600 * 1000));
        long remainingMinutes = milliseconds % (3600 * 1000);
        // The int cast applies before the division, which is safe here because the remainder is
        // below 3,600,000.
        int minutes = (int) remainingMinutes / (60 * 1000);
        long remainingSeconds = remainingMinutes % (60 * 1000);
        int seconds = (int) (remainingSeconds / 1000);
        if (hours > 0) {
            finalTimerString = hours + ":";
        }
        // Only seconds are padded to two digits; minutes are not, so 65,000 ms gives "1:05".
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }
        finalTimerString = finalTimerString + minutes + ":" + secondsString;
        return finalTimerString;
    }

    public int getItemCount() {
        return audioLibraryListData.size();
    }

    /**
     * Stores the given list itself rather than a copy, then rebinds every row against it.
     */
    public void filterList(ArrayList<AudioInfo> filteredList) {
        audioLibraryListData = filteredList;
        notifyDataSetChanged();
    }
}
