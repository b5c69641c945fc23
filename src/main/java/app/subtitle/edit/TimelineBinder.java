package app.subtitle.edit;

import app.download3.SelectionHost;

/**
 * Exposes the MvFragment as the MV list's host.
 */
public final class TimelineBinder implements SelectionHost {
    public final MvFragment timeline;

    public TimelineBinder(MvFragment mvFragment) {
        this.timeline = mvFragment;
    }
}
