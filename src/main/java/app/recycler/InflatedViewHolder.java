/*
 * A RecyclerView holder whose item view is either passed in or inflated from a layout resource
 * using the parent's context.
 */
package app.recycler;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class InflatedViewHolder extends RecyclerView.ViewHolder {

    public InflatedViewHolder(int layoutResId, ViewGroup parent) {
        // attachToRoot is false: parent only supplies layout params, and RecyclerView attaches the
        // view itself.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    public InflatedViewHolder(View itemView) {
        super(itemView);
        new SparseArray<>();
    }
}
