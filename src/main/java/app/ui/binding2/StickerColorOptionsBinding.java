/*
 * Wraps the inflated sticker color options layout and exposes its root, the color picker card and
 * the border layout as typed fields. inflate builds the layout detached from any parent, then
 * looks up seven children in order. Once every one is found it passes them all to the constructor;
 * otherwise it throws with the name of the first absent child.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.dralatro.particle.ly.lyrical.status.maker.R;

public final class StickerColorOptionsBinding implements ViewBinding {
	public final LinearLayout root;

	public final CardView cardColorPicker;

	public final RelativeLayout transBorderlayout;

	private StickerColorOptionsBinding(LinearLayout root, ImageView btnBlendNone,
			CardView cardCanvasColorPicker, CardView cardColorPicker, CardView cardNone,
			ImageView imgCanvasPicker, ImageView stickerThumb, RelativeLayout transBorderlayout) {
		this.root = root;
		this.cardColorPicker = cardColorPicker;
		this.transBorderlayout = transBorderlayout;
	}

	/**
	 * Returns the root stored at construction, which is the view callers place in their hierarchy.
	 */
	@Override
	public final View getRoot() {
		return root;
	}

	/**
	 * The caller gets a root with no parent and must attach it. A root that is not a LinearLayout
	 * fails at the cast in the constructor call.
	 */
	public static StickerColorOptionsBinding inflate(LayoutInflater inflater) {
		View rootView = inflater.inflate(R.layout.sticker_color_static_options, null, false);
		int id;
		// Lookups run in a fixed order and stop at the first failure. For example, if cardNone is
		// absent, id stays cardNone, and imgCanvasPicker, stickerThumb and transBorderlayout are
		// never searched.
		id = R.id.btnBlendNone;
		ImageView btnBlendNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
		if (btnBlendNone != null) {
			id = R.id.cardCanvasColorPicker;
			CardView cardCanvasColorPicker = (CardView) ViewBindings.findChildViewById(rootView, id);
			if (cardCanvasColorPicker != null) {
				id = R.id.cardColorPicker;
				CardView cardColorPicker = (CardView) ViewBindings.findChildViewById(rootView, id);
				if (cardColorPicker != null) {
					id = R.id.cardNone;
					CardView cardNone = (CardView) ViewBindings.findChildViewById(rootView, id);
					if (cardNone != null) {
						id = R.id.imgCanvasPicker;
						ImageView imgCanvasPicker = (ImageView) ViewBindings.findChildViewById(rootView, id);
						if (imgCanvasPicker != null) {
							id = R.id.stickerThumb;
							ImageView stickerThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
							if (stickerThumb != null) {
								id = R.id.transBorderlayout;
								RelativeLayout transBorderlayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
								if (transBorderlayout != null) {
									return new StickerColorOptionsBinding((LinearLayout) rootView, btnBlendNone, cardCanvasColorPicker, cardColorPicker, cardNone, imgCanvasPicker, stickerThumb, transBorderlayout);
								}
							}
						}
					}
				}
			}
		}
		// Reached only when some required child is absent.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
