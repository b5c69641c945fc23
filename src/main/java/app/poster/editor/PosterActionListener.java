/*
 * Routes child-item clicks from list adapters to editing actions, with the behaviour fixed by the
 * integer actionType given at construction. Types 0 and 1 treat host as a LayerAdapter and flip a
 * layer's visibility or selectability flag. Any other type treats host as the PosterEditorActivity
 * and switches on the TextStyle carried by the clicked PendingAction. Most of those actions either
 * show a fragment cached on the activity, push an undoable command onto the element container's
 * UndoRedoManager, or start a longer flow such as cropping or trimming. The listener keeps no
 * state beyond its two final fields and reads the selection through the activity's binding on each
 * click.
 */
package app.poster.editor;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.callback.PackageUtils;
import app.core2.CoroutineBuilders;
import app.activity.LoadingDialog;
import app.image.BackgroundComponent;
import app.image.ElementType;
import app.image.GraphicElement;
import app.image.ImageElement;
import app.image.ImageSaveJob;
import app.layers.LayerAdapter;
import app.nudge.BlurFragment;
import app.nudge.GradientFragment;
import app.nudge.NudgeFragment;
import app.nudge.PosterEditorFragment;
import app.nudge.SeekBarFragment;
import app.nudge.SizeFragment;
import app.nudge.TintFragment;
import app.pattern.ColorPickerFragment;
import app.pattern.PatternFragment;
import app.colorpicker.dialog.PickerDialogFragment;
import app.position.PositionTabFragment;
import com.chad.library.adapter4.BaseQuickAdapter;
import app.connectivity.UiHelpersKt;
import app.sticker.layer.UndoRedoCommands;
import app.commands.DeleteElementCommand;
import app.commands.FlipCommand;
import app.undo.FragmentScreenType;
import app.undo.UndoRedoManager;
import app.ui.binding.PosterEditBinding;
import animation.transform.StickerItem;
import photo.project.element.PendingAction;
import photo.project.element.TextStyle;
import kotlin.Pair;
import kotlinx.coroutines.CoroutineScope;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.sticker.container.StickerLayout;
import com.dralatro.sticker.container.TrashElementContainerView;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Iterator;
import java.util.Objects;

/**
 * One class serves several adapters, so host must match actionType: a LayerAdapter for 0 and 1,
 * the editor activity otherwise; a mismatched pair fails with ClassCastException on the first
 * click.
 */
public final class PosterActionListener implements BaseQuickAdapter.OnItemChildClickListener<Object> {

    /**
     * Picks the branch in onItemClick: 0 toggles layer visibility, 1 toggles layer selectability,
     * and every other value dispatches the editor's option list.
     */
    public final int actionType;
    /**
     * Declared as Object so one listener can wrap either an adapter or the activity; it is cast
     * inside each branch, never checked with instanceof.
     */
    public final Object host;

    public PosterActionListener(Object host, int actionType) {
        this.actionType = actionType;
        this.host = host;
    }

