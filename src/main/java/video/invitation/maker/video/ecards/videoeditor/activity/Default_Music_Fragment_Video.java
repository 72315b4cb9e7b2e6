/*
 * Lists a fixed set of remote music tracks and, when one is tapped, sends its URL back to the
 * hosting activity as a result and closes that activity. The adapter gets the same array the click
 * handler indexes into, so row i and strmusic[i] refer to the same track.
 */
package video.invitation.maker.video.ecards.videoeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import video.invitation.maker.video.ecards.ItemClickSupport;
import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.videoeditor.adapter.Default_Music_Adapter;

public class Default_Music_Fragment_Video extends Fragment {

    RecyclerView recycler_default;
    Default_Music_Adapter default_music_adapter;

    /**
     * Remote MP3 addresses, one per row in this order; entries are already URL-encoded, with a
     * space written as %20, so they are passed on unchanged.
     */
    String[] strmusic = {"http://media.example/video_ads_ringtone/birthday.mp3", "http://media.example/video_ads_ringtone/christmas.mp3", "http://media.example/video_ads_ringtone/crazy.mp3",
            "http://media.example/video_ads_ringtone/energy.mp3", "http://media.example/video_ads_ringtone/forword.mp3",
            "http://media.example/video_ads_ringtone/freedom.mp3", "http://media.example/video_ads_ringtone/hope.mp3", "http://media.example/video_ads_ringtone/love.mp3",
            "http://media.example/video_ads_ringtone/morning.mp3", "http://media.example/video_ads_ringtone/rock.mp3",
            "http://media.example/video_ads_ringtone/valentine%20piano.mp3", "http://media.example/video_ads_ringtone/wedding.mp3"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.default_music_fragment, container, false);
        recycler_default = (RecyclerView) view.findViewById(R.id.recycler_default);
        default_music_adapter = new Default_Music_Adapter(getActivity(), strmusic);
        recycler_default.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_default.setAdapter(default_music_adapter);

        // The tapped position indexes strmusic directly, which relies on the adapter showing
        // exactly one row per array entry.
        ItemClickSupport.addTo(recycler_default).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                v.setVisibility(View.VISIBLE);
                // The intent only carries data back to whichever activity started the host for a
                // result; its EditorActivity target launches nothing here.
                Intent intent = new Intent(getActivity(), EditorActivity.class);
                intent.putExtra("music_path_video", strmusic[position]);

                // Result code 1001 with the extra music_path_video carries the chosen URL;
                // finishing the host activity, not just the fragment, closes the whole picker
                // screen.
                getActivity().setResult(1001, intent);
                getActivity().finish();

            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter releases its preview player, which would otherwise keep playing.
        recycler_default.setAdapter(null);
        super.onDestroyView();
    }
}
