/*
 * Shows crop-ratio choices as rows in one of three styles, chosen by each AdItem's type: text
 * only, icon only, or icon with caption. It also tracks which row is selected. setSelectedPosition
 * stores the new index, asks the old and new rows to redraw, and passes the chosen CropRatio to
 * selectionListener. During that redraw, bindItem compares each row's position with
 * selectedPosition to pick a dark or light tint. It also sizes each row's box from the ratio's
 * width and height.
 */
package app.download3;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import items.AdItem;
import app.clip.CropRatio;
import app.search.adapter.BaseAdapter;
import app.search.adapter.ItemViewHolder;
import app.ui.binding.RatioItemBinding;
import app.ui.binding.RatioItemBinding2;
import app.ui.binding.RatioTextBinding;
import app.vido.dispatch.DispatchLambda;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.List;

import com.bumptech.glide.RequestManager;

public final class RatioAdapter extends BaseAdapter {
    /**
     * Index of the highlighted row. It is not set in the constructor, so it starts at 0 and the
     * first row shows as selected until changed.
     */
    public int selectedPosition;
    /**
     * Receives the CropRatio of a newly selected row. If it is null, the selection still moves and
     * redraws but nothing is called.
     */
    public DispatchLambda selectionListener;

    /**
     * Registers one layout per AdItem type so the base adapter can inflate the matching row. The
     * activity and request manager arguments are not stored.
     */
    public RatioAdapter(FragmentActivity activity, List<AdItem> list, RequestManager imageRequest) {
        super(list);
        addItemType(AdItem.TYPE_TEXT, R.layout.item_ratio_text_layout);
        addItemType(AdItem.TYPE_IMAGE, R.layout.item_ratio_image_layout);
        addItemType(AdItem.TYPE_IMAGE_TEXT, R.layout.item_ratio_image_text_layout);
        activity.getColor(R.color.grey);
    }

    public final void setSelectedPosition(int position) {
        // The old index must be read before it is overwritten so both rows can redraw. For
        // example, moving from 0 to 2 redraws row 0 unselected and row 2 selected. Passing the
        // current index notifies that row twice.
        int i = this.selectedPosition;
        this.selectedPosition = position;
        notifyItemChanged(i);
        notifyItemChanged(this.selectedPosition);
        // If the item is missing or holds something other than a CropRatio, the highlight still
        // moves but the listener is not called.
        AdItem item = (AdItem) getItem(position);
        CropRatio ratio = null;
        Object data = item != null ? item.data : null;
        if (data instanceof CropRatio) {
            ratio = (CropRatio) data;
        }
        if (ratio != null && this.selectionListener != null) {
            selectionListener.invoke(ratio);
        }
    }

    @Override
    public final void bindItem(ItemViewHolder holder, Object obj, int position) {
        // Nothing is bound for a null holder or item, an unknown type, or data that is not a
        // CropRatio.
        AdItem data = (AdItem) obj;
        boolean selected = false;
        if (holder != null && data != null) {
            if (data.type == AdItem.TYPE_TEXT) {
                RatioTextBinding binding = RatioTextBinding.bind(holder.itemView);
                Object item = data.data;
                CropRatio ratio = item instanceof CropRatio ? (CropRatio) item : null;

                if (ratio != null) {
                    // A row counts as selected only when its position equals selectedPosition.
                    if (selectedPosition == position) {
                        selected = true;
                    }
                    TextView ratioText = binding.ratioText;
                    // Calling getClass() on a null view throws NullPointerException, so a view
                    // missing from the bound layout fails here.
                    ratioText.getClass();

                    ratioText.setText(ratio.title);
                    ratioText.setSelected(selected);
                    // Dark text marks the chosen ratio and light grey marks the rest.
                    ratioText.setTextColor(Color.parseColor(selected ? "#272727" : "#A8A8A8"));
                    ViewGroup.LayoutParams lp = ratioText.getLayoutParams();
                    // Each chip's size comes straight from its CropRatio, so rows can differ in
                    // width and height.
                    lp.width = ratio.width;
                    lp.height = ratio.height;
                    ratioText.setLayoutParams(lp);
                    holder.bindClick(R.id.ratio_text);
                }
            } else if (data.type == AdItem.TYPE_IMAGE) {
                RatioItemBinding2 binding = RatioItemBinding2.bind(holder.itemView);
                Object item = data.data;
                CropRatio ratio = item instanceof CropRatio ? (CropRatio) item : null;

                if (ratio != null) {
                    if (selectedPosition == position) {
                        selected = true;
                    }
                    AppCompatImageView ratioImage = binding.ratioImageView;
                    ratioImage.getClass();

                    Integer iconRes = ratio.iconRes;
                    // iconRes is an Integer, so a null value throws here before it is unboxed for
                    // setImageResource.
                    iconRes.getClass();
                    ratioImage.setImageResource(iconRes);

                    ratioImage.setSelected(selected);
                    // The icon is tinted with the same dark and grey pair as the text rows.
                    ratioImage.setColorFilter(Color.parseColor(selected ? "#272727" : "#A8A8A8"));
                    ViewGroup.LayoutParams lp = ratioImage.getLayoutParams();
                    lp.width = ratio.width;
                    lp.height = ratio.height;
                    ratioImage.setLayoutParams(lp);
                    holder.bindClick(R.id.ratio_imageView);
                }
            } else if (data.type == AdItem.TYPE_IMAGE_TEXT) {
                RatioItemBinding binding = RatioItemBinding.bind(holder.itemView);
                Object item = data.data;
                CropRatio ratio = item instanceof CropRatio ? (CropRatio) item : null;

                if (ratio != null) {
                    if (selectedPosition == position) {
                        selected = true;
                    }
                    AppCompatImageView ratioImage = binding.ratioImage;
                    ratioImage.getClass();

                    TextView ratioText = binding.ratioText;
                    ratioText.getClass();

                    View ratioLayout = binding.ratioLayout;
                    ratioLayout.getClass();

                    // The outer row gets the crop selector background on every bind, while the
                    // selected flag is set on the inner ratioLayout.
                    View baseLayout = holder.getView(R.id.item_ratio_layout);
                    baseLayout.setBackgroundResource(R.drawable.bg_item_crop_selector);

                    ratioText.setText(ratio.title);
                    ratioText.setTextColor(Color.parseColor(selected ? "#272727" : "#A8A8A8"));

                    Integer iconRes = ratio.iconRes;
                    iconRes.getClass();
                    ratioImage.setImageResource(iconRes);
                    ratioImage.setColorFilter(Color.parseColor(selected ? "#272727" : "#A8A8A8"));

                    ratioLayout.setSelected(selected);
                    // The size applies to the inner layout that wraps the icon and caption, not to
                    // the outer row.
                    ViewGroup.LayoutParams lp = ratioLayout.getLayoutParams();
                    lp.width = ratio.width;
                    lp.height = ratio.height;
                    ratioLayout.setLayoutParams(lp);

                    // The whole outer row's id is passed to bindClick, unlike the other two types,
                    // which pass only their text or image view.
                    holder.bindClick(R.id.item_ratio_layout);
                }
            }
        }
    }
}
