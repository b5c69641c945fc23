/*
 * Binds a list of AdItem rows in which music rows show an audio file's name and formatted duration
 * and register a click on the item layout. Ad rows get a placeholder layout but are not bound
 * here. The main constructor registers both view types with the base adapter. The second
 * constructor fills defaulted arguments from a bit mask and delegates to the first.
 */
package app.ads.grid;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.widget.TextView;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.filepicker.filter.entity.AudioFile;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import items.AdItem;
import com.bumptech.glide.RequestManager;
import app.search.adapter.BaseAdapter;
import app.search.adapter.ItemViewHolder;
import app.ui.binding.MusicItemBinding;
import app.ui.fragment.LazyFragment;

public final class MusicPickAdapter extends BaseAdapter<AdItem> {
    public MusicPickAdapter(BaseActivity baseActivity, List<AdItem> list, int i, RequestManager imageRequest, LazyFragment lazyFragment) {
        super(baseActivity, list);
        int i2;
        new ArrayList();
        int i3 = AdItem.VIEW_TYPE_MUSIC;
        // Maps each AdItem view type to its layout: music rows use the pick layout, and ad rows
        // use the native ad placeholder.
        addItemType(i3, R.layout.item_music_pick);
        i2 = AdItem.VIEW_TYPE_AD;
        addItemType(i2, R.layout.item_native_ad_placeholder);
        baseActivity.getColor(R.color.colorAccent);
        baseActivity.getColor(R.color.grey);
    }

    @Override // app.search.adapter.BaseAdapter
    public final void bindItem(ItemViewHolder itemViewHolder, Object obj, int i) {
        int i2;
        AdItem adItem = (AdItem) obj;
        // Null holders or items, and any row type other than music, are left untouched.
        if (itemViewHolder != null && adItem != null) {
            int viewType = adItem.type;
            i2 = AdItem.VIEW_TYPE_MUSIC;
            if (viewType == i2) {
                Object data = adItem.data;
                // A music row whose data is not an AudioFile keeps its previous text and gets no
                // click binding.
                AudioFile audioFile = data instanceof AudioFile ? (AudioFile) data : null;
                MusicItemBinding bind = MusicItemBinding.bind(itemViewHolder.itemView);
                if (audioFile != null) {
                    bind.songName.setText(audioFile.name);
                    TextView textView = bind.duration;
                    long j = audioFile.duration;
                    // Duration is in milliseconds and hours wrap at a day, so 90,061,000 ms (25 h
                    // 1 m 1 s) gives 1 hour, 1 minute and 1 second.
                    long j2 = (j % 86400000) / 3600000;
                    long j3 = (j % 3600000) / 60000;
                    long j4 = (j % 60000) / 1000;
                    // Each part is zero-padded to two digits; a part of 100 or more is printed in
                    // full.
                    String str = j2 < 10 ? "0" + j2 : j2 + "";
                    String str2 = j3 < 10 ? "0" + j3 : j3 + "";
                    String str3 = j4 < 10 ? "0" + j4 : j4 + "";
                    // Hours appear only when non-zero: 125,000 ms shows as 02:05, while the
                    // 90,061,000 ms example shows as 01:01:01.
                    if (j2 != 0) {
                        str2 = str + ":" + str2 + ":" + str3;
                    } else {
                        str2 = str2 + ":" + str3;
                    }
                    textView.setText(str2);
                    itemViewHolder.bindClick(R.id.llItem);
                }
            }
        }
    }

    /**
     * Bit 4 set replaces the int argument with 0, and bit 16 set replaces the fragment with null;
     * every other argument passes through unchanged.
     */
    public MusicPickAdapter(BaseActivity baseActivity, List list, int i, RequestManager imageRequest, LazyFragment lazyFragment, int i2, DefaultConstructorMarker constructorMarker) {
        this(baseActivity, list, (i2 & 4) != 0 ? 0 : i, imageRequest, (i2 & 16) != 0 ? null : lazyFragment);
    }
}
