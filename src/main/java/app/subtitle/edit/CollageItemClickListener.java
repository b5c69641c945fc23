/*
 * Forwards a list item click to the collage fragment and passes only the clicked CollageInfo's id;
 * any other item type throws ClassCastException.
 */
package app.subtitle.edit;

import com.dralatro.maker.publik.listener.OnItemClickListener;
import com.dralatro.maker.publik.model.CollageInfo;

public class CollageItemClickListener implements OnItemClickListener {
    public final CollageEditFragment host;

    public CollageItemClickListener(CollageEditFragment host) {
        this.host = host;
    }

    @Override
    public final void onItemClick(int position, Object item) {
        CollageInfo collage = (CollageInfo) item;
        host.onCollageSelected(collage.getId());
    }
}
