/*
 * Sits between the collage menu and the edit fragment: the menu calls one handler per tool, and
 * each handler first asks the controller's preview() and only then passes the same call on to
 * previewCallback. previewCallback is read at call time, not kept. The controller is the only
 * state held here, and split is the one handler that also changes the fragment's state, by
 * clearing its inPreview flag afterwards.
 */
package app.subtitle.edit;

import com.dralatro.maker.publik.listener.collage.BaseMenuListener;

/**
 * Forwards each collage menu action to the controller's previewCallback, but only when
 * controller.preview() returns true. A false result drops the action with no other effect.
 */
public class MenuListenerDelegate implements BaseMenuListener {

	/**
	 * The fragment whose preview() gate and previewCallback every handler reads; it is set once in
	 * the constructor and never reassigned.
	 */
	public final CollageEditFragment controller;

	public MenuListenerDelegate(CollageEditFragment controller) {
		this.controller = controller;
	}

	@Override
	public final void onAlpha() {
		CollageEditFragment controller = this.controller;
		// preview() is called once per action, before the callback, whether or not the action
		// is then forwarded.
		if (controller.preview()) {
			// previewCallback is dereferenced only after the gate passes, so a false preview()
			// never touches it.
			controller.previewCallback.onAlpha();
		}
	}

	@Override
	public final void onBeauty() {
		CollageEditFragment controller = this.controller;
		if (controller.preview()) {
			controller.previewCallback.onBeauty();
		}
	}

	@Override
	public final void onCopy() {
		CollageEditFragment controller = this.controller;
		if (controller.preview()) {
			controller.previewCallback.onCopy();
		}
	}

	@Override
	public final void onCutout() {
		CollageEditFragment controller = this.controller;
		if (controller.preview()) {
			controller.previewCallback.onCutout();
		}
	}

	@Override
	public final void onEdit() {
		CollageEditFragment controller = this.controller;
		if (controller.preview()) {
			controller.previewCallback.onEdit();
		}
	}

	@Override
	public final void onFilter() {
		CollageEditFragment controller = this.controller;
		if (controller.preview()) {
			controller.previewCallback.onFilter();
		}
	}

	@Override
	public final void onFlipHorizontal() {
		CollageEditFragment controller = this.controller;
		// Horizontal and vertical flips are separate actions, and each passes its own preview()
		// call.
		if (controller.preview()) {
			controller.previewCallback.onFlipHorizontal();
		}
	}

	@Override
	public final void onFlipVertical() {
		CollageEditFragment controller = this.controller;
		if (controller.preview()) {
			controller.previewCallback.onFlipVertical();
		}
	}

	@Override
	public final void onMask() {
		CollageEditFragment controller = this.controller;
		if (controller.preview()) {
			controller.previewCallback.onMask();
		}
	}

	@Override
	public final void onMixedMode() {
		CollageEditFragment controller = this.controller;
		// Nothing is changed here besides the gated call, so what mixed mode does rests wholly
		// with the callback.
		if (controller.preview()) {
			controller.previewCallback.onMixedMode();
		}
	}

	@Override
	public final void onReplace() {
		CollageEditFragment controller = this.controller;
		if (controller.preview()) {
			controller.previewCallback.onReplace();
		}
	}

	@Override
	public final void onRotate() {
		CollageEditFragment controller = this.controller;
		if (controller.preview()) {
			controller.previewCallback.onRotate();
		}
	}

	@Override
	public final void onSpeed() {
		CollageEditFragment controller = this.controller;
		if (controller.preview()) {
			controller.previewCallback.onSpeed();
		}
	}

	@Override
	public final void onSplit() {
		CollageEditFragment controller = this.controller;
		// Unlike every other handler, the inPreview reset below runs even when preview() returns
		// false, so a split request always leaves preview mode whether or not it was forwarded.
		if (controller.preview()) {
			controller.previewCallback.onSplit();
		}
		controller.inPreview = false; // Split opens no panel: it leaves the preview mode (updateProgress would end the selected part at the playhead)
	}

	@Override
	public final void onToning() {
		CollageEditFragment controller = this.controller;
		if (controller.preview()) {
			controller.previewCallback.onToning();
		}
	}

	@Override
	public final void onTrim() {
		CollageEditFragment controller = this.controller;
		if (controller.preview()) {
			controller.previewCallback.onTrim();
		}
	}

	@Override
	public final void onVolume() {
		CollageEditFragment controller = this.controller;
		// Volume follows the same gate as the other tools, with no state change of its own.
		if (controller.preview()) {
			controller.previewCallback.onVolume();
		}
	}
}
