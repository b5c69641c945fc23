/*
 * Wraps one of several actions on the picker activity as a single one-argument function, chosen by
 * mode. Modes 0 and 1 take a Scene and put its first media into the selection: either into the
 * slot marked by replaceIndex, or through addMediaToList. Any other mode takes a string, returns
 * it as "edit_result" and closes the activity. Both branches return Unit.INSTANCE.
 */
package app.ads7;

import kotlin.Unit;
import android.content.Intent;

import com.core.models.MediaObject;
import com.dralatro.media.picker.SelectMediaActivity;

import app.callback2.OneArgFunction;
import app.selection.MediaSelectItem;

public final class MediaSelectAction implements OneArgFunction {
    public final int mode;
    public final SelectMediaActivity hostActivity;

    public MediaSelectAction(SelectMediaActivity selectMediaActivity, int mode) {
        this.mode = mode;
        this.hostActivity = selectMediaActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
            case 1:
                com.core.models.Scene scene = (com.core.models.Scene) obj;
                SelectMediaActivity.Launcher launcher = SelectMediaActivity.INSTANCE;
                // Throws NullPointerException if the argument is null.
                scene.getClass();
                SelectMediaActivity selectMediaActivity = this.hostActivity;
                // A replaceIndex of 0 or more marks a pending replacement; -1 means none is
                // pending.
                if (selectMediaActivity.replaceIndex >= 0) {
                    // If the index is past the end, the item is appended instead; for example,
                    // index 3 with two items adds a third item.
                    if (selectMediaActivity.getSelectedAdapter().getItemCount() > selectMediaActivity.replaceIndex) {
                        MediaSelectAdapter selectedAdapter = selectMediaActivity.getSelectedAdapter();
                        int i = selectMediaActivity.replaceIndex;
                        // Only the scene's first media is used; an empty scene would throw here.
                        MediaObject mediaObject = (MediaObject) scene.getAllMedia().get(0);
                        MediaSelectItem mediaSelectItem = new MediaSelectItem(mediaObject);
                        selectedAdapter.items.set(i, mediaSelectItem);
                        selectedAdapter.notifyItemChanged(i);
                    } else {
                        MediaObject mediaObject = (MediaObject)scene.getAllMedia().get(0);
                        selectMediaActivity.getSelectedAdapter().add(new MediaSelectItem(mediaObject));
                    }
                    // Clears the pending replacement so the next pick is added normally.
                    selectMediaActivity.replaceIndex = -1;
                } else {
                    selectMediaActivity.addMediaToList((MediaObject) scene.getAllMedia().get(0));
                }
                return Unit.INSTANCE;
            default:
                String str = (String) obj;
                SelectMediaActivity.Launcher launcher2 = SelectMediaActivity.INSTANCE;
                // Throws NullPointerException if the string is null.
                str.getClass();
                Intent intent = new Intent();
                intent.putExtra("edit_result", str);
                SelectMediaActivity selectMediaActivity2 = this.hostActivity;
                // -1 is Activity.RESULT_OK.
                selectMediaActivity2.setResult(-1, intent);
                selectMediaActivity2.finish();
                return Unit.INSTANCE;
        }
    }
}
