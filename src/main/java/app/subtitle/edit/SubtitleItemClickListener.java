/*
 * Handles item clicks for a subtitle edit fragment in one of two ways, chosen by the label given
 * at construction, and passes audio recognition results to the fragment's onRecognitionResult.
 * Label 0 treats the item as a sort: it stores the id, moves the view pager and the adapter's
 * checked mark to the clicked page, and records that page as current. Any other label treats the
 * item as a speaker: it stores the font name and position, cancels any running speech, and starts
 * speech for the selected word's text with that name.
 */
package app.subtitle.edit;

import com.dralatro.maker.publik.model.ISortApi;
import com.dralatro.maker.publik.tts.SpeakerModel;

import com.dralatro.maker.publik.adapter.DataPageAdapter;
import com.dralatro.maker.publik.listener.OnItemClickListener;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.publik.mvp.model.SubtitleFragmentModel;
import com.dralatro.maker.publik.tts.TtsBasic;

import java.util.List;

public final class SubtitleItemClickListener implements OnItemClickListener, SubtitleFragmentModel.IAudioAutoRecognitionCallBack {
    public final int switchingLabel;
    public final SubtitleEditFragment editor;

    public SubtitleItemClickListener(SubtitleEditFragment subtitleEditFragment, int i) {
        this.switchingLabel = i;
        this.editor = subtitleEditFragment;
    }

    @Override
    public void onItemClick(int pos, Object item) {
        int i = this.switchingLabel;
        SubtitleEditFragment subtitleEditFragment = this.editor;
        switch (i) {
            case 0:
                subtitleEditFragment.currentSortId = ((ISortApi) item).getId();
                // Skips setCurrentItem when the pager already shows pos, which avoids a redundant
                // smooth scroll.
                if (subtitleEditFragment.viewPager.getCurrentItem() != pos) {
                    subtitleEditFragment.viewPager.setCurrentItem(pos, true);
                }
                DataPageAdapter dataPageAdapter = subtitleEditFragment.dataPageAdapter;
                if (dataPageAdapter != null) {
                    // Passes the old currentPage before it is overwritten below, so clicking page
                    // 5 while on page 2 calls setChecked(2, 5).
                    dataPageAdapter.setChecked(subtitleEditFragment.currentPage, pos);
                    subtitleEditFragment.dataPageAdapter.scrollToPosition(pos, 0);
                }
                subtitleEditFragment.currentPage = pos;
                return;
            default:
                subtitleEditFragment.defaultText = ((SpeakerModel) item).getFont_name();
                subtitleEditFragment.selectedTab = pos;
                TtsBasic ttsBasic = subtitleEditFragment.ttsBasic;
                // ttsCancel is called only on an initialized engine, but startTts runs either way.
                if (ttsBasic.initialized) {
                    ttsBasic.ttsCancel();
                }
                // selectedFont must be a WordInfo, or the cast throws ClassCastException.
                subtitleEditFragment.ttsBasic.startTts(((WordInfo) subtitleEditFragment.selectedFont).getText(), false, subtitleEditFragment.defaultText, "", "");
                return;
        }
    }

    @Override
    public void onResult(List list, String string) {
        // Reorders the arguments to the fragment's (string, list) order.
        this.editor.onRecognitionResult(string, list);
    }
}
