/*
 * Holds a touch event, its view and a SafeTouchListener until run, which passes all three to the
 * host's touchHandler.dispatch; the MotionEvent reference is stored as given.
 */
package ads.bridge;

import android.view.MotionEvent;
import android.view.View;

public final class TouchDispatchTask extends BaseTask {
	public final DispatchHost host;
	public final SafeTouchListener listener;
	public final View view;
	public final MotionEvent motionEvent;

	public TouchDispatchTask(DispatchHost host, SafeTouchListener listener, View view, MotionEvent motionEvent) {
		this.host = host;
		this.listener = listener;
		this.view = view;
		this.motionEvent = motionEvent;
	}

	@Override
	public final void run() {
		host.touchHandler.dispatch(listener, view, motionEvent);
	}
}
