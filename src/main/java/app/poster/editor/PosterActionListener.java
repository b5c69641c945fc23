package app.poster.editor;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.actions.ActionItem;
import app.actions.ActionType;
import app.animation.AnimationHelper;
import app.callback.PackageUtils;
import app.commands.BackgroundChangeCommand;
import app.commands.DeleteElementCommand;
import app.commands.FlipCommand;
import app.core.BackgroundSelection;
import app.core2.CoroutineBuilders;
import app.databinding.PosterEditorBinding;
import app.activity.LoadingDialog;
import app.elements.BackgroundElement;
import app.elements.BitmapElement;
import app.image.ElementType;
import app.elements.FileImageElement;
import app.elements.PhotoElement;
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
import app.picker.AssetPickerSheet;
import app.position.PositionTabFragment;
import com.chad.library.adapter4.BaseQuickAdapter;
import app.recycler.drag.ItemActionListener;
import app.ui.ViewUtils;
import app.undo.FragmentScreenType;
import app.undo.UndoRedoManager;
import app.util.CollectionUtils;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.sticker.container.BaseContainerView;
import com.dralatro.sticker.container.StickerLayout;
import com.dralatro.sticker.container.TrashElementContainerView;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Iterator;
import java.util.Objects;

public final class PosterActionListener implements ItemActionListener {

    public final int actionType;
    public final Object host;

    public PosterActionListener(Object host, int actionType) {
        this.actionType = actionType;
        this.host = host;
    }

