/*
 * Packs one object and two ints into a callback serving three interfaces, where the method invoked
 * decides how the object is cast and how the ints are used. A priority run passes them to a
 * thumbnail item's range update, an insets pass turns them into horizontal margins, and a cancel
 * callback hands them to a line update on its argument. A cast that does not match the held object
 * throws ClassCastException.
 */
package app.thumbnail.lines;

import android.view.View;
import android.view.ViewGroup;

import app.editor.handler.CancelListener;

import com.google.android.material.search.SearchView;
import com.dralatro.maker.publik.ui.edit.ThumbNailLineItem;
import com.dralatro.maker.publik.ui.edit.thumb.PriorityRun;

import exportConfigHolder.WindowInsetsData;

import exportTask.WindowInsetsListener;
import exportTask.WindowInsetsWrapper;

import lineevents.AppConfig;
import lineevents.ButtonClickListener2;

// The held object is a ThumbNailLineItem, a MarginLayoutParams or an AppConfig, depending on the use.
public final class ThumbItemInsetListener implements PriorityRun, CancelListener, WindowInsetsListener {
    public final Object playbackInfo;
    public final int dismissInfo;
    public final int media;

    public ThumbItemInsetListener(Object obj, int i, int i2) {
        this.playbackInfo = obj;
        this.dismissInfo = i;
        this.media = i2;
    }

    @Override // com.dralatro.maker.publik.ui.edit.thumb.PriorityRun
    public final void run() {
        ThumbNailLineItem.updateRange((ThumbNailLineItem) this.playbackInfo, this.dismissInfo, this.media);
    }

    @Override // exportTask.WindowInsetsListener
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper windowInsetsWrapper) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.playbackInfo;
        // The value is read but not used.
        int searchViewValue = SearchView.DEF_STYLE_RES;
        WindowInsetsData windowInsetsData = windowInsetsWrapper.impl.getInsets(647);
        // Margins are recomputed from the stored bases rather than added to current values, so
        // repeated passes don't stack: base 16 with left inset 24 gives 40 each time.
        marginLayoutParams.leftMargin = this.dismissInfo + windowInsetsData.left;
        marginLayoutParams.rightMargin = this.media + windowInsetsData.right;
        // The wrapper is returned as received, so the insets pass on unchanged.
        return windowInsetsWrapper;
    }

    @Override // app.editor.handler.CancelListener
    public final void invoke(Object obj) {
        ((ButtonClickListener2) obj).updateLine((AppConfig) this.playbackInfo, this.dismissInfo, this.media);
    }
}
