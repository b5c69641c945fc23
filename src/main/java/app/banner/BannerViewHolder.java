/*
 * Plain view holder for the inflated banner item view, adding no fields or behavior.
 */
package app.banner;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BannerViewHolder extends RecyclerView.ViewHolder {

    public BannerViewHolder(View view) {
        super(view);
        new SparseArray();
    }
}