    /**
     * Looks up the clicked item by position in the adapter that raised the event, then acts on the
     * model or the activity; view is only used by the text style toggles.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter<Object, ?> holder, View view, int position) {
        int i = actionType;
        if (i == 0) {
            LayerAdapter layerAdapter = (LayerAdapter) host;
            // getOrNull yields null for a position outside the list, for example a stale position
            // after rows were removed, so the click then only rebinds that row.
            StickerItem layer = (StickerItem) kotlin.collections.CollectionsKt.getOrNull(layerAdapter.getItems(), position);
            if (layer != null) {
                // The flipped flag is stored on the item and reused for the view, keeping the
                // model and the shown layer in step; if contentView is null only the flag changes.
                boolean visible = layer.visible = !layer.visible;
                View layerView = layer.contentView;
                if (layerView != null) { UiHelpersKt.setVisible(layerView, visible); }
            }
            // Runs even when no item was found, so the row is always rebound to the current state.
            layerAdapter.notifyItemChanged(position);
        } else if (i == 1) {
            LayerAdapter adapter = (LayerAdapter) host;
            StickerItem item = (StickerItem) kotlin.collections.CollectionsKt.getOrNull(adapter.getItems(), position);
            // Only the flag changes here; no view is touched, and the rebind lets the row show the
            // new value.
            if (item != null) { item.selectable = !item.selectable; }
            adapter.notifyItemChanged(position);
        } else {
            PosterEditorActivity this_ = (PosterEditorActivity) host;
            PosterEditBinding binding = (PosterEditBinding) this_.getBinding();
            StickerItem element = binding.elementContainerView.getSelectElement();
            // The lock check runs before the option is looked up, so a locked selection blocks
            // every option in the list, background ones included; with nothing selected the check
            // passes.
            if (element != null && element.locked) {
                Toast.makeText(this_, "element ne talu marelu che.", 0).show();
                return;
            }
            // Items come from the adapter passed in, not from host; a position past the end ends
            // the click with nothing stored.
            PendingAction item = (PendingAction) kotlin.collections.CollectionsKt.getOrNull(holder.getItems(), position);
            if (item == null) { return; }
            // The option is written to the activity's pendingAction before the switch, even for
            // options that then do nothing.
            TextStyle action = this_.pendingAction = item.owner;

            // Options not named below reach the default branch and are ignored.
            switch (action) {
                case TEXT_EDIT:
                    this_.openTextEditor(false);
                    return;
                case TINT:
                    // Created on first use and kept on the activity, so later clicks pass the same
                    // instance to showSubPanel; SIZE, POSITION, NUDGE and the background colour,
                    // gradient and pattern options follow the same pattern.
                    TintFragment tintFragment = this_.tintFragment;
                    if (tintFragment == null) {
                        tintFragment = new TintFragment();
                        this_.tintFragment = tintFragment;
                    }
                    this_.showSubPanel(tintFragment);
                    return;
                case SIZE:
                    SizeFragment sizeFragment = this_.sizeFragment;
                    if (sizeFragment == null) {
                        sizeFragment = new SizeFragment();
                        this_.sizeFragment = sizeFragment;
                    }
                    this_.showSubPanel(sizeFragment);
                    return;
                case DELETE:
                    TrashElementContainerView containerView = ((PosterEditBinding) this_.getBinding()).elementContainerView;
                    // The element deleted is whatever is selected, which may be null.
                    UndoRedoManager deleteUndoRedoManager = containerView.getUndoRedoManager();
                    DeleteElementCommand command = new DeleteElementCommand(containerView, containerView.getSelectElement());
                    // The options panel is hidden only after the delete command has been added.
                    deleteUndoRedoManager.push(command);
                    // The element options panel is hidden even if nothing was selected for
                    // deletion.
                    LinearLayoutCompat optionsPanel = ((PosterEditBinding) this_.getBinding()).elementPanelLayout;
                    UiHelpersKt.hide(optionsPanel);
                    return;
                case POSITION:
                    PositionTabFragment positionFragment = this_.positionFragment;
                    if (positionFragment == null) {
                        positionFragment = new PositionTabFragment();
                        this_.positionFragment = positionFragment;
                    }
                    this_.showSubPanel(positionFragment);
                    return;
                case NUDGE:
                    NudgeFragment nudgeFragment = this_.nudgeFragment;
                    if (nudgeFragment == null) {
                        nudgeFragment = new NudgeFragment();
                        this_.nudgeFragment = nudgeFragment;
                    }
                    this_.showSubPanel(nudgeFragment);
                    return;
                case REPLACE:
                    // The picker category follows the selected element's type; the true argument
                    // marks it as a replacement, and any other type falls back to the image
                    // picker. With no selection nothing opens.
                    StickerItem abstractStickerView2 = this_.getSelectedElement();
                    if (abstractStickerView2 != null) {
                        if (abstractStickerView2.getHandles() == ElementType.STICKER) { this_.showDialog(PickerDialogFragment.Category.STICKER, true); }
                        else if (abstractStickerView2.getHandles() == ElementType.SHAPE) { this_.showDialog(PickerDialogFragment.Category.SHAPE, true); }
                        else if (abstractStickerView2.getHandles() == ElementType.GRAPHIC) { this_.showDialog(PickerDialogFragment.Category.GRAPHIC, true); }
                        else this_.openImagePicker(true);
                    }
                    return;
                case CROP:
                    // The output name is the current time in milliseconds, so each crop writes a
                    // new file in the cache directory, for example 1700000000000.png.
                    String str = System.currentTimeMillis() + ".png";
                    Uri parse = null;
                    StickerItem abstractStickerView3 = this_.getSelectedElement();
                    // The source path depends on the element subtype; any other type leaves parse
                    // null and the crop is skipped without feedback.
                    if (abstractStickerView3 instanceof ImageSaveJob) { parse = Uri.fromFile(new File(((ImageSaveJob) abstractStickerView3).requestText)); }
                    else if (abstractStickerView3 instanceof ImageElement) { parse = Uri.fromFile(new File(((ImageElement) abstractStickerView3).sourcePath)); }
                    if (parse != null) {
                        int color = this_.getColor(R.color.colorAccent);
                        int colorPrimaryDark = this_.getColor(R.color.colorPrimaryDark);
                        // UCrop reads the selected image's file and writes the cropped result to
                        // the cache file named above.
                        UCrop withMaxResultSize = UCrop.of(parse, Uri.fromFile(new File(this_.getCacheDir(), str)));
                        UCrop.Options options = new UCrop.Options();
                        // Free-style cropping lets the user drag the crop frame to any aspect
                        // ratio instead of a fixed one.
                        options.setFreeStyleCropEnabled(true);
                        options.setActiveControlsWidgetColor(color);
                        options.setToolbarColor(colorPrimaryDark);
                        options.setRootViewBackgroundColor(colorPrimaryDark);
                        options.setToolbarWidgetColor(-16777216);
                        // The crop's result replaces the selected image (see applyImagePath).
                        this_.setMIsReplaceImage(true);
                        // Launches the crop screen from the activity, so the result is delivered
                        // to the activity rather than to this listener.
                        withMaxResultSize.withOptions(options).start(this_);
                    }
                    return;
                case DUPLICATE:
                    StickerLayout stickerLayout = ((PosterEditBinding) this_.getBinding()).elementContainerView;
                    StickerItem selected = stickerLayout.getSelectElement();
                    if (selected != null) {
                        // Editing is ended on the original before it is copied.
                        selected.stopEditing();
                        StickerItem clonedElement = selected.copy();
                        // The copy is shifted 50 units on each axis from the offset copy() gave
                        // it, for example 100 becomes 150, so it does not sit exactly over the
                        // original.
                        clonedElement.offsetX = clonedElement.offsetX + 50.0F;
                        clonedElement.offsetY = clonedElement.offsetY + 50.0F;
                        // Once added, the copy becomes the selected element.
                        stickerLayout.addElement(clonedElement, true, -1, -1, added -> stickerLayout.trySelectElement(clonedElement));
                        return;
                    }
                    return;
                case OPACITY:
                    // Unlike the cached panels, OPACITY, ADJUST and BG_BLUR build a new fragment
                    // on every click.
                    this_.showSubPanel(new SeekBarFragment());
                    return;
                case ADJUST:
                    this_.showSubPanel(new PosterEditorFragment());
                    return;
                case FLIP_VERTICAL:
                    StickerLayout verticalFlipLayout = ((PosterEditBinding) this_.getBinding()).elementContainerView;
                    // requireNonNull throws NullPointerException when no element is selected,
                    // before any command is pushed; the last argument true marks the vertical
                    // flip.
                    verticalFlipLayout.getUndoRedoManager().push(new FlipCommand(Objects.requireNonNull(((PosterEditBinding) this_.getBinding()).elementContainerView), Objects.requireNonNull(((PosterEditBinding) this_.getBinding()).elementContainerView.getSelectElement()), true));
                    return;
                case FLIP_HORIZONTAL:
                    StickerLayout horizontalFlipLayout = ((PosterEditBinding) this_.getBinding()).elementContainerView;
                    // Same as the vertical case except the flag is false, which selects the
                    // horizontal flip.
                    horizontalFlipLayout.getUndoRedoManager().push(new FlipCommand(Objects.requireNonNull(((PosterEditBinding) this_.getBinding()).elementContainerView), Objects.requireNonNull(((PosterEditBinding) this_.getBinding()).elementContainerView.getSelectElement()), false));
                    return;
                case BG_DEFAULT:
                    UndoRedoManager bgUndoRedoManager = ((PosterEditBinding) this_.getBinding()).elementContainerView.getUndoRedoManager();
                    // Only the first BackgroundComponent in the element list is used; any later
                    // ones are ignored.
                    Iterator<StickerItem> it = ((PosterEditBinding) this_.getBinding()).elementContainerView.getElementList().iterator();
                    StickerItem backgroundElement = null;
                    while (it.hasNext()) {
                        StickerItem candidate = it.next();
                        if (candidate instanceof BackgroundComponent) {
                            backgroundElement = candidate;
                            break;
                        }
                    }
                    // With no background element present the option does nothing.
                    if (backgroundElement == null) {
                        return;
                    }
                    // With no stored background choice the background is selected and then removed
                    // through an undoable delete, so undo brings it back.
                    if (this_.backgroundSelection == null) {
                        ((PosterEditBinding) this_.getBinding()).elementContainerView.trySelectElement(backgroundElement);
                        bgUndoRedoManager.push(new DeleteElementCommand(Objects.requireNonNull(((PosterEditBinding) this_.getBinding()).elementContainerView), backgroundElement));
                        return;
                    }
                    // Otherwise a tint command is built for the background, applied at once with
                    // the stored value and type, and then pushed so undo can revert it.
                    UndoRedoCommands.TintAnimation changeCommand = new UndoRedoCommands.TintAnimation(Objects.requireNonNull(((PosterEditBinding) this_.getBinding()).elementContainerView), (BackgroundComponent) backgroundElement);
                    Pair<?, ? extends BackgroundComponent.BgType> selection = this_.backgroundSelection;
                    Object value = selection.getFirst();
                    // The value is passed as an untyped Object because the pair's first type is a
                    // wildcard; the third argument is null.
                    changeCommand.apply(value, selection.getSecond(), null);
                    bgUndoRedoManager.push(changeCommand);
                    return;
                case BG_COLOR:
                    ColorPickerFragment colorPickerFragment = this_.backgroundColorFragment;
                    if (colorPickerFragment == null) {
                        colorPickerFragment = new ColorPickerFragment();
                        this_.backgroundColorFragment = colorPickerFragment;
                    }
                    this_.showSubPanel(colorPickerFragment);
                    return;
                case BG_GRADIENT:
                    GradientFragment gradientFragment = this_.gradientFragment;
                    if (gradientFragment == null) {
                        gradientFragment = new GradientFragment();
                        this_.gradientFragment = gradientFragment;
                    }
                    this_.showSubPanel(gradientFragment);
                    return;
                case BG_PATTERN:
                    PatternFragment patternFragment = this_.backgroundOptionsFragment;
                    if (patternFragment == null) {
                        patternFragment = new PatternFragment();
                        this_.backgroundOptionsFragment = patternFragment;
                    }
                    this_.showSubPanel(patternFragment);
                    return;
                case BG_STOCK_IMG:
                    Toast.makeText(this_, "Code haji baki che", 0).show();
                    return;
                case BG_GALLERY:
                    // Uses the same openImagePicker(true) call as the REPLACE fallback for
                    // non-sticker elements.
                    this_.openImagePicker(true);
                    return;
                case BG_CAMERA:
                    Toast.makeText(this_, "Code haji baki che", 0).show();
                    return;
                case BG_BLUR:
                    this_.showSubPanel(new BlurFragment());
                    return;
                case TEXT_BOLD:
                    // The last argument chooses the style: 0 here for bold, then 1 underline, 2
                    // italic and 3 strikethrough in the cases below; the action is built even if
                    // nothing is selected and only runs on a selection.
                    ToggleStyleAction boldAction = new ToggleStyleAction(this_, view, position, 0);
                    StickerItem abstractStickerView6 = this_.getSelectedElement();
                    if (abstractStickerView6 != null) {
                        boldAction.invoke(abstractStickerView6);
                    }
                    return;
                case TEXT_UNDERLINE:
                    ToggleStyleAction underlineAction = new ToggleStyleAction(this_, view, position, 1);
                    StickerItem abstractStickerView7 = this_.getSelectedElement();
                    if (abstractStickerView7 != null) {
                        underlineAction.invoke(abstractStickerView7);
                    }
                    return;
                case TEXT_ITALIC:
                    ToggleStyleAction italicAction = new ToggleStyleAction(this_, view, position, 2);
                    StickerItem abstractStickerView8 = this_.getSelectedElement();
                    if (abstractStickerView8 != null) {
                        italicAction.invoke(abstractStickerView8);
                    }
                    return;
                case TEXT_STRIKETHROUGH:
                    ToggleStyleAction strikeAction = new ToggleStyleAction(this_, view, position, 3);
                    StickerItem abstractStickerView9 = this_.getSelectedElement();
                    if (abstractStickerView9 != null) {
                        strikeAction.invoke(abstractStickerView9);
                    }
                    return;
                case IMAGE_TRIM:
                    StickerItem abstractStickerView10 = this_.getSelectedElement();
                    if (abstractStickerView10 != null) {
                        LoadingDialog loadingDialog = new LoadingDialog(this_, null);

                        if (abstractStickerView10 instanceof GraphicElement) {
                            loadingDialog.show();
                            // The dialog is created for any selection but shown, and the coroutine
                            // launched, only for GraphicElement. Other element types fall through
                            // with no effect.
                            TrimBitmapAction trimAction = new TrimBitmapAction(abstractStickerView10, this_, loadingDialog);
                            // The trim runs as a coroutine in the activity's scope with
                            // DEFAULT_INTERPOLATOR as its context, and the dialog is handed to the
                            // trim action along with the element and activity.
                            CoroutineBuilders.launch(CoroutineBuilders.getScope(this_), PackageUtils.AnimationDefaults.DEFAULT_INTERPOLATOR, null, (scope, continuation) -> trimAction.trim(continuation), 2);
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * The unchecked cast to the generic T lets a checked Throwable be rethrown without a throws
     * clause, since T is erased; the RuntimeException return type lets callers write throw
     * sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
