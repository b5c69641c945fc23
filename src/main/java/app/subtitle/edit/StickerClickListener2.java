/*
 * Routes clicks from the sticker editing screen's buttons to StickerEditFragment, choosing the
 * behavior by an integer action code fixed at construction. The listener keeps no state of its
 * own. Each branch reads and writes the fragment's fields directly (editing, isStickerLocked,
 * categoryIndex, backPressed and others) and calls the fragment's methods. Codes 0 to 4 each have
 * their own branch, and any other code goes to the default branch, which applies the selected
 * sticker's edit.
 */
package app.subtitle.edit;

import android.view.View;

import com.dralatro.maker.publik.model.StickerInfo;
import com.dralatro.maker.publik.model.StyleInfo;
import com.dralatro.maker.publik.net.StickerUtils;
import com.dralatro.maker.publik.utils.SysAlertDialog;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.Objects;

public final class StickerClickListener2 implements android.view.View.OnClickListener {

    /**
     * Picks the branch taken in onClick; any value outside 0 to 4 goes to the default branch.
     */
    public final int action;
    public final StickerEditFragment fragment;


    public StickerClickListener2(final StickerEditFragment fragment, final int action) {

            this.action   = action;
            this.fragment = fragment;
    }

    @Override
    public final void onClick (final View inView) {

        final StickerEditFragment frag = fragment;

        switch (action) {
            case 0: {

                // While an item is being edited, the click ends that edit: it restores the add
                // label, updates the sticker and clears the timeline's current item.
                if(frag.editing) {

                    frag.addItemMenu.setText(frag.requireContext().getString(R.string.add_sticker));

                    frag.updateSticker();

                    frag.thumbNailLines.clearCurrent();
                } else {
                     // During playback the click only cancels a pending hide and adds no sticker.
                     if (frag.videoEditorHandler.isPlaying()) frag.cancelPendingHide();
                    else {
                        // Near the end the player is rewound to 0 before the sticker is added; for
                        // example, position 9850 of duration 10000 differs by 150, which is under
                        // 300, so it seeks to 0.
                        if (Math.abs(frag.videoEditorHandler.getCurrentPosition() - frag.videoEditorHandler.getDuration()) < 300) {
                            frag.videoEditorHandler.seekTo(0);
                        }
                        frag.categoryIndex = 0;
                        frag.addNewSticker();
                    }
                }
            } break;
            case 1: {

                frag.isStickerLocked = true;
                frag.isPlaying = true;

                // While trimming, only a loading dialog is shown, and the copy button is left
                // unchanged.
                if (frag.isTrimming) {

                    SysAlertDialog.showLoadingDialog(frag.getContext(), R.string.isloading);
                } else {
                    if (frag.selectedFont != null) {
                        // selectedFont must be a StickerInfo here, since it is cast without a
                        // check.
                        int styleId = ((StickerInfo) frag.selectedFont).getStyleId();

                        frag.categoryIndex = ((StickerInfo) frag.selectedFont).getId();

                        StyleInfo styleInfo = StickerUtils.getInstance().getStyleInfo(styleId);
                        // The edit is applied only if the style is known, downloaded and the
                        // fragment is saved; otherwise the branch still goes on to enable the copy
                        // button.
                        if (styleInfo != null && styleInfo.isdownloaded && frag.isSaved) {
                            SysAlertDialog.cancelLoadingDialog();
                            frag.applyStickerEdit();
                            if (frag.videoEditorHandler.isPlaying())
                                frag.thumbNailLines.setHideCurrent();

                            // Exceptions from setVisibility are ignored, so backPressed is still
                            // reset afterward.
                            if (frag.bottomBar != null) try {
                                frag.bottomBar.setVisibility(View.VISIBLE);
                            } catch (Exception ignore) {
                            }
                            frag.backPressed = false;
                        } else Objects.toString(styleInfo);
                    }
                    frag.copyItemButton.setEnabled(true);
                }
            } break;

            case 2: {

                frag.isStickerLocked = true;
                frag.hideSpecialMenu();

                if (frag.bottomBar != null) try {
                    frag.bottomBar.setVisibility(View.VISIBLE);
                } catch (Exception ignore) {
                }
                frag.backPressed = false;
            } break;

            case 3: {

                frag.pausePlayback();

                // The strip, player, view position and progress text are all moved to 50, so they
                // agree.
                int m_nScrollX = frag.timeToPixel(50L);
                frag.subtitleScrollView.appScrollTo(m_nScrollX, false);
                // the player goes where the strip shows, as a drag of the strip takes it
                frag.videoEditorHandler.seekTo(50);
                frag.updateViewPosition(50);
                frag.setProgressText(50, false);
            } break;
            case 4: {

                frag.pausePlayback();

                // Same steps as case 3, but to 50 before pendingProgress; for example, 8000 gives
                // 7950. The value is not clamped, so a pendingProgress under 50 gives a negative
                // target.
                int m_nScrollX = frag.timeToPixel(frag.pendingProgress - 50);
                frag.subtitleScrollView.appScrollTo(m_nScrollX, false);
                frag.videoEditorHandler.seekTo(frag.pendingProgress - 50);
                frag.updateViewPosition(frag.pendingProgress - 50);
                frag.setProgressText(frag.pendingProgress - 50, false);
            } break;
            default: {

                // Unlike case 1, this branch skips the trimming and saved checks, the lock flags
                // and the bottom bar.
                if (frag.selectedFont != null) {
                    int styleId = ((StickerInfo) frag.selectedFont).getStyleId();
                    StyleInfo styleInfo = StickerUtils.getInstance().getStyleInfo(styleId);
                    if (styleInfo != null && styleInfo.isdownloaded) {
                        frag.applyStickerEdit();
                        if (frag.videoEditorHandler.isPlaying())
                            frag.thumbNailLines.setHideCurrent();
                        return;
                    } else Objects.toString(styleInfo);
                }
            } break;
        }
    }
}
