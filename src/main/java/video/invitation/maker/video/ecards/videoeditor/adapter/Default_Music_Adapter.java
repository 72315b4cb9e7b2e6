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

import video.invitation.maker.video.ecards.R;

/**
 * Plays preview tracks from path strings; one MediaPlayer is shared by all rows, and isPlaying
 * with playingPosition tells which row plays. The player is released when the adapter leaves its
 * list.
 */
public class Default_Music_Adapter extends RecyclerView.Adapter<Default_Music_Adapter.AudioViewHolder> {
    MediaPlayer mp;
    String[] strmusic;
    Context context;
    boolean isPlaying = false;
    int playingPosition = -1;

    public Default_Music_Adapter(Context context, String[] strmusic) {
        this.context = context;
        this.strmusic = strmusic;
        mp = new MediaPlayer();

    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewMain = LayoutInflater.from(parent.getContext()).inflate(R.layout.a_library_select_row_new, null);
        return new AudioViewHolder(viewMain);
    }

    @Override
    public void onBindViewHolder(final AudioViewHolder holder, final int position) {
        // Shows only the part after the last "/"; a string without "/" is shown whole.
        String name = strmusic[position].substring(strmusic[position].lastIndexOf("/") + 1);
        holder.audioTitle.setText(name);
        holder.audioAlbum.setImageResource(isPlaying && playingPosition == position ? R.drawable.mp_puase : R.drawable.mp_play);

        holder.audioAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a tap on the row that plays stops it; a tap on another row, or after the
                // track ended, starts the tapped row.
                if (playingPosition == position && mp.isPlaying()) {
                    holder.audioAlbum.setImageResource(R.drawable.mp_play);
                    if (mp.isPlaying()) {
                        // stop() then reset() returns the player to idle, ready for a new
                        // setDataSource on the next play.
                        mp.stop();
                        mp.reset();
                    }
                } else {
                    holder.audioAlbum.setImageResource(R.drawable.mp_puase);
                    if (mp.isPlaying()) {
                        mp.pause();
                    }
                    try {
                        // setDataSource needs an idle player, so reset() comes first.
                        mp.reset();
                        mp.setDataSource(strmusic[position]);
                        mp.prepare();
                        mp.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Taken from the player, so a track that failed to open shows as not playing.
                isPlaying = mp.isPlaying();
                playingPosition = position;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mp.release();
    }

    @Override
    public int getItemCount() {
        return strmusic.length;

    }

    class AudioViewHolder extends RecyclerView.ViewHolder {
        View audioItemView;
        TextView audioTitle, audioAlbumName;
        ImageView audioAlbum, img_set;

        AudioViewHolder(View v) {
            super(v);

            audioItemView = v.findViewById(R.id.myaudio);
            audioTitle = v.findViewById(R.id.row_title);
            audioAlbumName = v.findViewById(R.id.row_album);
            audioAlbum = v.findViewById(R.id.audio_album_thumb);
            img_set = v.findViewById(R.id.img_set);


        }
    }

    /**
     * Formats a duration as [h:]m:ss with seconds padded to two digits, e.g. 3725000 ms gives
     * "1:2:05"; minutes are not padded.
     */
    public static String formateMilliSeccond(long milliseconds) {
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        long a = milliseconds % (1000 * 60 * 60);
        int minutes = (int) a / (1000 * 60);
        // a already lies below one hour, so the first modulo changes nothing; seconds are the
        // remainder within the minute.
        int seconds = (int) ((a % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        // Add hours if there
        if (hours > 0) {
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }

}
