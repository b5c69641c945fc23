/*
 * Binds an already inflated sticker sheet view by looking up nine children by resource id in a
 * fixed order, each step nested in the success of the one before. Only when every lookup succeeds
 * is a StickerSheetBinding built, exposing the root, the loading layout, the Lottie animation and
 * the content layout; the first null lookup instead goes to a single failure report naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import com.airbnb.lottie.LottieAnimationView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import androidx.viewbinding.ViewBinding;
import bindings.ViewFinder;
import checks.Checks;

public final class StickerSheetBinding implements ViewBinding {
	public final LinearLayout root;

	public final ConstraintLayout loadingLayout;

	public final LottieAnimationView lottieAnimation;

	/**
	 * Always the same object as root, since bind passes the cast view for both parameters.
	 */
	public final LinearLayout contentLayout;

	/**
	 * Private so that only bind creates instances, after its checks have confirmed every argument
	 * is non-null.
	 */
	private StickerSheetBinding(LinearLayout root, ConstraintLayout loadingLayout, AppCompatImageView cancelButton, AppCompatImageView confirmButton, RelativeLayout tabLayout, LottieAnimationView lottieAnimation, LinearLayout contentLayout, RecyclerView stickerDataRecycler, RecyclerView tabRecycler, TextView titleText, TextView progressText) {
		this.root = root;
		this.loadingLayout = loadingLayout;
		this.lottieAnimation = lottieAnimation;
		this.contentLayout = contentLayout;
	}

	@Override
	public View getRoot() {
		return root;
	}

	public static StickerSheetBinding bind(View view) {
		int id;
		id = R.id.clLoading;
		ConstraintLayout clLoading = (ConstraintLayout) ViewFinder.findChildView(R.id.clLoading, view);
		if (clLoading != null) {
			id = R.id.ivCancel;
			AppCompatImageView ivCancel = (AppCompatImageView) ViewFinder.findChildView(R.id.ivCancel, view);
			if (ivCancel != null) {
				id = R.id.ivSure;
				AppCompatImageView ivSure = (AppCompatImageView) ViewFinder.findChildView(R.id.ivSure, view);
				if (ivSure != null) {
					id = R.id.llSubtitleMenu;
					RelativeLayout llSubtitleMenu = (RelativeLayout) ViewFinder.findChildView(R.id.llSubtitleMenu, view);
					if (llSubtitleMenu != null) {
						id = R.id.lottieAnimation;
						LottieAnimationView lottieAnimation = (LottieAnimationView) ViewFinder.findChildView(R.id.lottieAnimation, view);
						if (lottieAnimation != null) {
							// The cast comes after the lottieAnimation check, so a root that is
							// not a LinearLayout throws ClassCastException only once the first
							// five children have been found.
							LinearLayout content = (LinearLayout) view;
							id = R.id.sticker_data;
							RecyclerView stickerData = (RecyclerView) ViewFinder.findChildView(R.id.sticker_data, view);
							if (stickerData != null) {
								id = R.id.sticker_sort;
								// For example, if sticker_sort is missing, sticker_data has
								// already been found, id now equals R.id.sticker_sort, and no
								// binding is created.
								RecyclerView stickerSort = (RecyclerView) ViewFinder.findChildView(R.id.sticker_sort, view);
								if (stickerSort != null) {
									id = R.id.tvBottomTitle;
									TextView tvBottomTitle = (TextView) ViewFinder.findChildView(R.id.tvBottomTitle, view);
									if (tvBottomTitle != null) {
										id = R.id.txtLoading;
										TextView txtLoading = (TextView) ViewFinder.findChildView(R.id.txtLoading, view);
										if (txtLoading != null) {
											return new StickerSheetBinding(content, clLoading, ivCancel, ivSure, llSubtitleMenu, lottieAnimation, content, stickerData, stickerSort, tvBottomTitle, txtLoading);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// The null return is reached only if Checks.fail returns normally.
		Checks.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
		return null;
	}

}
