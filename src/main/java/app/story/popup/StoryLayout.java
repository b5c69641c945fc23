/*
 * Hosts a sequence of story pages inside a ConstraintLayout and pairs each page with its own
 * progress bar that fills over the page's display time. Each view passed to addView becomes one
 * page: it is appended to childViews and to the binding's page container, and a new
 * StoryProgressBar is added to the overlay, so one index selects both a page and its bar. navigate
 * fills the bars before the current page, resets the bars after it, and times the current bar. If
 * a StoryPopupDialog is attached, navigate also loads the page image, sets up the action button
 * and cross-fades the views. Drag callbacks pause or resume the running bar, and showNext advances
 * until the last page and then dismisses through the listener.
 */
package app.story.popup;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.poster.editor.ActionClickListener;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ui.screen.home.story.PopupStory;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import app.dispatch3.DispatchTask;
import app.gesture.NavDirection;
import app.gesture.TouchHandler;
import kotlin.Lazy;
import app.lazy.LazyFactory;
import app.progress2.ProgressAnimatorListener;
import app.progress2.ProgressOwner;
import app.progress2.StoryProgressBar;
import app.settings3.DrawableCallback;
import app.settings3.NameRegistry;
import app.settings3.StoryPopupDialog;
import app.text2.StringUtils2;
import app.ui.binding.StoryBinding;
import app.ui.drag.DragListener;
import app.view.effects.AlphaUpdateListener;
import app.view.effects.ViewActionRunnable;

/**
 * @noinspection UnnecessaryLocalVariable;
 */
public final class StoryLayout extends ConstraintLayout implements ProgressTarget, DragListener {

	public static final int INITIAL_POSITION = 0;

	public final StoryBinding binding;
	public final ArrayList<View> childViews;
	public final ArrayList<StoryProgressBar> progressBars;
	public ViewPropertyAnimator fadeAnimator;

	/**
	 * Shared index into childViews, progressBars and the container's children; it is kept in step
	 * with the order in which addView appends to all three.
	 */
	public int currentPosition;
	/**
	 * Page shown before the last move; navigate compares it with currentPosition to choose the
	 * view to hide and the fade direction.
	 */
	public int previousPosition;
	/**
	 * Display time in seconds, multiplied by 1000 in navigate; it is read from the first
	 * StoryLayout styleable attribute, falling back to 5.
	 */
	public int defaultDuration;
	/**
	 * Optional per-page times in seconds; a page whose index is past the list's end uses
	 * defaultDuration.
	 */
	public ArrayList<Integer> durations;

	public final Lazy touchListenerHolder;
	public final Lazy progressWatcherHolder;
	public StoryPopupDialog storyListener;

	static {
		new SyntheticMarker(null);
	}

	public StoryLayout(Context context) {
		// Mask 6 sets bits 2 and 4, so both attrs and defStyleAttr take their defaults, null and
		// 0.
		this(context, null, 0, 6, null);
	}

	public StoryLayout(Context context, AttributeSet attrs, int i, int i2, DefaultConstructorMarker constructorMarker) {
		this(context, (i2 & 2) != 0 ? null : attrs, (i2 & 4) != 0 ? 0 : i);
	}

	public StoryLayout(Context context, AttributeSet attrs) {
		// Mask 4 sets only bit 4, so the given attrs are kept and defStyleAttr defaults to 0.
		this(context, attrs, 0, 4, null);
	}

	public StoryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		Objects.requireNonNull(context);
		defaultDuration = 5;
		childViews = new ArrayList();
		progressBars = new ArrayList();

		// NONE mode does no locking, so these holders are meant only for the thread that builds
		// the view; each handler is created on its first get call.
		touchListenerHolder = LazyFactory.create(LazyThreadSafetyMode.NONE, () -> new TouchHandler(this));
		progressWatcherHolder = LazyFactory.create(LazyThreadSafetyMode.NONE, () -> new ProgressOwner(this));

