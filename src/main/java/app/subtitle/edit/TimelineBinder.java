package app.subtitle.edit;

import app.download3.ItemSelection;

/**
 * Exposes the MvFragment as the host for ItemSelection.
 */
public final class TimelineBinder implements ItemSelection.SelectionHost {
    public final MvFragment timeline;

    public TimelineBinder(MvFragment mvFragment) {
        this.timeline = mvFragment;
    }
}