    @Override
    public final void onItemAction(BaseQuickAdapter holder, View view, int position) {
        // actionType chooses how host is cast: 0 and 1 expect a LayerAdapter, and every other
        // value expects a PosterEditorActivity.
        int i = actionType;
        if (i == 0) {
            LayerAdapter layerAdapter = (LayerAdapter) host;
            // A null item is skipped, but the row is still refreshed below.
            app.sticker.DataModels layer = (app.sticker.DataModels) CollectionUtils.HttpRequestUtil.getItem(position, layerAdapter.items);
            if (layer != null) {
                // The chained assignment flips the flag and keeps the new state for the view
                // update.
                boolean hidden = layer.hidden = !layer.hidden;
                View layerView = layer.layerView;
                if (layerView != null) { ViewUtils.applyHidden(layerView, hidden); }
            }
            layerAdapter.notifyItemChanged(position);
        } else if (i == 1) {
            LayerAdapter adapter = (LayerAdapter) host;
            app.sticker.DataModels item = (app.sticker.DataModels) CollectionUtils.HttpRequestUtil.getItem(position, adapter.items);
            if (item != null) { item.locked = !item.locked; }
            adapter.notifyItemChanged(position);
        } else {
            PosterEditorActivity this_ = (PosterEditorActivity) host;
            PosterEditorBinding binding = (PosterEditorBinding) this_.getBinding3();
            app.sticker.DataModels element = binding.elementContainerView.getSelectElement();
            // An element marked frozen blocks every action in this branch, before the tapped item
            // is even looked up. With nothing selected, the action goes ahead.
            if (element != null && element.frozen) {
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this_, "element ne talu marelu che.", 0).show();
                return;
            }
            ActionItem item = (ActionItem) CollectionUtils.HttpRequestUtil.getItem(position, holder.source);
            if (item == null) { return; }
            // The action is recorded on the activity before dispatch, so it is set even for
            // actions that end up doing nothing.
            ActionType action = this_.pendingAction = item.owner;

            switch (action) {
                case TEXT_EDIT:
                    this_.openTextEditor(false);
                    return;
                case TINT:
                    // Panels for TINT, SIZE, POSITION, NUDGE and the BG_COLOR, BG_GRADIENT and
                    // BG_PATTERN actions are created once, cached on the activity and reused.
                    // OPACITY, ADJUST and BG_BLUR build a new fragment on every tap.
                    TintFragment tintFragment = this_.bgSelectorPanel;
                    if (tintFragment == null) {
                        tintFragment = new TintFragment();
                        this_.bgSelectorPanel = tintFragment;
                    }
                    this_.showSubPanel(tintFragment);
                    return;
                case SIZE:
                    SizeFragment sizeFragment = this_.fontSizePanel;
                    if (sizeFragment == null) {
                        sizeFragment = new SizeFragment();
                        this_.fontSizePanel = sizeFragment;
                    }
                    this_.showSubPanel(sizeFragment);
                    return;
                case DELETE:
                    // Reflective construction throws checked exceptions, which are rethrown unchecked
                    try {
                        Object[] objArr = new Object[2];
                        TrashElementContainerView containerView = ((PosterEditorBinding) this_.getBinding3()).elementContainerView;
                        objArr[0] = containerView;
                        // DeleteElementCommand is built reflectively with the two-argument
                        // (container, element) constructor. The element is whatever is selected,
                        // which may be null.
                        Constructor<DeleteElementCommand> declaredConstructor = DeleteElementCommand.class.getDeclaredConstructor(BaseContainerView.class, app.sticker.DataModels.class);
                        UndoRedoManager deleteUndoRedoManager = containerView.getUndoRedoManager();
                        objArr[1] = containerView.getSelectElement();
                        Object command = declaredConstructor.newInstance(objArr);
                        // The options panel is hidden only after the delete command has been
                        // added. If construction or addCommand throws, the panel stays visible.
                        deleteUndoRedoManager.push((FragmentScreenType) command);
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                    LinearLayoutCompat optionsPanel = ((PosterEditorBinding) this_.getBinding3()).optionsPanel;
                    AnimationHelper.hide(optionsPanel);
                    return;
                case POSITION:
                    PositionTabFragment positionFragment = this_.alignmentState;
                    if (positionFragment == null) {
                        positionFragment = new PositionTabFragment();
                        this_.alignmentState = positionFragment;
                    }
                    this_.showSubPanel(positionFragment);
                    return;
                case NUDGE:
                    NudgeFragment nudgeFragment = this_.tiltState;
                    if (nudgeFragment == null) {
                        nudgeFragment = new NudgeFragment();
                        this_.tiltState = nudgeFragment;
                    }
                    this_.showSubPanel(nudgeFragment);
                    return;
                case REPLACE:
                    app.sticker.DataModels abstractStickerView2 = this_.getSelectedElement();
                    if (abstractStickerView2 != null) {
                        // Sticker, shape and graphic elements reopen the matching asset sheet; any
                        // other element type goes to the image picker.
                        if (abstractStickerView2.getHandles() == ElementType.STICKER) { this_.showDialog(AssetPickerSheet.Category.STICKER, true); }
                        else if (abstractStickerView2.getHandles() == ElementType.SHAPE) { this_.showDialog(AssetPickerSheet.Category.SHAPE, true); }
                        else if (abstractStickerView2.getHandles() == ElementType.GRAPHIC) { this_.showDialog(AssetPickerSheet.Category.GRAPHIC, true); }
                        else this_.openImagePicker(true);
                    }
                    return;
                case CROP:
                    // The cache file is named from the current time in milliseconds, so each crop
                    // writes a new file rather than overwriting an earlier result.
                    String str = System.currentTimeMillis() + ".png";
                    Uri parse = null;
                    app.sticker.DataModels abstractStickerView3 = this_.getSelectedElement();
                    // Only photo and file-image elements have a source file to crop; for any other
                    // selection, parse stays null and nothing starts.
                    if (abstractStickerView3 instanceof PhotoElement) { parse = Uri.fromFile(new File(((PhotoElement) abstractStickerView3).requestText)); }
                    else if (abstractStickerView3 instanceof FileImageElement) { parse = Uri.fromFile(new File(((FileImageElement) abstractStickerView3).imageKey)); }
                    if (parse != null) {
                        int color = this_.getColor(R.color.colorAccent);
                        int colorPrimaryDark = this_.getColor(R.color.colorPrimaryDark);
                        UCrop withMaxResultSize = UCrop.of(parse, Uri.fromFile(new File(this_.getCacheDir(), str)));
                        UCrop.Options options = new UCrop.Options();
                        options.setFreeStyleCropEnabled(true);
                        options.setActiveControlsWidgetColor(color);
                        options.setToolbarColor(colorPrimaryDark);
                        options.setRootViewBackgroundColor(colorPrimaryDark);
                        // -16777216 is 0xFF000000, opaque black in ARGB.
                        options.setToolbarWidgetColor(-16777216);
                        withMaxResultSize.withOptions(options).start(this_);
                    }
                    return;
                case DUPLICATE:
                    StickerLayout stickerLayout = ((PosterEditorBinding) this_.getBinding3()).elementContainerView;
                    app.sticker.DataModels selected = stickerLayout.getSelectElement();
                    if (selected != null) {
                        selected.stopEditing();
                        app.sticker.DataModels clonedElement = selected.copy();
                        // The copy is shifted 50 units on each axis so it does not sit exactly
                        // over the original.
                        clonedElement.offsetX = clonedElement.offsetX + 50.0F;
                        clonedElement.offsetY = clonedElement.offsetY + 50.0F;
                        stickerLayout.addElement(clonedElement, true, -1, -1, new ElementActionCallback(3, clonedElement, stickerLayout));
                        return;
                    }
                    return;
                case OPACITY:
                    this_.showSubPanel(new SeekBarFragment());
                    return;
                case ADJUST:
                    this_.showSubPanel(new PosterEditorFragment());
                    return;
                case FLIP_VERTICAL:
                    StickerLayout verticalFlipLayout = ((PosterEditorBinding) this_.getBinding3()).elementContainerView;
                    // Requires a selected element; Objects.requireNonNull throws
                    // NullPointerException when none is selected. The true flag gives the vertical
                    // flip and false the horizontal one.
                    verticalFlipLayout.getUndoRedoManager().push(new FlipCommand(Objects.requireNonNull(((PosterEditorBinding) this_.getBinding3()).elementContainerView), Objects.requireNonNull(((PosterEditorBinding) this_.getBinding3()).elementContainerView.getSelectElement()), true));
                    return;
                case FLIP_HORIZONTAL:
                    StickerLayout horizontalFlipLayout = ((PosterEditorBinding) this_.getBinding3()).elementContainerView;
                    horizontalFlipLayout.getUndoRedoManager().push(new FlipCommand(Objects.requireNonNull(((PosterEditorBinding) this_.getBinding3()).elementContainerView), Objects.requireNonNull(((PosterEditorBinding) this_.getBinding3()).elementContainerView.getSelectElement()), false));
                    return;
                case BG_DEFAULT:
                    UndoRedoManager bgUndoRedoManager = ((PosterEditorBinding) this_.getBinding3()).elementContainerView.getUndoRedoManager();
                    // Only the first BackgroundElement in the element list is used. If there is
                    // none, the action does nothing.
                    Iterator<app.sticker.DataModels> it = ((PosterEditorBinding) this_.getBinding3()).elementContainerView.getElementList().iterator();
                    app.sticker.DataModels backgroundElement = null;
                    while (it.hasNext()) {
                        app.sticker.DataModels candidate = it.next();
                        if (candidate instanceof BackgroundElement) {
                            backgroundElement = candidate;
                            break;
                        }
                    }
                    if (backgroundElement == null) {
                        return;
                    }
                    // With no stored background selection, the background element is selected and
                    // then removed through an undoable delete command.
                    if (this_.backgroundSelection == null) {
                        ((PosterEditorBinding) this_.getBinding3()).elementContainerView.trySelectElement(backgroundElement);
                        bgUndoRedoManager.push(new DeleteElementCommand(Objects.requireNonNull(((PosterEditorBinding) this_.getBinding3()).elementContainerView), backgroundElement));
                        return;
                    }
                    BackgroundChangeCommand changeCommand = new BackgroundChangeCommand(Objects.requireNonNull(((PosterEditorBinding) this_.getBinding3()).elementContainerView), (BackgroundElement) backgroundElement);
                    BackgroundSelection selection = this_.backgroundSelection;
                    Object value = selection.value;
                    // The stored value and style are applied before the command reaches the undo
                    // manager, so the recorded command already holds the change.
                    changeCommand.apply(value, (BackgroundElement.Style) this_.backgroundSelection.style, null);
                    bgUndoRedoManager.push(changeCommand);
                    return;
                case BG_COLOR:
                    ColorPickerFragment colorPickerFragment = this_.backgroundImage;
                    if (colorPickerFragment == null) {
                        colorPickerFragment = new ColorPickerFragment();
                        this_.backgroundImage = colorPickerFragment;
                    }
                    this_.showSubPanel(colorPickerFragment);
                    return;
                case BG_GRADIENT:
                    GradientFragment gradientFragment = this_.fontState;
                    if (gradientFragment == null) {
                        gradientFragment = new GradientFragment();
                        this_.fontState = gradientFragment;
                    }
                    this_.showSubPanel(gradientFragment);
                    return;
                case BG_PATTERN:
                    PatternFragment patternFragment = this_.opacityState;
                    if (patternFragment == null) {
                        patternFragment = new PatternFragment();
                        this_.opacityState = patternFragment;
                    }
                    this_.showSubPanel(patternFragment);
                    return;
                case BG_STOCK_IMG:
                    Toast.makeText(this_, "Code haji baki che", 0).show();
                    return;
                case BG_GALLERY:
                    this_.openImagePicker(true);
                    return;
                case BG_CAMERA:
                    Toast.makeText(this_, "Code haji baki che", 0).show();
                    return;
                case BG_BLUR:
                    this_.showSubPanel(new BlurFragment());
                    return;
                case TEXT_BOLD:
                    // The last constructor argument selects the style: 0 bold, 1 underline, 2
                    // italic, 3 strikethrough. The action runs only when an element is selected.
                    TextStyleAction boldAction = new TextStyleAction(this_, view, position, 0);
                    app.sticker.DataModels abstractStickerView6 = this_.getSelectedElement();
                    if (abstractStickerView6 != null) {
                        boldAction.invoke(abstractStickerView6);
                    }
                    return;
                case TEXT_UNDERLINE:
                    TextStyleAction underlineAction = new TextStyleAction(this_, view, position, 1);
                    app.sticker.DataModels abstractStickerView7 = this_.getSelectedElement();
                    if (abstractStickerView7 != null) {
                        underlineAction.invoke(abstractStickerView7);
                    }
                    return;
                case TEXT_ITALIC:
                    TextStyleAction italicAction = new TextStyleAction(this_, view, position, 2);
                    app.sticker.DataModels abstractStickerView8 = this_.getSelectedElement();
                    if (abstractStickerView8 != null) {
                        italicAction.invoke(abstractStickerView8);
                    }
                    return;
                case TEXT_STRIKETHROUGH:
                    TextStyleAction strikeAction = new TextStyleAction(this_, view, position, 3);
                    app.sticker.DataModels abstractStickerView9 = this_.getSelectedElement();
                    if (abstractStickerView9 != null) {
                        strikeAction.invoke(abstractStickerView9);
                    }
                    return;
                case IMAGE_TRIM:
                    app.sticker.DataModels abstractStickerView10 = this_.getSelectedElement();
                    if (abstractStickerView10 != null) {
                        LoadingDialog loadingDialog = new LoadingDialog(this_, null, 2, null);

                        if (abstractStickerView10 instanceof BitmapElement) {
                            loadingDialog.show();
                            // The dialog is created for any selection but shown, and the coroutine
                            // launched, only for BitmapElement. Other element types fall through
                            // with no effect.
                            CoroutineBuilders.launch(CoroutineBuilders.getScope(this_), PackageUtils.AnimationDefaults.DEFAULT_INTERPOLATOR, null, new DbWrapper(abstractStickerView10, this_, loadingDialog, null), 2);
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
     * Rethrows any Throwable, checked or not, without wrapping it: the cast to T is erased at
     * runtime. The return type exists only so callers can write "throw sneakyThrow(...)"; the
     * method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
