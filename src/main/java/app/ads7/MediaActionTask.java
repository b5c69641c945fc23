package app.ads7;

import kotlin.Unit;
import com.core.models.MediaObject;
import com.dralatro.media.picker.SelectMediaActivity;

import app.callback2.NoArgFunction;

/**
 * The position field selects the action rather than a list location.
 */
public final class MediaActionTask implements NoArgFunction {
    public final int position;
    public final SelectMediaActivity activity;
    public final MediaObject media;

    public MediaActionTask(SelectMediaActivity selectMediaActivity, MediaObject mediaObject, int positionParam) {
        this.position = positionParam;
        this.activity = selectMediaActivity;
        this.media = mediaObject;
    }

    /**
     * Both branches return Unit.INSTANCE, so callers get no result.
     */
    @Override
    public final Object invoke() {
        int index = this.position;
        MediaObject media = this.media;
        SelectMediaActivity activity = this.activity;
        // 0 adds the media item; any other value adds it to the list and refreshes the selection text
        switch (index) {
            case 0:
                SelectMediaActivity.Launcher launcher = SelectMediaActivity.INSTANCE;
                activity.addMediaItem(media);
                return Unit.INSTANCE;
            default:
                SelectMediaActivity.Launcher launcher2 = SelectMediaActivity.INSTANCE;
                // Only this branch calls updateSelectionText.
                activity.addMediaToList(media);
                activity.updateSelectionText();
                return Unit.INSTANCE;
        }

    }
}
