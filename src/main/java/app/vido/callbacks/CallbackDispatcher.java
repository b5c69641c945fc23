package app.vido.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.dralatro.maker.publik.listener.OnItemClickListener;
import com.dralatro.maker.publik.model.WebFilterInfo;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TextActivity;

import java.io.File;

import app.callback.ViewUtils;
import app.callback2.FourArgFunction;
import app.data.font.FontItem;
import app.download4.ResultCallback;
import app.search.adapter.AdapterBase;
import app.search.adapter.ItemActionListener;
import items.AdItem;

/**
 * Callbacks of the video screens, by kind: 15 a filter picked in the crop screen's list, 25 the
 * template preview's result handed to the download screen's edit handler; and the text screen's
 * font tap (onItemAction).
 */
public final class CallbackDispatcher implements OnItemClickListener, ResultCallback, ItemActionListener {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(int position, Object o) {
        CropActivity activity = (CropActivity) target;
        WebFilterInfo info = (WebFilterInfo) o;
        // The filter's group becomes the current sort; a negative position means no filter, and
        // the strength bar is then disabled.
        activity.currentSortId = info.getGroupId();
        activity.filterPosition = position;
        activity.getBinding().filterStrengthBar.setEnabled(position >= 0);
        activity.onFilterSelected(position);
    }

    @Override
    public void accept2(Object o) {
        FourArgFunction handler = (FourArgFunction) target;
        ActivityResult result = (ActivityResult) o;
        Intent data = result.getData();
        // Only an OK result with data reaches the edit handler. A missing "rd" extra becomes the
        // empty string so the handler never receives null.
        if (result.getResultCode() == -1 && data != null) {
            String rd = data.getStringExtra("rd");
            handler.apply(data.getBooleanExtra("gth", false), data.getBooleanExtra("rc", false),
                    data.getBooleanExtra("eive", false), rd == null ? "" : rd);
        }
    }

    @Override
    public void onItemAction(AdapterBase adapter, View view, int position) {
        TextActivity activity = (TextActivity) target;
        AdItem entry = (AdItem) adapter.getItem(position);
        // Only font rows with font data are handled. The font's file is expected at
        // <filesDir>/Font/<fontId>.<extension of its path>: there it is applied, else it is
        // downloaded there first.
        if (entry != null && entry.type == AdItem.TYPE_FONT && entry.data != null) {
            FontItem font = (FontItem) entry.data;
            File file = new File(activity.getFontFolder(), font.getFontId() + "." + ViewUtils.getExtension(font.getFontPath()));
            if (file.exists()) {
                activity.applyFontPath(file.getAbsolutePath());
            } else {
                activity.downloadFont(font, file, position);
            }
        }
    }
}
