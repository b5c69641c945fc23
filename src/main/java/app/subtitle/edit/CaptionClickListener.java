/*
 * Forwards the edit, delete and align taps from a CaptionDrawRect overlay to SubtitleEditFragment,
 * which holds all the state these callbacks read and change.
 */
package app.subtitle.edit;

import app.download.EditTextHelper;

import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.publik.ui.CaptionDrawRect;

public class CaptionClickListener implements CaptionDrawRect.OnUIClickListener {
    public final SubtitleEditFragment fragment;

    public CaptionClickListener(SubtitleEditFragment fragmentTapNode) {
        this.fragment = fragmentTapNode;
    }

    @Override // com.dralatro.maker.publik.ui.CaptionDrawRect.OnUIClickListener
    public final void onEditClick() {
        SubtitleEditFragment fragmentTapNode = this.fragment;
         // An edit tap goes one of two ways. When the fragment's hasLayoutListener flag is set it
         // calls the static touchTag helper; otherwise it calls onTimelineChanged.
         if (fragmentTapNode.hasLayoutListener) {
             SubtitleEditFragment.touchTag(fragmentTapNode);
        } else {
             fragmentTapNode.onTimelineChanged();
         }

    }

    @Override // com.dralatro.maker.publik.ui.CaptionDrawRect.OnUIClickListener
    public final void onDeleteClick() {
        SubtitleEditFragment captionFragment = this.fragment;
        // The fragment's edit text is reset through EditTextHelper before onDownloadsChanged is
        // notified.
        EditTextHelper.resetEditText(captionFragment.editText);
        captionFragment.onDownloadsChanged();
    }

    @Override // com.dralatro.maker.publik.ui.CaptionDrawRect.OnUIClickListener
    public final void onAlignClick(int textAlign) {
        SubtitleEditFragment captionFragment = this.fragment;
        // Align does nothing without a selection. selectedFont must hold a WordInfo for the cast
        // to hold.
        if (captionFragment.selectedFont != null) {
            ((WordInfo)captionFragment.selectedFont).getCaptionObject().setTextAlignment(textAlign);
            // The caption rect is refreshed only when an alignment was actually applied.
            captionFragment.updateCaptionRect(true);
        }
    }
}
