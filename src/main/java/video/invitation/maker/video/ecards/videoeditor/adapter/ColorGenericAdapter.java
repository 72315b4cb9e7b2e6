/*
 * Base for grid adapters backed by an ArrayList, supplying the count, lookup by position and
 * position-as-id, plus a shared cell size and an inflater built from the given activity.
 * Subclasses provide getView and read size, arrayList and layoutInflater directly.
 */
package video.invitation.maker.video.ecards.videoeditor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class ColorGenericAdapter<T> extends BaseAdapter {
    protected int size;
    protected Activity activity;
    protected LayoutInflater layoutInflater;
    protected ArrayList<T> arrayList;

    public ColorGenericAdapter(Activity activity, ArrayList<T> arrayList) {
        this.arrayList = arrayList;
        this.activity = activity;
        layoutInflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getCount() {
        return this.arrayList.size();
    }

    @Override
    public T getItem(int position) {

        return this.arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids shift whenever the list changes.
        return position;
    }

    public void setLayoutParams(int size) {
        this.size = size;
    }

    /**
     * getCount and getItem dereference arrayList, so they throw NullPointerException once this has
     * run; it must come after the adapter is no longer shown.
     */
    public void releaseResources() {
        arrayList = null;
        activity = null;
    }
}
