/*
 * Fragment that shows a single string in the textView of the fragment_sample layout.
 * createInstance stores the string in the fragment's arguments, and onCreateView reads it back
 * each time the view is built.
 */
package video.invitation.maker.video.ecards.stickerFragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import video.invitation.maker.video.ecards.R;

public class CustomFragment extends Fragment {

    /**
     * Stays empty when the fragment was created without arguments, for example through the plain
     * constructor.
     */
    private String mText = "";

    public static CustomFragment createInstance(String text) {
        CustomFragment f = new CustomFragment();
        // The text goes into the arguments, which the system keeps for a fragment it recreates.
        Bundle args = new Bundle();
        args.putString("text", text);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sample, container, false);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        if (getArguments() != null) {
            // If the arguments exist but lack the text key, Bundle.getString yields null and mText
            // is overwritten with null.
            mText = getArguments().getString("text");
        }
        textView.setText(mText);
        return view;
    }
}
