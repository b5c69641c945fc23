/*
 * Closes the volume panel of an AudioFragment2 when its dialog ends: it shows the audio layout
 * again, removes the volume fragment, hides the volume container and drops the fragment reference.
 */
package app.subtitle.edit;

import com.dralatro.particle.ly.lyrical.status.maker.R;

public class AudioPanelListener implements DialogActionListener {
    public final AudioFragment2 audioFragment;

    public AudioPanelListener(AudioFragment2 audioFragment) {
        this.audioFragment = audioFragment;
    }

    @Override
    public final void onBack() {
        AudioFragment2 n = this.audioFragment;
        // 0 is View.VISIBLE and 8 is View.GONE.
        n.$(R.id.audioLayout).setVisibility(0);
        n.removeFragment(n.volumeFragment);
        n.$(R.id.audioVolumeParent).setVisibility(8);
        n.volumeFragment = null;
    }

    /**
     * Confirming closes the panel with exactly the same steps as going back; no value is applied
     * here.
     */
    @Override
    public final void onSure() {
        AudioFragment2 n = this.audioFragment;
        n.$(R.id.audioLayout).setVisibility(0);
        n.removeFragment(n.volumeFragment);
        n.$(R.id.audioVolumeParent).setVisibility(8);
        n.volumeFragment = null;
    }
}
