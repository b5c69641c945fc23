/*
 * Routes a click on one of the fragment's buttons to an action picked by the index given at
 * construction: 0 toggles random mode, 1 resets the selection indices and confirms through the
 * preview handler, and any other value resets the duration.
 */
package app.subtitle.edit;

import transition.DubbingFragment;

import android.view.View;

import com.dralatro.maker.publik.IEditPreviewHandler;

/** Click handler for the transition fragment's buttons, chosen by index. */
public final class OptionClickListener implements View.OnClickListener {
    public final int index;
    public final DubbingFragment fragment;
    public OptionClickListener(DubbingFragment transitionFragment,int index1) {
        this.index = index1;
        this.fragment = transitionFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:  fragment.isRandom  = !fragment.isRandom;
                // While firstLoad is false, a click only flips isRandom and sets firstLoad,
                // skipping the button, adapter and list updates below.
                if (!fragment.firstLoad) {
                    fragment.firstLoad = true;
                    return;
                }

                if (fragment.transitionAdapter != null) fragment.transitionAdapter.setChecked(-1);

                fragment.btnRandom.setSelected(fragment.isRandom);
                // Turning random off creates the none transition before the list is refreshed.
                if (!fragment.isRandom) {
                    fragment.createNoneTransition();
                }

                fragment.updateTransitionList();
                break;
            case 1:  fragment.sortId = 1;
                fragment.layerIndex = -1;
                fragment.trackIndex = -1;
                IEditPreviewHandler editPreviewHandler = fragment.editPreviewHandler;
                editPreviewHandler.onSure();
                break;
            default:   fragment.resetDuration();
                break;


        }

    }
}
