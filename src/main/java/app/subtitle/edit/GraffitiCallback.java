/*
 * Routes GraffitiFragment's list, color-picker and scroll events into the fragment's player and
 * paint view. Choosing a graffiti item pauses playback, records the item as selected, moves the
 * playhead inside the item's range, marks it for editing in the thumbnail lines and enables the
 * delete button. Scrolling seeks the player and refreshes the progress display.
 */
package app.subtitle.edit;

import android.view.View;

import com.dralatro.maker.publik.IPlayer;
import com.dralatro.maker.publik.listener.OnItemClickListener;
import com.dralatro.maker.publik.model.GraffitiInfo;
import com.dralatro.maker.publik.ui.ColorPicker;
import com.dralatro.maker.publik.ui.PaintView;
import com.dralatro.maker.publik.ui.edit.OSDThumbNailLines;
import com.dralatro.maker.publik.utils.ScrollHandler;

public final class GraffitiCallback implements OnItemClickListener, ColorPicker.IColorListener, ScrollHandler.ICallBack {
    public final GraffitiFragment owner;

    public GraffitiCallback(GraffitiFragment graffitiFragment) {
        this.owner = graffitiFragment;
    }

    @Override
    public void getColor(int color, int position) {
        GraffitiFragment fragment6 = owner;
        PaintView paintView2 = fragment6.paintView;
        paintView2.getClass();
        // Only the first argument is used as the paint color; position is ignored.
        paintView2.setPaintColor(color);
    }

    @Override
    public void onItemClick(int i, Object obj) {
        GraffitiInfo graffitiInfo = (GraffitiInfo) obj;
        GraffitiFragment.Companion companion = GraffitiFragment.Companion;
        graffitiInfo.getClass();
        GraffitiFragment fragment6 = owner;
        // offset trims both ends of the item's range when the playhead is moved into it.
        int i2 = fragment6.offset;
        IPlayer iPlayer = fragment6.editorHandler;
        iPlayer.getClass();
        if (iPlayer.isPlaying()) {
            fragment6.pausePlayer();
        }
        fragment6.selectedGraffitiId = graffitiInfo.getId();
        IPlayer iPlayer2 = fragment6.editorHandler;
        iPlayer2.getClass();
        // Read after the pause, so the clamp below works from the position where playback stopped.
        int currentPosition = iPlayer2.getCurrentPosition();
        // Clamp the seek position into the item's range, shrunk by the offset on both ends
        int position = currentPosition;
        // Example: start 1000, end 5000, offset 100. Current 500 seeks to 1100, current 6000 seeks
        // to 4900, and current 3000 stays, so no seek is issued.
        if (graffitiInfo.getStart() + i2 > currentPosition) {
            position = (int) (graffitiInfo.getStart() + i2);
        } else if (graffitiInfo.getEnd() - i2 < currentPosition) {
            position = (int) (graffitiInfo.getEnd() - i2);
        }
        if (currentPosition != position) {
            IPlayer iPlayer3 = fragment6.editorHandler;
            iPlayer3.getClass();
            iPlayer3.seekTo(position);
        }
        // Runs whether or not a seek happened, always with the clamped position.
        fragment6.onScrollProgress(position);
        OSDThumbNailLines thumbNailLines = fragment6.subtitleLines;
        thumbNailLines.getClass();
        thumbNailLines.editSub(graffitiInfo.getId());
        View view = fragment6.deleteButton;
        view.getClass();
        view.setEnabled(true);
    }

    @Override
    public void onProgress(int i) {
        GraffitiFragment fragment6 = owner;
        IPlayer iPlayer = fragment6.editorHandler;
        // A missing player only skips the seek; the progress display is still updated.
        if (iPlayer != null) {
            iPlayer.seekTo(i);
        }
        fragment6.updateProgress(i, true);
    }
}
