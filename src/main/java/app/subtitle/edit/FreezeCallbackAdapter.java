/*
 * Connects the effects adapter to a freeze-effect fragment. The adapter gets the player and
 * thumbnail video from the fragment's handlers. Item clicks either revoke the current freeze or
 * apply a new one starting at the fragment's addStartTime. The fragment keeps the shared state,
 * selectedFilterInfo and addStartTime, which this adapter reads and rewrites. getSnapAtTime
 * captures the start position that later clicks seek back to.
 */
package app.subtitle.edit;

import android.text.TextUtils;

import app.util.KotlinIntrinsics;
import com.core.VirtualVideo;
import com.core.VirtualVideoView;
import com.core.models.EffectInfo;
import com.dralatro.maker.publik.adapter.EffectsDataAdapter;
import com.dralatro.maker.publik.model.EffectFilterInfo;
import com.dralatro.maker.publik.model.IApiInfo;
import com.dralatro.maker.publik.utils.EffectManager;
import com.dralatro.maker.publik.utils.Utils;

public final class FreezeCallbackAdapter implements EffectsDataAdapter.FreezeCallback {
    public final EffectFreezeFragment presenter;

    public FreezeCallbackAdapter(EffectFreezeFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final VirtualVideoView getPlayer() {
        VirtualVideoView player = presenter.editorHandler.getEditor();
        // getClass() throws if the handler returned null, so callers never receive a null player.
        player.getClass();
        return player;
    }

    @Override
    public final VirtualVideo getThumbVirtualVideo() {
        VirtualVideo video = presenter.effectHandler.getSnapVideo();
        video.getClass();
        return video;
    }

    @Override
    public final void onItemClick(EffectFilterInfo effectFilterInfo) {
        effectFilterInfo.getClass();
        // Clicking the already-selected effect undoes it: checks are cleared, the freeze is reset
        // at addStartTime, playback resumes and the selection is forgotten.
        if (isRevokeFreeze(effectFilterInfo)) {
            presenter.filterDataAdapter.getClass();
            presenter.filterDataAdapter.clearChecked();
            presenter.freezeHandler.getClass();
            presenter.freezeHandler.resetFreeze(presenter.addStartTime);
            presenter.editorHandler.getClass();
            presenter.editorHandler.start();
            presenter.selectedFilterInfo = null;
        } else {
            presenter.selectedFilterInfo = effectFilterInfo;
            int pauseMsg = presenter.MSG_PAUSE;
            // An addStartTime of 0 means no start has been captured yet, so the current position
            // is taken. Otherwise playback seeks back to the captured start so the new effect
            // replaces the old one at the same point.
            if (presenter.addStartTime == 0) {
                presenter.editorHandler.getClass();
                presenter.addStartTime = presenter.editorHandler.getCurrentPosition();
            } else {
                presenter.editorHandler.getClass();
                presenter.editorHandler.seekTo(presenter.addStartTime);
            }
            EffectManager eff = EffectManager.getInstance();
            String file = effectFilterInfo.getFile();
            // A registration id of 0 fails the condition below, so nothing is applied.
            int frozen = eff.getRegistered(file);
            if (!KotlinIntrinsics.matchesType(presenter.effectTimeLabel, effectFilterInfo.getType())
                    && frozen != 0) {
                float start = Utils.ms2s(presenter.addStartTime);
                presenter.editorHandler.getClass();
                float duration = Utils.ms2s(presenter.editorHandler.getDuration());
                // A start at or past the video's end is reset to 0 seconds.
                float s = start >= duration ? 0f : start;
                // For this type, a zero duration defaults to 3 seconds. Example: start 2 s gives
                // end 5 s, and in a 4 s video the end is clipped to 4 s.
                if ("\u5b9a\u683c".equals(effectFilterInfo.getType())) {
                    if (effectFilterInfo.getDuration() == 0f) {
                        effectFilterInfo.setDuration(3f);
                    }
                }
                float end = effectFilterInfo.getDuration() + s;
                if (effectFilterInfo.getDuration() <= 0f) {
                    end = effectFilterInfo.getDuration() + s + 3f;
                }
                if (end > duration) {
                    end = duration;
                }
                presenter.isPlayerPaused = false;
                // Only a positive duration starts playback and schedules MSG_PAUSE. The delay is
                // the effect's duration converted by Utils.s2ms, so the pause comes as the freeze
                // ends.
                if (effectFilterInfo.getDuration() > 0f) {
                    EffectInfo effectInfo = new EffectInfo(frozen);
                    effectInfo.setTimelineRange(s, end);
                    presenter.freezeHandler.getClass();
                    presenter.freezeHandler.updateFreezeEffects(presenter.addStartTime, effectFilterInfo);
                    presenter.editorHandler.getClass();
                    presenter.editorHandler.start();
                    presenter.uiHandler.getClass();
                    // Removing any pending pause first keeps an earlier click's timer from pausing
                    // this effect early.
                    presenter.uiHandler.removeMessages(pauseMsg);
                    presenter.uiHandler.getClass();
                    presenter.uiHandler.sendEmptyMessageDelayed(pauseMsg, Utils.s2ms(
                            effectFilterInfo.getDuration()));
                } else {
                    effectFilterInfo.getDuration();
                }
            }
        }
    }

    @Override
    public final boolean isRevokeFreeze(EffectFilterInfo info) {
        info.getClass();
        if (presenter.selectedFilterInfo != null) {
            String url = info.getUrl();
            IApiInfo apiInfo = presenter.selectedFilterInfo;
            apiInfo.getClass();
            return TextUtils.equals(url, apiInfo.getUrl());
        }
        return false;
    }

    @Override
    public final int getSnapAtTime() {
        presenter.editorHandler.getClass();
        // The captured position is stored, so the next item click seeks to it instead of sampling
        // again.
        presenter.addStartTime = presenter.editorHandler.getCurrentPosition();
        return presenter.addStartTime;
    }
}