		TypedArray attrsList = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.StoryLayout, 0, 0);
		Objects.requireNonNull(attrsList);

		try {
			// The finally block recycles the TypedArray even if reading the integer throws.
			defaultDuration = attrsList.getInteger(0, 5);
		} finally {
			attrsList.recycle();
		}

		binding = StoryBinding.inflate(LayoutInflater.from(context), this);

		/*若不等于null,则执行以下语句*/
		if (binding.currentView != null) {
			binding.currentView.setOnTouchListener(getTouchListener());
		}

		if (binding.draggableView != null) {
			binding.draggableView.setDragListener(this);
		}

		setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
		));
	}

	private ProgressOwner getProgressWatcher() {
		return (ProgressOwner) progressWatcherHolder.getValue();
	}

	private TouchHandler getTouchListener() {
		return (TouchHandler) touchListenerHolder.getValue();
	}

	@Override
	public final void addView(View view) {
		// binding is final but still null until inflation finishes, and until then views go to the
		// plain ViewGroup path below.
		if (binding != null) {
			ViewGroup currentViewContainer = binding.currentView;
			if (view != null) {
				// A view with no id gets a generated one, since the transition code later looks
				// pages up inside this container.
				if (view.getId() == -1) {
					view.setId(View.generateViewId());
				}
				// A view that is already a page is ignored, so no duplicate page or extra progress
				// bar is created.
				if (currentViewContainer.indexOfChild(view) < 0) {
					int index = childViews.size();
					childViews.add(index, view);

					StoryProgressBar progressBar = new StoryProgressBar(Objects.requireNonNull(getContext()));
					progressBar.owner = getProgressWatcher();
					progressBars.add(progressBar);
					binding.progressOverlay.addView(progressBar);
					currentViewContainer.addView(view);

					// Only the first page starts visible, and every later one stays GONE until
					// navigate shows it.
					if (index == 0) {
						view.setVisibility(VISIBLE);
						return;
					}

					view.setVisibility(GONE);
				}
			}

			return;
		}

		super.addView(view);
	}

	public void pauseCurrent() {
		// Guards the empty or out-of-range case so that no bar is looked up.
		if (currentPosition < childViews.size()) {
			StoryProgressBar currentProgressBar = progressBars.get(currentPosition);
			ObjectAnimator animator = currentProgressBar.progressAnimator;

			// Pauses only a running animator; resumeCurrent undoes this by resuming only when the
			// animator is paused.
			if (animator.isStarted() && animator.isRunning()) {
				animator.pause();
			}
		}
	}

	public void showNext() {
		previousPosition = currentPosition;
		currentPosition = previousPosition + 1;

		// At the end, the index is restored to the last page, and every bar is stopped and shown
		// full before the dialog is told to dismiss.
		if (currentPosition >= childViews.size()) {
			currentPosition = previousPosition;
			if (storyListener != null) {
				storyListener.dismissStory();
			}
			for (StoryProgressBar progressBar : progressBars) {
				progressBar.cancelAnimation();
				progressBar.setProgress(100);
			}
		} else {
			navigate(NavDirection.NEXT);
		}
	}

	public void resumeCurrent() {
		if (currentPosition < childViews.size()) {
			StoryProgressBar currentProgressBar = progressBars.get(currentPosition);
			ObjectAnimator animator = currentProgressBar.progressAnimator;

			if (animator.isStarted() && animator.isPaused()) {
				animator.resume();
			}
		}
	}

	@Override
	public final void onDragProgress(float f) {
		// A value of exactly zero means the drag is back at rest, so the timer resumes; any other
		// offset holds it paused.
		if (f == 0.0f) {
			resumeCurrent();
		} else {
			pauseCurrent();
		}
		if (storyListener != null) {
			storyListener.onDragProgress(f);
		}
	}

	@Override
	public final void onDragClosed() {
		progressBars.get(currentPosition).cancelAnimation();
		if (storyListener != null) {
			storyListener.dismissStory();
		}
	}

	/**
	 * Relies on currentPosition and previousPosition being set beforehand, as showNext does; with
	 * no pages it does nothing.
	 */
	public final void navigate(NavDirection navDirection) {
		String scaleType;

		int childCount = childViews.size();

		if (childCount != 0) {
			int startIndex;

			if (currentPosition != INITIAL_POSITION) {
				// Fills bars 0 up to and including currentPosition - 1. For example, at position 3
				// bars 0, 1 and 2 are set to 100 and their animators are cancelled.
				startIndex = Math.max(0, currentPosition - 1);

				if (startIndex >= 0) {
					for (int i = 0; ; i++) {
						progressBars.get(i).setProgress(100);
						progressBars.get(i).cancelAnimation();
						if (i == startIndex) break;
					}
				}
			}

			// Bars after the current page are reset to empty, so moving backward clears progress
			// that has already been shown.
			if (currentPosition != childCount - 1) {
				for (int i = currentPosition + 1; i < childCount; i++) {
					progressBars.get(i).setProgress(0);
					progressBars.get(i).cancelAnimation();
				}
			}

			if (currentPosition < childCount) {
				View currentView = childViews.get(currentPosition);
				StoryProgressBar currentProgressBar = progressBars.get(currentPosition);

				int duration = defaultDuration;
				if (durations != null && currentPosition < durations.size()) {
					duration = durations.get(currentPosition);
				}
				// Example: with durations [3] and currentPosition 1, the index is past the list's
				// end, so the default of 5 seconds is used, giving 5000 ms.
				final int durationMs = duration * 1000;
				ObjectAnimator animator = currentProgressBar.progressAnimator;
				animator.addListener(new ProgressAnimatorListener(currentProgressBar));
				animator.setDuration(durationMs);
				animator.start();

				if (storyListener != null) {
					StoryPopupDialog story = storyListener;
					int position = currentPosition;
					ImageView.ScaleType scaleValue = ImageView.ScaleType.CENTER_CROP;
					PopupStory item = story.stories.get(position);
					StoryLayout progressView = story.progressView;
					if (progressView != null) {
						// The dialog's progress view is paused right after the bar starts. The
						// DispatchTask is handed to Glide through DrawableCallback and so runs
						// from the image request's listener.
						progressView.pauseCurrent();
					}
					// Only non-MP4 items are loaded here, and only while the dialog is neither
					// detached nor being removed.
					if (!item.isMp4()) {
						DispatchTask onResumeCallback = new DispatchTask(18, story, item);
						if (story.isDetached() || story.isRemoving()) {
							if (story.progressView != null) story.progressView.pauseCurrent();
						} else {
							PopupStory currentItem = story.stories.get(position);
							View iv_image_raw = currentView.findViewById(R.id.iv_image);
							Objects.requireNonNull(iv_image_raw, "null cannot be cast to non-null type android.widget.ImageView");
							ImageView imageView = (ImageView) iv_image_raw;
							scaleType = currentItem.getScaleType();
							// Matching ignores case because the value is lowercased with the root
							// locale. For example, "FitXY" becomes "fitxy" and maps to FIT_XY,
							// while null or an unknown value keeps CENTER_CROP.
							scaleType = scaleType != null ? scaleType.toLowerCase(Locale.ROOT) : null;

							if (scaleType != null) {
								switch (scaleType) {
									case "fitxy":
										scaleValue = ImageView.ScaleType.FIT_XY;
										break;
									case "centerinside":
										scaleValue = ImageView.ScaleType.CENTER_INSIDE;
										break;
									case "centercrop":
										scaleValue = ImageView.ScaleType.CENTER_CROP;
										break;
									case "fitcenter":
										scaleValue = ImageView.ScaleType.FIT_CENTER;
										break;
									case "center":
										scaleValue = ImageView.ScaleType.CENTER;
										break;
								}
							}

							imageView.setScaleType(scaleValue);
							// white loading spinner shown while the image loads
							CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(story.requireContext());
							circularProgressDrawable.setStrokeWidth(5.0f);
							circularProgressDrawable.setCenterRadius(60.0f);
							circularProgressDrawable.setColorSchemeColors(-1);
							circularProgressDrawable.start();

							Glide.with(story)
									.load(currentItem.getMediaUrl())
									.placeholder(circularProgressDrawable)
									.apply(new RequestOptions())
									.listener(new DrawableCallback(onResumeCallback))
									.into(imageView);
						}
					}

					story.getBinding().btnAction.setText(item.getAction().getLabel());
					story.getBinding().btnAction.setOnClickListener(new ActionClickListener(11, item, story));
					// Items whose display rule is "once" have their id registered with
					// NameRegistry each time they are shown.
					if (StringUtils2.isSame(item.getDisplayRule(), "once")) {
						NameRegistry registrar = NameRegistry.INSTANCE;
						Context requireContext = story.requireContext();
						Objects.requireNonNull(requireContext);
						String id = item.getId();
						Objects.requireNonNull(registrar);
						NameRegistry.register(requireContext, id);
					}
				}

				StoryBinding binding = this.binding;
				if (binding != null) {
					ViewGroup currentView2 = binding.currentView;
					// Children are looked up by index, which matches childViews because addView
					// appends to both in the same order.
					View previousView = currentView2.getChildAt(previousPosition);
					View view = currentView2.getChildAt(currentPosition);
					if (previousPosition != currentPosition) {
						// Any unfinished fade is cancelled first, so two transitions never animate
						// the same views at once.
						if (fadeAnimator != null) {
							fadeAnimator.cancel();
						}

						Objects.requireNonNull(previousView);
						Objects.requireNonNull(view);
						ViewPropertyAnimator animator2;

						// Moving back shows the target at once and fades the previous view out;
						// moving forward fades the target in from alpha 0. Both use a duration of
						// 0.
						if (previousPosition > currentPosition) {
							view.setVisibility(VISIBLE);
							animator2 = previousView.animate().alpha(0.0f).setUpdateListener(new AlphaUpdateListener(view, 0)).withEndAction(new ViewActionRunnable(previousView, 0)).setDuration((long) 0).setListener(null);
						} else {
							view.setAlpha(0.0f);
							view.setVisibility(VISIBLE);
							animator2 = view.animate().alpha(1.0f).setUpdateListener(new AlphaUpdateListener(previousView, 1)).withEndAction(new ViewActionRunnable(previousView, 1)).setDuration((long) 0).setListener(null);
						}

						fadeAnimator = animator2;
						return;
					}

					// When the positions are equal, previousView and view are the same child, so
					// it ends up visible and fully opaque.
					previousView.setVisibility(GONE);
					view.setAlpha(1.0f);
					view.setVisibility(VISIBLE);
				}
			}
		}
	}

	public static final class SyntheticMarker {
		/**
		 * The marker argument is ignored, and construction is handed to the empty private
		 * constructor.
		 */
		public SyntheticMarker(DefaultConstructorMarker constructorMarker) {
			this();
		}

		private SyntheticMarker() {}
	}
}
