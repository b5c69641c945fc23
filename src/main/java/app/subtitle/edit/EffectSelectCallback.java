/*
 * Reacts to taps on effect items by previewing the chosen effect on the editor's player.
 * onItemClick reads and writes state held on the shared EffectsFragment: the selected filter, the
 * saved start position, the unsaved flag and the paused flag. It drives the fragment's effect
 * handler and player, and each preview queues the fragment's msgPause message on its handler to
 * stop playback later. A second tap on the selected item clears the preview, while taps made when
 * the add layout is hidden go to EffectsFragment.readTag instead. getPlayer gives the adapter the
 * editor view behind the fragment's player.
 */
package app.subtitle.edit;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.util.KotlinIntrinsics;

import com.core.VirtualVideoView;
import com.core.models.EffectInfo;
import com.dralatro.maker.publik.adapter.EffectsDataAdapter;
import com.dralatro.maker.publik.model.EffectFilterInfo;
import com.dralatro.maker.publik.utils.EffectManager;
import com.dralatro.maker.publik.utils.Utils;

import java.util.ArrayList;

public final class EffectSelectCallback
implements EffectsDataAdapter.ICallBack {
    /**
     * Fragment whose fields, handler and player this callback reads and changes; it is set once in
     * the constructor.
     */
    public final EffectsFragment panel;

    public EffectSelectCallback(EffectsFragment effectsFragment) {
        this.panel = effectsFragment;
    }

    @Override
    public final VirtualVideoView getPlayer() {
        // getClass throws a NullPointerException here if the player is null, so a null view is
        // never returned silently.
        this.panel.player.getClass();
        VirtualVideoView vView = this.panel.player.getEditor();
        vView.getClass();
        return vView;
    }

    @Override
    public final void onItemClick(EffectFilterInfo object) {
        object.getClass();
        // Previewing happens only while the add layout is visible; otherwise the tap falls through
        // to readTag at the end.
        if (this.panel.addLayout != null && this.panel.addLayout.getVisibility() == View.VISIBLE) {
            if (this.panel.filterInfo != null) {
                String string = object.getUrl();
                this.panel.filterInfo.getClass();
                // Tapping the already selected item again (same URL) deselects it: checks are
                // cleared, an empty effect list removes the preview and playback resumes.
                if (TextUtils.equals(string, this.panel.filterInfo.getUrl())) {
                    this.panel.filterInfo = null;
                    if (this.panel.effectsDataAdapter != null) {
                        this.panel.effectsDataAdapter.clearChecked();
                    }
                    if (this.panel.effectHandler != null) {
                        this.panel.effectHandler.updateEffects(new ArrayList<EffectInfo>());
                    }
                    this.panel.player.getClass();
                    this.panel.player.start();
                    return;
                }
            }
            this.panel.hasUnsavedChanges = true;
            this.panel.filterInfo = object;
            EffectsFragment effectsFragment = this.panel;
            Handler handler = effectsFragment.handler;
            int n = effectsFragment.msgPause;
            float f = 0.0f;
            // A savedPosition of 0 means no start point yet, so the first preview records the
            // playhead and later previews seek back to it, replaying the same stretch.
            if (this.panel.savedPosition == 0) {
                this.panel.player.getClass();
                this.panel.savedPosition = this.panel.player.getCurrentPosition();
            } else {
                this.panel.player.getClass();
                this.panel.player.seekTo(this.panel.savedPosition);
            }
            int n2 = EffectManager.getInstance().getRegistered(object.getFile());
            // Time effects skip the range logic below; the pause fires after the time effect
            // item's duration, converted from seconds to milliseconds.
            if (KotlinIntrinsics.matchesType(this.panel.effectTime, object.getType())) {
                this.panel.applyTimeEffect(object, this.panel.savedPosition, true);
                handler.getClass();
                // Any earlier pending pause is dropped first so only the newest preview's pause
                // stays queued.
                handler.removeMessages(n);
                this.panel.timeEffectItem.getClass();
                handler.sendEmptyMessageDelayed(n, Utils.s2ms(this.panel.timeEffectItem.getDuration()));
                return;
            }
            // When the effect manager returns 0 nothing is played, though the selection and
            // unsaved flag set above remain.
            if (n2 != 0) {
                float f3 = Utils.ms2s(this.panel.savedPosition);
                this.panel.player.getClass();
                float f4 = Utils.ms2s(this.panel.player.getDuration());
                // A start at or past the end would leave an empty range, so the start wraps to 0.
                if (f3 >= f4) {
                    f3 = f;
                }
                f = f3;
                // Items whose type equals the escaped string and have no duration get a default of
                // 3 seconds.
                if ("\u5b9a\u683c".equals(object.getType())) {
                    f = f3;
                    if (object.getDuration() == 0.0f) {
                        object.setDuration(3.0f);
                        f = f3;
                    }
                }
                // End is start plus duration, plus another 3 s when the duration is not positive,
                // clamped to the total; e.g. start 5 s, duration 2 s, total 6 s gives 5 to 6 s.
                f3 = f + object.getDuration();
                if (object.getDuration() <= 0.0f) {
                    f3 += 3.0f;
                }
                if (f3 > f4) {
                    f3 = f4;
                }
                ArrayList<EffectInfo> arrayList = new ArrayList<EffectInfo>();
                this.panel.isPaused = false;
                if (object.getDuration() > 0.0f) {
                    EffectInfo effectInfo = new EffectInfo(n2);
                    effectInfo.setTimelineRange(f, f3);
                    arrayList.add(effectInfo);
                    if (this.panel.effectHandler != null) {
                        this.panel.effectHandler.updateEffects(arrayList);
                    }
                    this.panel.player.getClass();
                    this.panel.player.start();
                    handler.getClass();
                    handler.removeMessages(n);
                    if ("\u5b9a\u683c".equals(object.getType())) {
                        // The escaped type pauses right at its duration; other timed effects get
                        // one extra second, e.g. a 2 s duration pauses after 3000 ms.
                        handler.sendEmptyMessageDelayed(n, Utils.s2ms(object.getDuration()));
                        return;
                    }
                    handler.sendEmptyMessageDelayed(n, Utils.s2ms(object.getDuration() + 1.0f));
                    return;
                }
                EffectInfo effectInfo = new EffectInfo(n2);
                effectInfo.setTimelineRange(f, f3);
                arrayList.add(effectInfo);
                if (this.panel.effectHandler != null) {
                    this.panel.effectHandler.updateEffects(arrayList);
                }
                this.panel.player.getClass();
                this.panel.player.start();
                handler.getClass();
                handler.removeMessages(n);
                // Effects without a positive duration get a range widened by 3 s, but playback
                // pauses after a fixed 1000 ms.
                handler.sendEmptyMessageDelayed(n, 1000L);
            }
            return;
        }
        EffectsFragment.readTag(this.panel);
    }
}
