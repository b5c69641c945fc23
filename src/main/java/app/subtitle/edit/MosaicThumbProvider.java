/*
 * Picks the thumbnail drawable for each position of the owner's list by the dewatermark type of
 * that position's model.
 */
package app.subtitle.edit;

import com.core.models.DewatermarkObject;
import com.dralatro.maker.publik.adapter.MOAdapter;
import com.dralatro.maker.publik.mvp.model.MOFragmentModel;
import com.dralatro.particle.ly.lyrical.status.maker.R;

public class MosaicThumbProvider
implements MOAdapter.IThumb {

    public final EditorPanel owner;

    public MosaicThumbProvider(EditorPanel owner) {
        this.owner = owner;
    }

    @Override
    public final int getThumb(int pos) {
        MOFragmentModel.MOModel moModel = this.owner.getModel(pos);

        // A missing model and the mosaic type both fall through to the square mosaic icon; blur
        // gets the blur icon, and any other type gets the square OSD icon.
        if (moModel != null && moModel.getType() != DewatermarkObject.Type.mosaic) {
            return moModel.getType() == DewatermarkObject.Type.blur ? R.drawable.mosaic_blur_n : R.drawable.osd_square_n;
        } else {
            return R.drawable.mosaic_square_n;
        }
    }
}
