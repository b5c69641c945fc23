/*
 * Handles text-to-speech events for the subtitle fragment. On success it replaces any audio entry
 * for the selected word with one that points at the synthesized file, rebuilds the audio tracks,
 * shows a confirmation and posts a message to the fragment's handler. On error it shows the error
 * text and posts another message, and on start it posts a message only when the flag is true.
 */
package app.subtitle.edit;

import app.media4.SceneLayoutHelper;
import com.dralatro.maker.publik.fragment.AudioInfo;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.publik.tts.TtsCallback;
import com.dralatro.maker.publik.tts.TtsErorr;
import com.dralatro.maker.publik.utils.SysAlertDialog;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

/** Adds the synthesized speech to the fragment's audio list when TTS finishes. */
public class TtsResultCallback implements TtsCallback {
    public final SubtitleEditFragment presenter;
    public TtsResultCallback(SubtitleEditFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void ttsEnd() {
        AudioInfo audioInfo = new AudioInfo();
        // Removes every entry whose id matches the selected word; i-- keeps the index on the
        // element shifted into the removed slot, so adjacent matches are not skipped.
        for (int i = 0; i < presenter.audioList.size(); i++) {
            if (((AudioInfo) presenter.audioList.get(i)).getId() ==  ((WordInfo) presenter.selectedFont).getId())presenter.audioList.remove(i--);
        }
        audioInfo.setAudioInfoId(((WordInfo) presenter.selectedFont).getId());
        audioInfo.setStartRecordTime((int) ((WordInfo) presenter.selectedFont).getStart());
        // The end time is the total duration of all scenes, converted with s2ms.
        audioInfo.setEndRecordTime(Utils.s2ms(SceneLayoutHelper.totalSceneDuration(presenter.virtualVideo.sceneHolder.scenes)));
        audioInfo.setAudiopath(presenter.ttsBasic.musicPath);
        audioInfo.setText(((WordInfo) presenter.selectedFont).getText());
        audioInfo.setFontName(presenter.defaultText);
        audioInfo.setSepakerId(presenter.selectedTab);
        presenter.audioList.add(audioInfo);
        presenter.rebuildAudioTracks();
        SysAlertDialog.showAutoHideDialog(presenter.getContext(), "", presenter.getString(R.string.dubbed_txt), 0);
        presenter.handler.sendEmptyMessage(71357);
    }



    @Override
    public final void ttsError(int data) {
        String mess = TtsErorr.getErorrStr(data);
        SysAlertDialog.showAutoHideDialog(presenter.getContext(), "", mess, 0);
        presenter.handler.sendEmptyMessage(315310);
    }



    @Override
    public final void ttsStart(boolean data) {
        if (data) {
            presenter.handler.sendEmptyMessage(52701);
        }
    }

}
