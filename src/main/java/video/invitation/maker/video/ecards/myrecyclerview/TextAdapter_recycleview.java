/*
 * Supplies rows for a RecyclerView that previews fonts: each row is a TextView showing one string
 * from the supplied array, drawn in a typeface loaded from the app's font assets according to the
 * row position. The host builds the adapter with the strings, a FrameType and a selected position,
 * and may later call setPosition to store a new selection and rebind every row. onCreateViewHolder
 * inflates the row layout and MyViewHolder styles its TextView once; onBindViewHolder then picks
 * the font and text for that position. The font field mFont is shared across binds, so its value
 * carries over from one bind to the next.
 */
package video.invitation.maker.video.ecards.myrecyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import video.invitation.maker.video.ecards.R;

public class TextAdapter_recycleview extends RecyclerView.Adapter<TextAdapter_recycleview.MyViewHolder> {
    /**
     * Last bound position reduced modulo 10, rewritten on every bind; for example binding row 23
     * leaves it at 3.
     */
    int lastIndex;
    private LayoutInflater inflater;
    private Context context;
    private String text[];
    private Temp_values.FrameType type;
    /**
     * Typeface chosen by the most recent bind; because it is a field rather than a local, a
     * position with no matching case reuses whatever font the previous bind set.
     */
    private Typeface mFont;
    /**
     * Selected row index, set by the constructor or by setPosition.
     */
    private int lastclicked = 0;

    public TextAdapter_recycleview(Context context, String text[],
                                   Temp_values.FrameType type, int position) {
        this.text = text;
        // init must run before the selection is stored, because it resets lastclicked to 0;
        // assigning position afterwards is what keeps the caller's value, so a position of 5 ends
        // as 5, not 0.
        init(context, type);
        lastclicked = position;
    }

    private void init(final Context context,
                      Temp_values.FrameType type) {
        this.type = type;
        this.context = context;
        // The inflater is created once from the context and reused for every row.
        inflater = LayoutInflater.from(context);
        lastclicked = 0;
    }

    /**
     * Stores the new selection and calls notifyDataSetChanged, which makes RecyclerView rebind
     * every visible row rather than only the old and new ones.
     */
    public void setPosition(int lastClickedPosition) {
        this.lastclicked = lastClickedPosition;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the view is not attached here; RecyclerView adds the
        // holder's view itself when it lays out the row.
        View view = inflater.inflate(R.layout.recycle_layout_text, null);
        return new MyViewHolder(view);
    }

    /**
     * Binds one row by choosing a typeface from its position, applying it, then setting the row's
     * text. RecyclerView calls this again whenever a row scrolls into view or the data set
     * changes, so the font asset is loaded anew on each bind.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Positions 0 to 39 each map to one font file under assets/fonts; for example position 3
        // loads alegreya_blackitalic.otf. A position of 40 or more matches no case, so mFont keeps
        // the previous bind's font, or stays null if no earlier bind set it.
        switch (position) {
            case 0:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/abrilfatface.ttf");
                break;
            case 1:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/agencyr.TTF");
                break;
            case 2:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/alba.ttf");
                break;
            case 3:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/alegreya_blackitalic.otf");
                break;

            case 4:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/alegreyasc_black.otf");
                break;
            case 5:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/aleo_bold.otf");
                break;
            case 6:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/alexbrush_regular.ttf");
                break;
            case 7:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/alienencounters.ttf");
                break;
            case 8:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/alisandra_demo.ttf");
                break;
            case 9:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/amoremio.ttf");
                break;
            case 10:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/archistico_bold.ttf");
                break;
            case 11:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/black_jack.ttf");
                break;
            case 12:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/bunga_melati_putih.ttf");
                break;
            case 13:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/chopinscript.ttf");
                break;
            case 14:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/cookiemonster.ttf");
                break;
            case 15:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/cooldots.ttf");
                break;
            case 16:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/crazykiller.ttf");
                break;
            case 17:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/dobkinscript.ttf");
                break;

            case 18:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/dubtronic_solid.otf");
                break;
            case 19:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/earwigfa.ttf");
                break;
            case 20:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/elephnti.ttf");
                break;
            case 21:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/giddyupstd.otf");
                break;
            case 22:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/harlowsi.ttf");
                break;
            case 23:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/hennypenny_regular.otf");
                break;
            case 24:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/intro_cond_black_free.otf");
                break;
            case 25:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/jokerman.ttf");
                break;
            case 26:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/karate.ttf");
                break;
            case 27:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/kingthings_exeter.ttf");
                break;
            case 28:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/langdon_0.otf");
                break;
            case 29:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/lettergothicstd_boldslanted.otf");
                break;
            case 30:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/lfaxi.ttf");
                break;
            case 31:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/lithospro_black.otf");
                break;
            case 32:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/lovelo_black.otf");
                break;

            case 33:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/lsansdi.ttf");
                break;
            case 34:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/marketingscript_shadow.ttf");
                break;
            case 35:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/monoton_regular.ttf");
                break;
            case 36:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/ocrastd.otf");
                break;
            case 37:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/oratorstd_0.otf");
                break;
            case 38:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/ostrichsans_bold.otf");
                break;
            case 39:
                mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/stampn.ttf");
                break;
        }

        holder.textView.setTypeface(mFont);
        // Every FrameType, TEXTS or otherwise, shows text[position]; the index stays in range
        // because getItemCount reports text.length.
        switch (type) {
            case TEXTS:
                holder.textView.setText(text[position]);
                break;

            default:
                holder.textView.setText(text[position]);

                break;
        }
        lastIndex = position % 10;

    }

    @Override
    public int getItemCount() {
        // The row count equals the array length, so every bound position is a valid index into
        // text, and an empty array yields no rows.
        return text.length;
    }

    /**
     * Callback a host can implement to learn which row position was tapped.
     */
    public interface onRecyclerViewClicked {
        void onTextClicked(int position);
    }

    /**
     * Holds the row's TextView, looked up once per holder so rebinding a recycled row skips
     * findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        MyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.effect_text);
            // The background is set when the holder is created, not on bind, so every row, new or
            // recycled, keeps the same bg_fonts drawable.
            textView.setBackgroundResource(R.drawable.bg_fonts);

        }
    }
}
