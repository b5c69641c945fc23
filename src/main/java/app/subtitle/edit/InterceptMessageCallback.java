/*
 * Handler callback whose action code comes from the constructor: the no-argument form sets 0, and
 * the InterceptActivity form sets 1 without keeping the activity. Both codes return false, so the
 * Handler still handles each message itself.
 */
package app.subtitle.edit;

import android.os.Handler;
import android.os.Message;

import com.dralatro.ui.screen.tool.InterceptActivity;

public final class InterceptMessageCallback implements Handler.Callback {
	public final int action;

	public InterceptMessageCallback() {
		this.action = 0;
	}

	public InterceptMessageCallback(InterceptActivity interceptActivity) {
		this.action = 1;
	}

	@Override
	public final boolean handleMessage(Message message) {
		switch (this.action) {
			case 0:
				break;
			default: {
				InterceptActivity.Companion companion = InterceptActivity.Companion;
				break;
			}
		}
		return false;
	}
}
