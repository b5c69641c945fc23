/*
 * Binds an already inflated layer row view to typed references for its eight named children. bind
 * does no inflation, so the caller must supply the view, for example from an adapter. bind checks
 * each child in a fixed order and builds the binding only when all are present; otherwise it
 * throws and names the first one missing.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.R;

public final class LayerItemBinding implements ViewBinding {
	public final FrameLayout root;

	/**
	 * Field names do not all match their view ids: container comes from frameLayout3, icon from iv
	 * and cardView from mcv.
	 */
	public final FrameLayout container;

	public final AppCompatImageView icon;

	public final ImageView ivImage;

	public final AppCompatImageView ivLock;

	public final AppCompatImageView ivSelectable;

	public final AppCompatImageView ivVisible;

	public final MaterialCardView cardView;

	public final TextView txtText;

	private LayerItemBinding(FrameLayout root, FrameLayout container, AppCompatImageView icon,
			ImageView ivImage, AppCompatImageView ivLock, AppCompatImageView ivSelectable,
			AppCompatImageView ivVisible, MaterialCardView cardView, TextView txtText) {
		this.root = root;
		this.container = container;
		this.icon = icon;
		this.ivImage = ivImage;
		this.ivLock = ivLock;
		this.ivSelectable = ivSelectable;
		this.ivVisible = ivVisible;
		this.cardView = cardView;
		this.txtText = txtText;
	}

	@Override
	public final View getRoot() {
		return root;
	}

	/**
	 * rootView itself must be a FrameLayout because the constructor call casts it, and
	 * findChildViewById searches the views below rootView rather than rootView itself.
	 */
	public static LayerItemBinding bind(View rootView) {
		int id;
		id = R.id.frameLayout3;
		// Each cast assumes the view under that id has the listed type. A mismatch raises
		// ClassCastException rather than the missing-view error.
		FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
		if (container != null) {
			id = R.id.iv;
			AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (icon != null) {
				id = R.id.ivImage;
				ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
				if (ivImage != null) {
					id = R.id.ivLock;
					AppCompatImageView ivLock = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
					if (ivLock != null) {
						id = R.id.ivSelectable;
						AppCompatImageView ivSelectable = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
						if (ivSelectable != null) {
							id = R.id.ivVisible;
							AppCompatImageView ivVisible = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
							if (ivVisible != null) {
								id = R.id.mcv;
								MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
								if (cardView != null) {
									id = R.id.txtText;
									TextView txtText = (TextView) ViewBindings.findChildViewById(rootView, id);
									// The binding is built only after all eight lookups succeed,
									// so every field of a returned binding is non-null.
									if (txtText != null) {
										return new LayerItemBinding((FrameLayout) rootView, container, icon, ivImage, ivLock, ivSelectable, ivVisible, cardView, txtText);
									}
								}
							}
						}
					}
				}
			}
		}
		// getResourceName turns the numeric id into a readable name for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
