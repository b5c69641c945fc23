/*
 * Forwards pull and push gestures from a ParallaxRecyclerView to the DubbingFragment's
 * SortAdapter, calling loadUp on pull and loadDown on push; both do nothing while the adapter is
 * null, and first-item notifications are ignored.
 */
package app.subtitle.edit;

import transition.DubbingFragment;

import com.dralatro.maker.publik.adapter.SortAdapter;
import com.dralatro.maker.publik.ui.ParallaxRecyclerView;

public final class AdapterLoadListener implements ParallaxRecyclerView.OnLoadListener {
	public final DubbingFragment host;

	public AdapterLoadListener(DubbingFragment transitionFragment) {
		this.host = transitionFragment;
	}

	@Override
	public final void firstItem(int i) {
	}

	@Override
	public final void onPull() {
		SortAdapter adapter = this.host.sortAdapter;
		if (adapter != null) {
			adapter.loadUp();
		}
	}

	@Override
	public final void onPush() {
		SortAdapter adapter = this.host.sortAdapter;
		if (adapter != null) {
			adapter.loadDown();
		}
	}
}
