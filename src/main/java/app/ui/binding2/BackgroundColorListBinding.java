/*
 * Wraps the inflated background color list layout so that callers reach its root and three child
 * views through typed fields instead of repeated lookups. inflate is the only way to build one. It
 * inflates the layout, finds each required child, and then either returns a binding with every
 * field set or throws.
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

public final class BackgroundColorListBinding implements ViewBinding {
	public final LinearLayout root;

	public final CardView colorPickerView;

	public final ImageView imgSelectRight;

	public final RelativeLayout layColor;

	private BackgroundColorListBinding(LinearLayout root, CardView colorPickerView,
			ImageView imgSelectRight, RelativeLayout layColor) {
		this.root = root;
		this.colorPickerView = colorPickerView;
		this.imgSelectRight = imgSelectRight;
		this.layColor = layColor;
	}

	@Override
	public final View getRoot() {
		return root;
	}

	/**
	 * Inflates with no parent and attachToRoot false, so the returned root is detached and the
	 * caller must add it to a view hierarchy.
	 */
	public static BackgroundColorListBinding inflate(LayoutInflater inflater) {
		View rootView = inflater.inflate(R.layout.background_bg_color_list, null, false);
		// id is reassigned before each lookup, so when a lookup fails it still holds the id of the
		// first missing view for the exception message.
		int id;
		id = R.id.color_picker_view;
		CardView colorPickerView = (CardView) ViewBindings.findChildViewById(rootView, id);
		if (colorPickerView != null) {
			id = R.id.imgSelectRight;
			ImageView imgSelectRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (imgSelectRight != null) {
				id = R.id.layColor;
				RelativeLayout layColor = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
				if (layColor != null) {
					return new BackgroundColorListBinding((LinearLayout) rootView, colorPickerView, imgSelectRight, layColor);
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
