/*
 * Shows each font file name in the list as a row that previews sample text in that font, loaded
 * from the app's assets under "fonts/". Tapping or long-pressing a row loads that font again and
 * writes it into static fields of AddTextToVideo: the typeface of its text field, its default font
 * and the selected file name. Each ViewHolder forwards both kinds of press to an ItemClickListener
 * that onBindViewHolder sets, so a holder must be bound before it can handle a press.
 */
package video.invitation.maker.video.ecards.videoeditor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.videoeditor.activity.AddTextToVideo;
import video.invitation.maker.video.ecards.videoeditor.listener.ItemClickListener;

public class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.ViewHolder> {
    ArrayList<String> fontName;
    ArrayList<Integer> font;
    Context context;
    /**
     * Holds whichever typeface was loaded last, by a bind or a press; every row shares it, so it
     * only reflects the latest call.
     */
    private Typeface tf;

    /**
     * fontName entries are asset file names under "fonts/", and its size sets the row count.
     */
    public FontListAdapter(Context context, ArrayList<String> fontName, ArrayList<Integer> font) {
        this.context = context;
        this.fontName = fontName;
        this.font = font;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to the RecyclerView, while the parent still
        // supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.a_font_list_row, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final ViewHolder holder, final int pos) {
        final String mFileName = this.fontName.get(pos);
        if (mFileName != null) {
            int index = mFileName.lastIndexOf(".");
            if (index > 0) {
                mFileName.substring(0, index);
            }
        }
        // Sample text previewed in each font
        holder.txtFontName.setText("AABBCC123");
        // A new typeface is built from assets on every bind; a name missing from fonts/ makes
        // createFromAsset throw.
        this.tf = Typeface.createFromAsset(this.context.getAssets(), "fonts/" + this.fontName.get(pos));
        holder.txtFontName.setTypeface(this.tf);

        // A new listener is set on each bind, so a recycled holder reacts with the font of the row
        // it now shows.
        holder.setClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {
                // Uses pos captured at bind time, not the position argument, to pick the font
                // file.
                FontListAdapter.this.tf = Typeface.createFromAsset(FontListAdapter.this.context.getAssets(), "fonts/" + FontListAdapter.this.fontName.get(pos));
                AddTextToVideo.etName.setTypeface(FontListAdapter.this.tf);
                AddTextToVideo.defaultFont = FontListAdapter.this.tf;
                AddTextToVideo.font_Name_check = FontListAdapter.this.fontName.get(pos);
            }
        });
        int val = pos % 10;
    }

    public int getItemCount() {
        return this.fontName.size();
    }

    /**
     * Routes both click and long click to one ItemClickListener, with a flag telling them apart.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        LinearLayout lin_bg;
        public TextView txtFontName;
        private ItemClickListener clickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            this.txtFontName = itemView.findViewById(R.id.fontname);
            this.lin_bg = itemView.findViewById(R.id.lin_bg);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        public void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }

        public void onClick(View view) {
            // clickListener is null until setClickListener runs, so this relies on the holder
            // having been bound.
            this.clickListener.onClick(view, getPosition(), false);
        }

        public boolean onLongClick(View view) {
            this.clickListener.onClick(view, getPosition(), true);
            // Returning true consumes the long press, so no plain click fires after it.
            return true;
        }
    }
}
