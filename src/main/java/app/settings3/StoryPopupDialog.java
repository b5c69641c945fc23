/*
 * Shows a list of PopupStory items in a size-capped dialog. Each story becomes a video or image
 * view inside one StoryLayout, which gets the durations and starts from the first segment. The
 * list travels in the fragment arguments, and onCreate reads it back before onViewCreated builds
 * the views. The first story sets the action button and the display rule. Content taps, the close
 * button and a finished drag all call dismissStory, and cancelling runs onCancel; both pause the
 * current story and drop the StoryLayout, while drag progress fades the buttons.
 */
package app.settings3;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.poster.editor.ActionClickListener;
import app.story.popup.StoryLayout;
import app.ui.binding.StoryBinding;
import app.ui.binding.StoryDialogBinding;
import app.ui.drag.DragListener;
import app.gesture.NavDirection;
import app.text2.StringUtils2;

import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;

import mediacodec.util.SwitchAdapter;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ui.screen.home.story.PopupStory;
import com.dralatro.ui.screen.home.story.view.drag.DraggableView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class StoryPopupDialog extends DialogFragment implements DragListener {
    /**
     * Assigned in onCreateView; getBinding throws until then.
     */
    public StoryDialogBinding binding;
    /**
     * Built in onViewCreated and set to null on dismiss or cancel, so a later close finds null and
     * skips pauseCurrent.
     */
    public StoryLayout progressView;
    public List<PopupStory> stories;

    /**
     * The fragment system makes the dialog again with this constructor after the activity is
     * recreated; onCreate then reads the stories back from the arguments.
     */
    public StoryPopupDialog() {
    }

    /**
     * The list is copied into an ArrayList because putParcelableArrayList takes that type. The
     * field set here is replaced in onCreate by the copy read from the arguments, so this path and
     * the empty-constructor path end up reading the same source.
     */
    public StoryPopupDialog(List<PopupStory> stories) {
        this.stories = stories;
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("stories", new ArrayList<>(stories));
        setArguments(arguments);
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.stories = requireArguments().getParcelableArrayList("stories");
    }

    /**
     * Dismisses first and then pauses, so playback stops even though the fragment is already
     * closing.
     */
    public final void dismissStory() {
        dismiss();
        StoryLayout storyLayout = this.progressView;
        if (storyLayout != null) {
            storyLayout.pauseCurrent();
        }
        this.progressView = null;
    }

    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        StoryLayout storyLayout = this.progressView;
        if (storyLayout != null) {
            storyLayout.pauseCurrent();
        }
        this.progressView = null;
    }

    @Override // androidx.fragment.app.DialogFragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background leaves only the inflated layout visible around
                // the story.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        this.binding = StoryDialogBinding.inflate(inflater, container);
        ConstraintLayout rootLayout = getBinding().rootView;
        SwitchAdapter insetsListener = new SwitchAdapter(2);
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, insetsListener);
        return getBinding().rootView;
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Limit the dialog to at most 420 x 720 dp
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                // Each side is the smaller of the screen size and the dp cap. For example, at
                // density 2.0 the caps are 840 x 1440 px, so a 1080 x 2340 screen gives 840 x
                // 1440, while a 720 px-wide screen keeps its full 720 width.
                int maxWidth = (int) (420.0f * displayMetrics.density);
                int widthPixels = displayMetrics.widthPixels;
                int width = widthPixels <= maxWidth ? widthPixels : maxWidth;
                DisplayMetrics displayMetrics2 = getResources().getDisplayMetrics();
                int maxHeight = (int) (720.0f * displayMetrics2.density);
                int heightPixels = displayMetrics2.heightPixels;
                window.setLayout(width, heightPixels <= maxHeight ? heightPixels : maxHeight);
            }
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            Window window = dialog2.getWindow();
            if (window != null) {
                window.setGravity(17);
            }
        }
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            Window window = dialog3.getWindow();
            if (window != null) {
                window.setDimAmount(0.8f);
            }
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().contentLayout.setOnClickListener(new StoryPopupClickListener(this, 0));
        this.progressView = new StoryLayout(Objects.requireNonNull(requireContext()), null, 0, 6, null);
        ArrayList arrayList = new ArrayList();
        Iterator<PopupStory> it = this.stories.iterator();
        while (it.hasNext()) {
            PopupStory story = it.next();
            // The story's isMp4 flag picks the video layout; any other story gets the image
            // layout.
            View inflate = getLayoutInflater().inflate(story.isMp4() ? R.layout.layout_story_video : R.layout.layout_story_image, null, false);
            if (inflate != null) {
                // This value stays as the background when parseColor throws on a malformed string.
                int color = -16777216;
                try {
                    String colorString = story.getBgColor();
                    if (colorString == null) {
                        // A null color string falls back to "#000000".
                        colorString = "#000000";
                    }
                    color = Color.parseColor(colorString);
                } catch (Exception unused) {
                }
                inflate.setBackgroundColor(color);
            }
            StoryLayout storyLayout = this.progressView;
            if (storyLayout != null) {
                storyLayout.addView(inflate);
            }
            // Durations are added in the same order as the views, so entry i belongs to child i.
            // Integer division drops the remainder: 5500 becomes 5, and anything below 1000
            // becomes 0.
            arrayList.add(Integer.valueOf(story.getDuration() / 1000));
        }
        StoryLayout storyLayout2 = this.progressView;
        if (storyLayout2 != null) {
            // The durations and the listener are set before navigate, so the first segment already
            // has both.
            storyLayout2.durations = arrayList;
            storyLayout2.storyListener = this;
            StoryBinding storyBinding = storyLayout2.binding;
            if (storyBinding != null) {
                DraggableView draggableView = storyBinding.draggableView;
                if (draggableView != null) {
                    // Resets the drag state to 0 before the first story plays.
                    draggableView.setDragProgress(0.0f);
                }
            }
            // previousPosition is copied before currentPosition is reset to 0, so the INIT navigation
            // starts from the first segment.
            storyLayout2.previousPosition = storyLayout2.currentPosition;
            storyLayout2.childViews.size();
            storyLayout2.currentPosition = 0;
            storyLayout2.navigate(NavDirection.INIT);
        }
        // Clears any earlier children, so the container holds only the StoryLayout built in this
        // call.
        getBinding().dynamicStoriesContainer.removeAllViews();
        getBinding().dynamicStoriesContainer.addView(this.progressView);
        getBinding().closeButton.setOnClickListener(new StoryPopupClickListener(this, 1));
        // The stories list must not be empty, because get(0) throws on an empty list. Only the
        // first story's action sets up the button.
        PopupStory popupStory = this.stories.get(0);
        getBinding().btnAction.setText(popupStory.getAction().getLabel());
        getBinding().btnAction.setOnClickListener(new ActionClickListener(11, popupStory, this));
        PopupStory popupStory2 = this.stories.get(0);
        // When the first story's display rule equals "once", its id is passed to
        // NameRegistry.register with the context each time the view is created.
        if (StringUtils2.isEqual(popupStory2.getDisplayRule(), "once")) {
            Context requireContext = requireContext();
            String id = popupStory2.getId();
            NameRegistry.register(requireContext, id);
        }
    }

    /**
     * Replaces direct field access with a check, so use before onCreateView fails with an
     * uninitialized-property exception instead of a plain null reference.
     */
    public final StoryDialogBinding getBinding() {
        StoryDialogBinding storyDialogBinding = this.binding;
        if (storyDialogBinding != null) {
            return storyDialogBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override // app.ui.drag.DragListener
    public void onDragProgress(float progress) {
        // Both buttons fade as the drag goes on; for example, progress 0.25 gives an alpha of
        // 0.75, and at 1.0 they are fully transparent.
        getBinding().closeButton.setAlpha(1.0f - progress);
        getBinding().btnAction.setAlpha(1.0f - progress);
    }

    @Override // app.ui.drag.DragListener
    public void onDragClosed() {
        // A completed drag closes the dialog the same way as the close button.
        dismissStory();
    }
}
