package app.preview.controls;

import android.content.Intent;
import android.text.TextUtils;

import com.dralatro.maker.l.model.AEMediaInfo;
import com.dralatro.maker.l.vae.model.VAETextLayerInfo;
import com.dralatro.maker.publik.listener.OnItemClickListener;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TextActivity;
import com.dralatro.ui.screen.video.VidoPreviewActivity;
import com.dralatro.ui.screen.video.VidoPreviewActivity.AnimationEndListener;

import navigation.NavTabItem;

import app.ui.binding.ActivityVidoPreviewBinding;

/**
 * Handles clicks on text layers in VidoPreviewActivity by opening the text editor,
 * and forwards panel selections to the presenter.
 */
public final class TextLayerPicker implements OnItemClickListener {
    public final PreviewControlsPresenter presenter;

    /**
     * Keeps the presenter that owns these controls.
     **/
    public TextLayerPicker(PreviewControlsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Opens TextActivity for the clicked text layer, pausing playback first if it is running.
     **/
    @Override
    public void onItemClick(int itemType, Object extra) {
        // The bottom tabs report their selection through the same listener.
        if (extra instanceof NavTabItem) {
            selectPanel(itemType);
            return;
        }
        PreviewHost host = presenter.host;
        // extra must be an AEMediaInfo, or the cast throws.
        AEMediaInfo info = (AEMediaInfo) extra;
        // The host must be an AnimationEndListener. Any other PreviewHost throws
        // ClassCastException here.
        VidoPreviewActivity activity = ((AnimationEndListener) host).getActivity();
        // Playback is paused before TextActivity starts, so the video is not left running behind
        // the editor.
        if (activity.getBinding().player.isPlaying()) {
            activity.pausePlayback();
        }
        // The clicked position is stored on the activity before the editor opens.
        activity.selectedTextIndex = itemType;
        String ttf = info.getTtf();
        // A null or empty font on the item falls back to the layer's own font path. The same rule
        // applies to the text below.
        String ttfPath = TextUtils.isEmpty(ttf) ? info.getAETextLayerInfo().getTtfPath() : ttf;
        VAETextLayerInfo aeTextLayerInfo = info.getAETextLayerInfo();
        String text = info.getText();
        int ttfIndex = info.getTtfIndex();
        int requestCode = activity.textEditRequestCode;
        Intent intent = new Intent(activity, TextActivity.class);
        intent.putExtra("param_ae_text_content", TextUtils.isEmpty(text) ? aeTextLayerInfo.getTextContent() : text);
        intent.putExtra("param_ttf_index", ttfIndex);
        intent.putExtra("param_ttf_path", ttfPath);
        intent.putExtra("param_aetext_layer", aeTextLayerInfo);
        // The request code comes from the activity, so its result handler can match the reply.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Highlights the tab that belongs to the selected panel.
     **/
    public void selectPanel(int i) {
        // Indices other than 0 to 2 leave the highlighted tab unchanged.
        switch (i) {
            case 0:
                presenter.highlightSelectedTab(R.id.recyclerView);
                break;
            case 1:
                presenter.highlightSelectedTab(R.id.musicLayout);
                break;
            case 2:
                presenter.highlightSelectedTab(R.id.textLayout);
                break;
        }
    }
}
