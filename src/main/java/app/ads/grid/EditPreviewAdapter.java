/*
 * Binds scenes into preview cells. Each cell shows a centre-cropped thumbnail of the scene's first
 * media, its 1-based position, its duration and a video or image icon. It also has a delete
 * button, hidden while only one scene exists. Clicks on the card and the delete button are
 * registered on the holder for the base adapter to handle.
 */
package app.ads.grid;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.callback.ViewUtils;

import com.core.models.MediaObject;
import com.core.models.MediaType;
import com.core.models.Scene;
import com.dralatro.maker.publik.utils.DateTimeUtils;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import java.util.List;

import app.search.adapter.BaseSelectAdapter;

import app.search.adapter.ItemViewHolder;

import app.ui.binding.MediaItemBinding3;

import com.bumptech.glide.RequestManager;

import com.bumptech.glide.RequestBuilder;

public final class EditPreviewAdapter extends BaseSelectAdapter {
    public final RequestManager selectionListener;
    /**
     * Set once to -1 and never changed here, so the selection mask is shown only where the bound
     * position equals -1.
     */
    public final int selectedPosition;

    public EditPreviewAdapter(BaseActivity baseActivity, List<? extends Scene> list, RequestManager selectionListener) {
        super(R.layout.item_edit_priview2, (List) list);
        this.selectionListener = selectionListener;
        this.selectedPosition = -1;
        baseActivity.getColor(R.color.colorAccent);
    }

    @Override
    public final void bindItem(ItemViewHolder itemViewHolder, Object obj, int i) {
        Scene scene = (Scene) obj;
        if (itemViewHolder != null && scene != null) {
            MediaItemBinding3 binding = MediaItemBinding3.bind(itemViewHolder.itemView);
            ((RequestBuilder) this.selectionListener.load(((MediaObject) scene.getAllMedia().get(0)).getMediaPath()).centerCrop()).into(binding.thumbnail);
            View selectedMaskView = binding.selectedMaskView;
            ViewUtils.showIf(selectedMaskView, this.selectedPosition == i);
            binding.tvIndex.setText(String.valueOf(i + 1));
            AppCompatImageView ivDelete = binding.ivDelete;
            ViewUtils.hideIf(ivDelete, getItemCount() == 1);
            // Seconds become whole milliseconds: a duration of 2.5 gives 2500, and the int cast
            // drops any fraction below one millisecond.
            binding.tvDuration.setText(DateTimeUtils.stringForMillisecondTime((int) (scene.getDuration() * 1000.0f), true, true));
            itemViewHolder.bindClick(R.id.materialCardView);
            itemViewHolder.bindClick(R.id.ivDelete);
            // The type icon follows the scene's first media
            if (((MediaObject) scene.getAllMedia().get(0)).getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                binding.ivType.setIcon("i/ip/ipvid.png");
            } else {
                // Any other media type, null included, gets the image icon.
                binding.ivType.setIcon("i/ip/ipimg.png");
            }
        }
    }
}
