package video.invitation.maker.video.ecards.stickerFragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import video.invitation.maker.video.ecards.R;

/**
 * Page that shows one line of text.
 */
public class CustomFragment extends Fragment {

    private String mText = "";

    /**
     * Builds a page showing the given text; pass a non-null string, since it goes straight to
     * setText.
     */
    public static CustomFragment createInstance(String text) {
        CustomFragment f = new CustomFragment();
        // The text is kept only in a field, not in arguments, so a fragment the system recreates
        // after process death shows the empty default.
        f.mText = text;
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view itself; true would
        // add it twice.
        View view = inflater.inflate(R.layout.fragment_sample, container, false);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setText(mText);
        return view;
    }
}
