/*
 * Dispatches a click to an AlphaFragment by the action code fixed at construction: code 0 runs the
 * fragment's back handling, and any other code reports the fragment's originalAlpha and select-all
 * state to its change listener, if one is set.
 */
package app.subtitle.edit;

import android.view.View;
import android.widget.CompoundButton;

public final class ActionClickListener implements android.view.View.OnClickListener {
	public final int action;
	public final AlphaFragment host;

	public ActionClickListener(AlphaFragment alphaFragment, int action) {
		this.action = action;
		this.host = alphaFragment;
	}

	@Override
	public final void onClick(View view) {
		switch (this.action) {
			case 0: {
				AlphaFragment.Companion companion = AlphaFragment.Companion;
				final AlphaFragment alphaFragment = this.host;
				alphaFragment.onBackPressed();
				return;
			}
		}
		ProgressListener changeListener = host.changeListener;
		if (changeListener != null) {
			CompoundButton selectAllBox = host.selectAllBox;
			// A missing checkbox is reported as unchecked.
			changeListener.onProgressChanged(host.originalAlpha,
					selectAllBox != null ? selectAllBox.isChecked() : false);
		}
	}
}
