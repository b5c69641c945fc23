/*
 * Sets up the preview screen's controls: a two-tab bottom bar, a vertical text-layer list and two
 * seek bars, with a TextLayerPicker built on this presenter handling both tab selection and list
 * clicks. The music bar stores its value in mixProgress and passes it to the Music volume reached
 * through the host. The original-audio bar writes the mix factor of the video item checked in the
 * edit panel. updateVideoControls shows or hides the original-audio row and syncs its bar to the
 * given media, and highlightSelectedTab shows the panel whose view id matches the selected id.
 */
package app.preview.controls;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ViewUtils;

import app.preview.adapter.MediaSelectionListener;
import app.preview.adapter.TextLayerAdapter;

import com.core.Music;
import com.core.models.MediaObject;
import com.core.models.MediaType;
import com.dralatro.lib.bottomnavigation.BottomNavigation;
import com.dralatro.maker.l.model.AEMediaInfo;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ui.screen.video.VidoPreviewActivity;

import java.util.ArrayList;

import navigation.NavTabItem;

// Drives the preview screen's bottom navigation (media / music tabs), the music mix
// and original-audio seek bars, and the text-layer list.
public final class PreviewControlsPresenter {

	public final VidoPreviewActivity activity;
	public final PreviewHost host;
	/**
	 * Only when true does highlightSelectedTab toggle textLayout.
	 */
	public boolean dualPane;
	/**
	 * Last music-bar value; starts at 50 and changes only on user drags.
	 */
	public int mixProgress;
	public final TextLayerAdapter mediaAdapter;

	public PreviewControlsPresenter(final VidoPreviewActivity activity, final PreviewHost host, final boolean dualPane) {
		this.activity = activity;
		this.host = host;
		this.mixProgress = 50;
		this.dualPane = dualPane;

		final BottomNavigation bottomNavigation = activity.getBinding().bnvMenu;
		bottomNavigation.setInactiveColor(activity.getColor(R.color.colorBottomNavigationInactiveColored));
		bottomNavigation.setAccentColor(activity.getColor(R.color.colorAccent));
		bottomNavigation.setDefaultBackgroundColor(activity.getColor(R.color.colorPrimaryDark));



		final NavTabItem navigationItemMedia = new NavTabItem("Media", R.drawable.ic_round_insert_photo_24);
		// Items are appended in order, so Media is index 0 and Music index 1, and
		// setCurrentItem(0) below selects Media; refreshItems runs after each add.
		ArrayList items = bottomNavigation.items;
		items.size();
		items.add(navigationItemMedia);
		bottomNavigation.refreshItems();
		final NavTabItem navigationItemMusic = new NavTabItem("Music", R.drawable.ic_round_music_note_24);

		items.size();
		items.add(navigationItemMusic);
		bottomNavigation.refreshItems();

		bottomNavigation.setTitleState(BottomNavigation.TitleState.ALWAYS_SHOW);
		bottomNavigation.setBehaviorTranslationEnabled(true);
		// Tab selection and list clicks each get their own TextLayerPicker instance.
		bottomNavigation.setOnTabSelectedListener(new TextLayerPicker(this));
		bottomNavigation.setCurrentItem(0);



		activity.getBinding().rvText.setLayoutManager(new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false));
		activity.getBinding().rvText.setItemAnimator(new DefaultItemAnimator());
		mediaAdapter = new TextLayerAdapter(this.activity);
		mediaAdapter.setOnItemClickListener(new TextLayerPicker(this));
		activity.getBinding().rvText.setAdapter(mediaAdapter);

		mixProgress = 50;
		activity.getBinding().sbMusicFactor.setProgress(mixProgress);
		activity.getBinding().tvMusicFactor.setText(String.valueOf(mixProgress));
		activity.getBinding().sbMusicFactor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(@NonNull final SeekBar seekBar, final int progress, boolean fromUser) {
				// Programmatic setProgress calls arrive with fromUser false, so they leave
				// mixProgress and the volume untouched.
				if (fromUser) {
					mixProgress = progress;
					PreviewControlsPresenter.this.activity.getBinding().tvMusicFactor.setText(String.valueOf(progress));
					// host must also be a VidoPreviewActivity.AnimationEndListener, or this cast
					// throws on the first drag.
					Music music = ((VidoPreviewActivity.AnimationEndListener) host).getActivity().music;
					if (music != null) {
						music.setVolume(progress);
					}
				}
			}

			@Override
			public void onStartTrackingTouch(@NonNull final SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(@NonNull final SeekBar seekBar) {
			}
		});
		// Starts at 0 until updateVideoControls loads a video's stored mix factor.
		activity.getBinding().sbOriginalFactor.setProgress(0);
		activity.getBinding().sbOriginalFactor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(@NonNull final SeekBar seekBar, final int progress, boolean z) {
				// z is the fromUser flag; skipping programmatic changes keeps updateVideoControls
				// from writing the value it just loaded back into the media object.
				if (z) {
					PreviewControlsPresenter.this.activity.getBinding().tvOriginalFactor.setText(String.valueOf(progress));
					MediaSelectionListener editPanelView = ((VidoPreviewActivity.AnimationEndListener) host).getActivity().editPanelView;
					if (editPanelView != null) {
						int checked = editPanelView.getChecked();
						// A negative index means no item is checked, so nothing is written.
						if (checked >= 0) {
							final MediaObject mediaObject = editPanelView.getItem(checked).getMediaObject();
							// Only video items take the factor; for other types the label still
							// changes but no media is updated.
							if (mediaObject.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
								mediaObject.setMixFactor(progress);
							}
						}
					}
				}
			}

			@Override
			public void onStartTrackingTouch(@NonNull final SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(@NonNull final SeekBar seekBar) {
			}
		});
	}

	public void updateVideoControls(AEMediaInfo aeMediaInfo) {
		if (aeMediaInfo != null && aeMediaInfo.getMediaObject() != null && aeMediaInfo.getMediaObject().getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
			// Visibility is set only from GONE, and any exception it throws is dropped.
			if (this.activity.getBinding().originalLayout.getVisibility() == View.GONE) {
				try {
					activity.getBinding().originalLayout.setVisibility(View.VISIBLE);
				} catch (Exception e) {
				}
			}
			// A video with mix factor 30 shows "30" and sets the bar to 30, which does not
			// re-enter the user branch of the listener.
			int mixFactor = aeMediaInfo.getMediaObject().getMixFactor();
			activity.getBinding().tvOriginalFactor.setText(String.valueOf(mixFactor));
			activity.getBinding().sbOriginalFactor.setProgress(mixFactor);
		} else if (ViewUtils.isVisible(this.activity.getBinding().originalLayout)) {
			// Null info, missing media or a non-video type hides the row if it is showing.
			activity.getBinding().originalLayout.setVisibility(View.GONE);
		}
	}

	public void highlightSelectedTab(int currentId) {
		// Each panel is visible only when its id equals currentId, so passing musicLayout's id
		// shows the music panel and hides recyclerView.
		ViewUtils.setVisible(activity.getBinding().recyclerView, currentId == activity.getBinding().recyclerView.getId());
		ViewUtils.setVisible(activity.getBinding().musicLayout, currentId == activity.getBinding().musicLayout.getId());
		if (this.dualPane) {
			// In single-pane mode textLayout keeps whatever visibility it had.
			ViewUtils.setVisible(activity.getBinding().textLayout, currentId == activity.getBinding().textLayout.getId());
		}
	}
}
