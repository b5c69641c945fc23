/*
 * Reacts to taps in a music effect list by updating the owning MusicEffectFragment's fields, views
 * and shared parameter data. Row 0 loads the current filter and pitch and switches the fragment to
 * its pitch panel. Any other row applies that row's effect, resets pitch to the default and may
 * start playback. All state lives on the fragment; the listener keeps none of its own.
 */
package app.subtitle.edit;

import android.view.View;

import app.editor.ActivityHolder2;
import com.core.models.MusicFilterType;
import com.dralatro.maker.publik.listener.OnItemClickListener;
import com.dralatro.maker.publik.model.MusicEffectInfo;
import com.dralatro.maker.publik.utils.IParamHandler;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ve.activity.VideoEditActivity;

public final class MusicEffectClickListener implements OnItemClickListener {
    public final MusicEffectFragment musicEffectFragment;

    public MusicEffectClickListener(MusicEffectFragment musicEffectFragment) {
        this.musicEffectFragment = musicEffectFragment;
    }

    @Override
    public final void onItemClick(int index, Object info) {
        MusicEffectInfo musicEffectInfo = (MusicEffectInfo) info;
        MusicEffectFragment musicEffectFragment = this.musicEffectFragment;
        // Row 0 opens pitch editing rather than applying an effect, though it still records its
        // type id in the parameter data before returning.
        if (index == 0) {
            if (musicEffectFragment.bGoneMenu) {

                View bottomMenu = musicEffectFragment.$(R.id.rlBottomMenu);
                try {
                    bottomMenu.setVisibility(View.VISIBLE);
                } catch (Exception e) {}
                if (musicEffectFragment.mBarCallBack != null)
                    musicEffectFragment.mBarCallBack.onTitleBar(false);

            }
            if (musicEffectFragment.mediaObject != null) {
                MusicFilterType musicFilterType = musicEffectFragment.mediaObject.getMusicFilterType();
                // A null filter type on the media object falls back to the ordinal of
                // MUSIC_FILTER_NORMAL, so filterTypeIndex still gets a value in this branch.
                musicEffectFragment.filterTypeIndex = musicFilterType != null ? musicFilterType.ordinal() : MusicFilterType.MUSIC_FILTER_NORMAL.ordinal();
                musicEffectFragment.filterStrength = musicEffectFragment.mediaObject.getPitch();
            } else {
                // Without a media object, the index and strength come from the shared parameter
                // data instead.
                musicEffectFragment.filterTypeIndex = musicEffectFragment.paramHandler.getParamData().getSoundEffectId();
                musicEffectFragment.filterStrength = musicEffectFragment.paramHandler.getParamData().getMusicPitch();
            }
            if (musicEffectFragment.pitchParent != null) {
                try {
                    musicEffectFragment.pitchParent.setVisibility(View.VISIBLE);
                } catch (Exception e) {}
            }
            if (musicEffectFragment.effectParent != null) {
                musicEffectFragment.effectParent.setVisibility(View.GONE);
            }
            IParamHandler paramHandler = musicEffectFragment.paramHandler;
            paramHandler.getParamData().setSoundEffectId(musicEffectInfo.getTypeId());
            return;
        }

        IParamHandler paramHandler = musicEffectFragment.paramHandler;
        paramHandler.getParamData().setSoundEffectId(musicEffectInfo.getTypeId());
        if (musicEffectFragment.mediaObject != null) {
            musicEffectFragment.mediaObject.setMusicFilterType(MusicFilterType.valueOf(musicEffectInfo.getTypeId()));
        }
        // Choosing an effect drops any custom pitch: both currentPitch and customPitch return to
        // defaultPitch.
        musicEffectFragment.currentPitch = musicEffectFragment.customPitch = musicEffectFragment.defaultPitch;
        if (musicEffectFragment.pitchSeekBar != null) {
            // Pitch is a fraction of the bar's range: with max 100 and pitch 0.5 the progress is
            // 50, and 0.333 truncates to 33 through the int cast.
            musicEffectFragment.pitchSeekBar.setProgress((int) (musicEffectFragment.pitchSeekBar.getMax() * musicEffectFragment.customPitch));
        }
        ActivityHolder2 activityHolder2 = musicEffectFragment.effectConfig;
        if (activityHolder2 != null) {
            VideoEditActivity activity = activityHolder2.activity;
            // Playback is started only if the activity reports it is not playing, so a running
            // preview is left as it is.
            if (!activity.isPlaying()) {
                activity.start();
            }
        }
    }
}
