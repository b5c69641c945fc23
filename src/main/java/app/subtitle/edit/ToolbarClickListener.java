/*
 * Routes a click to one BaseSubtitleFragment method by the action code fixed at construction: 0
 * exits, 1 updates the menu state, 2 reports changed downloads, 3 reports a timeline change, and
 * any other code refreshes the timeline.
 */
package app.subtitle.edit;

import android.view.View;

public final class ToolbarClickListener implements android.view.View.OnClickListener {
	public final int action;
	public final BaseSubtitleFragment host;

	public ToolbarClickListener(BaseSubtitleFragment baseSubtitleFragment, int action) {
		this.action = action;
		this.host = baseSubtitleFragment;
	}

	@Override
	public final void onClick(View view) {
		int action = this.action;
		final BaseSubtitleFragment baseSubtitleFragment = this.host;
		switch (action) {
			case 0: {
				baseSubtitleFragment.onExit();
				break;
			}
			case 1: {
				baseSubtitleFragment.updateMenuState();
				break;
			}
			case 2: {
				baseSubtitleFragment.onDownloadsChanged();
				break;
			}
			case 3: {
				baseSubtitleFragment.onTimelineChanged();
				break;
			}
			default:
				baseSubtitleFragment.refreshTimeline();
				break;
		}
	}
}
