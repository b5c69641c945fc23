/*
 * Routes clicks from several MusicEffectFragment buttons through one listener class, with the id
 * given at construction choosing the action: ids 0 and 2 confirm through onSureClick, and every
 * other id goes back through onBackPressed.
 */
package app.subtitle.edit;

import android.view.View;

public final class ButtonClickListener2 implements View.OnClickListener {
    public final int buttonId;
    public final MusicEffectFragment owner;

    public ButtonClickListener2(MusicEffectFragment musicEffectFragment, int i) {
        this.buttonId = i;
        this.owner = musicEffectFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.buttonId;
        MusicEffectFragment musicStickerFragment = this.owner;
        switch (i) {
            case 0:
            case 2:
                MusicEffectFragment.Companion companion = MusicEffectFragment.Companion;
                musicStickerFragment.onSureClick();
                return;
            // Any id other than 0 or 2 lands here, including values no button uses, so an
            // unexpected id acts as a back press rather than being ignored.
            default:
                MusicEffectFragment.Companion companion2 = MusicEffectFragment.Companion;
                musicStickerFragment.onBackPressed();
        }
    }
}
