/*
 * Blend-mode picker for the current media of a video editor. onCreateView fills a horizontal list
 * with eleven cover entries, a "none" entry followed by ten modes, and builds a matching list of
 * ten BlendParameters so that adapter item k stands for blend mode k−1. When initialParams is set,
 * the matching item is checked and scrolled into view. On back, the fragment compares
 * currentParams with initialParams. If they differ, it asks for confirmation. Otherwise it
 * restores initialParams on the media, refreshes it and closes the fragment.
 */
package app.subtitle.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.EditActivityHolder;
import app.poster.editor.ActionClickListener;
import app.connectivity.UiHelpersKt;

import com.core.models.BlendParameters;
import com.core.models.MediaObject;
import com.dralatro.maker.publik.adapter.ImageTextAdapter;
import com.dralatro.maker.publik.fragment.BaseFragment;
import com.dralatro.maker.publik.layoutmanager.WrapContentLinearLayoutManager;
import com.dralatro.maker.publik.model.CoverInfo;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ve.activity.VideoEditActivity;

import java.util.ArrayList;

public class MixedModeFragment extends BaseFragment {
    /**
     * Eleven display entries. Index 0 is the "none" choice, so entry k (k ≥ 1) goes with
     * blendModeList entry k−1.
     */
    public final ArrayList coverList = new ArrayList();
    /**
     * Ten modes in the same order as coverList entries 1 to 10. Both lists must stay aligned, or a
     * preselected or picked item maps to the wrong mode.
     */
    public final ArrayList blendModeList = new ArrayList();
    public EditActivityHolder editorHost;
    public RecyclerView recyclerView;
    public ImageTextAdapter adapter;
    public BlendParameters initialParams; // 初始混合模式参数
    public BlendParameters currentParams; // 当前混合模式参数

    @Override
    public final int onBackPressed() {
        // Change is detected with equals, and a null currentParams counts as unchanged. When
        // changed, a confirm dialog is shown with an ActionClickListener of type 19, and -1 is
        // returned without calling super, so this back press does not close the fragment.
        if (currentParams != null && !currentParams.equals(initialParams)) {
            UiHelpersKt.showAlertDialog(mContext, mContext.getString(R.string.alert), mContext.getString(R.string.cancel_all_changed), mContext.getString(R.string.sure),
                    new ActionClickListener(this, 19), mContext.getString(R.string.cancel), null, true);
            return -1;
        } else if (editorHost != null) {
            VideoEditActivity activity = editorHost.activity;
            activity.pause();
            MediaObject mediaObject = activity.currentMedia;
            if (mediaObject != null) {
                mediaObject.setBlendParameters(initialParams);
            }
            MediaObject refreshedMedia = activity.currentMedia;
            if (refreshedMedia != null) {
                refreshedMedia.refresh();
            }
            activity.closeFragment();
        }
        // super's result is returned after the unchanged path and also when editorHost is null, in
        // which case nothing is restored or closed.
        return super.onBackPressed();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept in mRoot, which is also the view returned at the end.
        mRoot = inflater.inflate(R.layout.fragment_mixed_mode, container, false);
        recyclerView = (RecyclerView) $(R.id.rv_data);
        TextView textView = (TextView) $(R.id.tvBottomTitle);
        textView.setText(getString(R.string.mixed_mode));
        $(R.id.ivCancel).setOnClickListener(new BackButtonListener(this));
        $(R.id.ivSure).setOnClickListener(new VideoEditCallbacks.ActivityClickListener(this));
        // Horizontal and not reversed, so the "none" entry appears first.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new ImageTextAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BlendItemClickListener(this));

        // Clearing before filling keeps a recreated view from appending a second copy of every
        // entry.
        coverList.clear();
        coverList.add(new CoverInfo("file:///android_asset/mixed_mode/" + "none.jpg", mContext.getString(R.string.none)));
        coverList.add(new CoverInfo("file:///android_asset/mixed_mode/" + "blend_screen.jpg", mContext.getString(R.string.blend_screen)));
        coverList.add(new CoverInfo("file:///android_asset/mixed_mode/" + "blend_darken.jpg", mContext.getString(R.string.blend_darken)));
        coverList.add(new CoverInfo("file:///android_asset/mixed_mode/" + "blend_overlay.jpg", mContext.getString(R.string.blend_overlay)));
        coverList.add(new CoverInfo("file:///android_asset/mixed_mode/" + "blend_multiplay.jpg", mContext.getString(R.string.blend_multiplay)));
        coverList.add(new CoverInfo("file:///android_asset/mixed_mode/" + "blend_lighten.jpg", mContext.getString(R.string.blend_lighten)));
        coverList.add(new CoverInfo("file:///android_asset/mixed_mode/" + "blend_hardlight.jpg", mContext.getString(R.string.blend_hardlight)));
        coverList.add(new CoverInfo("file:///android_asset/mixed_mode/" + "blend_softlight.jpg", mContext.getString(R.string.blend_softlight)));
        coverList.add(new CoverInfo("file:///android_asset/mixed_mode/" + "blend_linearburn.jpg", mContext.getString(R.string.blend_linearburn)));
        coverList.add(new CoverInfo("file:///android_asset/mixed_mode/" + "blend_colorburn.jpg", mContext.getString(R.string.blend_colorburn)));
        coverList.add(new CoverInfo("file:///android_asset/mixed_mode/" + "blend_colordodge.jpg", mContext.getString(R.string.blend_colordodge)));

        adapter.addCoverData(coverList, 0);

        // Cleared for the same reason as coverList, so indices stay 0 to 9.
        blendModeList.clear();
        blendModeList.add(new BlendParameters.Screen());
        blendModeList.add(new BlendParameters.Darken());
        blendModeList.add(new BlendParameters.Overlay());
        blendModeList.add(new BlendParameters.Multiply());
        blendModeList.add(new BlendParameters.Lighten());
        blendModeList.add(new BlendParameters.HardLight());
        blendModeList.add(new BlendParameters.SoftLight());
        blendModeList.add(new BlendParameters.LinearBurn());
        blendModeList.add(new BlendParameters.ColorBurn());
        blendModeList.add(new BlendParameters.ColorDodge());

        // If initialParams is null, no item is checked here. Example: if initialParams equals
        // Overlay, the match is at i = 2, so adapter item 3 is checked and scrolled to.
        if (initialParams != null) {
            for (int i = 0; i < blendModeList.size(); i++) {
                BlendParameters m = (BlendParameters) blendModeList.get(i);
                if (m.equals(initialParams)) {
                    // adapter position 0 is the "none" entry
                    adapter.setChecked(i + 1);
                    recyclerView.scrollToPosition(i + 1);
                    // Only the first equal mode is used.
                    break;
                }
            }
        }
        return mRoot;
    }
}
