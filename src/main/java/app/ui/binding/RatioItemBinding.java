/*
 * Binds an already inflated ratio item view: bind looks up three children by id, in order, and
 * wraps them with the root in a RatioItemBinding only when all three are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;


import com.dralatro.particle.ly.lyrical.status.maker.R;
import androidx.viewbinding.ViewBinding;
import bindings.ViewFinder;
import checks.Checks;

public final class RatioItemBinding implements ViewBinding {
	public final FrameLayout root;

	public final LinearLayout ratioLayout;

	public final AppCompatImageView ratioImage;

	public final TextView ratioText;

	private RatioItemBinding(FrameLayout root, LinearLayout ratioLayout, AppCompatImageView ratioImage, TextView ratioText) {
		this.root = root;
		this.ratioLayout = ratioLayout;
		this.ratioImage = ratioImage;
		this.ratioText = ratioText;
	}

	@Override
	public View getRoot() {
		return root;
	}

	/**
	 * The caller supplies the view instead of inflating it here; a missing child leaves id set to
	 * that child's resource id, which the failure report turns into a readable name.
	 */
	public static RatioItemBinding bind(View view) {
		int id;
		id = R.id.item_ratio_layout;
		LinearLayout itemRatioLayout = (LinearLayout) ViewFinder.findChildView(R.id.item_ratio_layout, view);
		if (itemRatioLayout != null) {
			id = R.id.ratio_imageView;
			AppCompatImageView ratioImageView = (AppCompatImageView) ViewFinder.findChildView(R.id.ratio_imageView, view);
			if (ratioImageView != null) {
				id = R.id.ratio_text;
				TextView ratioText = (TextView) ViewFinder.findChildView(R.id.ratio_text, view);
				if (ratioText != null) {
					// The passed view itself must be a FrameLayout, or this cast throws
					// ClassCastException.
					return new RatioItemBinding((FrameLayout) view, itemRatioLayout, ratioImageView, ratioText);
				}
			}
		}
		Checks.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
		return null;
	}

}
