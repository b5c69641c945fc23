/*
 * Runs one of thirteen editor actions (ids 0 to 12), or a default background action, against a
 * PosterEditorActivity, picked by the actionId fixed at construction. Ids 0 to 7 and the default
 * react to view clicks. Ids 8, 9 and 10 are follow-ups that other dialogs call back into, and case
 * 11 wires the layer list once a LayerAdapter is available. Case 12 reacts to a Boolean by fitting
 * the editor frame into the template area with an animation. Each instance holds no state besides
 * its id and activity, so many small instances are created and handed to dialogs and sheets as
 * callbacks.
 */
package app.poster.editor;

import kotlin.Lazy;
import kotlin.Unit;
import android.animation.Animator;
import android.app.Activity;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;

import java.util.ArrayList;
import java.util.List;

import nl.bryanderidder.themedtogglebuttongroup.ThemedButton;
import nl.bryanderidder.themedtogglebuttongroup.ThemedToggleButtonGroup;

import analytics.ShareAnalytics;
import app.editor.dialogs.TemplateNameDialog;
import app.editor.dialogs.WatermarkRemoveDialog;
import app.image.BackgroundComponent;
import app.ui.callbacks.CallbackDispatcher;
import kotlin.Pair;
import app.core2.CoroutineBuilders;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.chad.library.adapter4.BaseQuickAdapter;
import androidx.recyclerview.widget.SimpleItemAnimator;
import app.photo.ExportConfig;
import app.photo.ImageFormat;
import app.nudge.EditorFragment;
import app.callback2.OneArgFunction;
import app.layers.LayerAdapter;
import photo.project.element.ElementType;
import app.colorpicker.dialog.PickerDialogFragment;
import app.colorpicker.dialog.PickerHolder;
import app.colorpicker.dialog.PickerViewModel;
import app.colorpicker.dialog.SettingsClickListener;
import app.colorpicker.dialog.SliderChangeListener;
import app.prefs.PrefEntry;
import app.view.touch.ImageSaver;
import app.activity.ExportDialog;
import kotlin.reflect.KProperty;
import settings.PosterMakerSettings;
import app.trash.swipe.TrashSwipeCallback;
import animation.transform.StickerItem;
import animation.transform.TransformView;
import app.connectivity.UiHelpersKt;
import kotlin.jvm.internal.Intrinsics;
import animation.AnimationHelper;

// Click and callback actions of the poster editor, chosen by actionId.
public final class PosterEditorAction implements OneArgFunction {
    /**
     * Selects the branch of invoke; any value other than 0 to 12 falls through to the default
     * branch.
     */
    public final int actionId;
    /**
     * Activity every branch reads and mutates; the action never outlives its use as a callback
     * held by that activity's dialogs.
     */
    public final PosterEditorActivity editor;

    public PosterEditorAction(PosterEditorActivity posterEditorActivity, int action) {
        this.actionId = action;
        this.editor = posterEditorActivity;
    }

    /**
     * The argument's type depends on actionId. Ids 9, 10 and 12 expect a Boolean, id 11 a
     * LayerAdapter, and every other id a View, so a wrong pairing fails with a ClassCastException.
     * The bare getClass() calls do nothing except throw a NullPointerException when their value is
     * null. The result is Unit, except when the stored export format matches no known
     * format, where it is null.
     */
    @Override
    public final Object invoke(Object view) {
        // The flag z starts true and only case 7 changes or reads it, where it marks whether the
        // stored export format is JPG.
        int i = actionId;
        Unit result = Unit.INSTANCE;
        boolean z = true;
        PosterEditorActivity editor = this.editor;
        switch (i) {
            case 0:
                View it = (View) view;
                it.getClass();
                editor.showDialog(PickerDialogFragment.Category.STICKER, false);
                break;
            case 1:
                View it1 = (View) view;
                it1.getClass();
                editor.showDialog(PickerDialogFragment.Category.SHAPE, false);
                break;
            case 2:
                View it2 = (View) view;
                it2.getClass();
                editor.showDialog(PickerDialogFragment.Category.GRAPHIC, false);
                break;
            case 3:
                View it3 = (View) view;
                it3.getClass();
                editor.openTextEditor(true);
                break;
            case 4:
                View it4 = (View) view;
                it4.getClass();
                editor.openImagePicker(false);
                break;
            case 5:
                View view6 = (View) view;
                view6.getClass();


                // The dialog receives a follow-up action with id 9, so a true result from it hides
                // the watermark and logs the removal.
                ClickAction watermarkEarn = new ClickAction(0);
                PosterEditorActivity create = this.editor;
                PosterEditorAction posterEditorActionValue = new PosterEditorAction(create, 9);
                WatermarkRemoveDialog watermarkRemoveDialog = new WatermarkRemoveDialog(create, "Remove Watermark", "Watch a complete video ad to remove the watermark.", "Cancel", watermarkEarn, "Watermark Removed", "You have successfully remove watermark from photo. Now you can save photo without watermark.", "Ok", "\nNext video ads available after", posterEditorActionValue, false, 0L, "Image Template", false, false, 16384, null);
                watermarkRemoveDialog.show();
                break;
            case 6:
                View view7 = (View) view;
                view7.getClass();

                // Id 8 is the style sheet's click callback, so its button clicks come back into
                // this same switch.
                PosterEditorAction posterEditorActionValue2 = new PosterEditorAction(editor, 8);


                PosterTextStyleSheet argEntries2 = new PosterTextStyleSheet(editor, posterEditorActionValue2);
                argEntries2.show(editor.getSupportFragmentManager(), "ModalBottomSheet");
                break;
            case 7:
                View view8 = (View) view;
                view8.getClass();
                PosterEditorActivity editor2 = editor;
                // An open sub-panel is given its back handling first, and a non-NONE panel mode
                // returns to the main menu before the export checks run.
                EditorFragment<?> it5 = editor2.subPanel;
                if (it5 != null) {
                    it5.onBackPressed();
                }
                if (editor2.panelMode != ElementType.NONE) {
                    editor2.showMainMenu();
                }
                // An empty element list stops the export here with an alert, and no export dialog
                // is built.
                if (editor2.getBinding().elementContainerView.getElementList().isEmpty()) {
                    UiHelpersKt.showAlertDialog(editor2, "Nothing to Save", "The canvas is empty. Add some content before saving.", "Ok", null, null, null, false);
                    return Unit.INSTANCE;
                }
                ExportDialog exportDialog = new ExportDialog(editor2, "Exporting...");

                // The export dialog is passed into the lambda that the picker model calls, so the
                // model can show progress while it exports.
                UiActionLambda dialogActionValue = new UiActionLambda(0, editor2, exportDialog);
                PickerViewModel binding = new PickerViewModel(editor2, dialogActionValue);
                Lazy builder = binding.dialogBuilder;

                ((MaterialAlertDialogBuilder) builder.getValue()).setView(binding.getBinding().rootView);
                // Close and export clicks share one listener class, told apart by the second
                // argument 0 or 1.
                binding.getBinding().ivClose.setOnClickListener(new SettingsClickListener(binding, 0));
                binding.getBinding().mbtnExport.setOnClickListener(new SettingsClickListener(binding, 1));

                // Restore the last used export settings
                PrefEntry mPrefs = ImageSaver.getSettings(binding.context).exportSetting;

                // The fifth delegated property supplies the preference key through keyAccessor,
                // and mPrefs.key is the default when nothing is stored.
                KProperty configEntryF = PosterMakerSettings.delegatedProperties[4];
                mPrefs.getClass();
                configEntryF.getClass();

                String str2 = mPrefs.preferences.getString((String) mPrefs.keyAccessor.invoke(configEntryF), mPrefs.key);

                // A missing value becomes the empty string, which skips parsing and keeps the
                // model's current settings.
                String mPrefs2 = str2 == null ? "" : str2;
                if (mPrefs2.length() > 0) {
                    try {
                        // Gson fills ExportConfig from the stored JSON; a parse failure is printed
                        // and the earlier settings stay in place, so a corrupt preference cannot
                        // stop the dialog.
                        ExportConfig fromJson = new Gson().fromJson(mPrefs2, ExportConfig.class);
                        fromJson.getClass();
                        ExportConfig argEntries = fromJson;
                        binding.settings = argEntries;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ThemedToggleButtonGroup group = binding.getBinding().ttbgExportType;
                ImageFormat settingsFormat = binding.settings.getFormat();
                int selectedId;
                // Maps the stored format to the id of its toggle button, so the group opens with
                // the last used format already selected.
                switch (settingsFormat) {
                    case PNG:
                        selectedId = binding.getBinding().btnPng.getId();
                        break;
                    case JPG:
                        selectedId = binding.getBinding().btnJpg.getId();
                        break;
                    case WEBP:
                        selectedId = binding.getBinding().btnWebp.getId();
                        break;
                    case PDF:
                        selectedId = binding.getBinding().btnPdf.getId();
                        break;
                    default:
                        // An unrecognised format abandons the dialog before it is shown and makes
                        // invoke return null instead of Unit.
                        return null;
                }
                // The button is looked up inside the group, and selectButton is given its centre
                // point (half width, half height) with false as its last argument.
                View selectedView1 = group.findViewById(selectedId);
                selectedView1.getClass();
                ThemedButton button = (ThemedButton) selectedView1;
                group.selectButton(button, button.getBtnWidth() / 2, button.getBtnHeight() / 2, false);
                // Checkbox, slider and the percentage label are filled from the restored settings;
                // a quality of 80, for example, shows "80%".
                binding.getBinding().mcbTB.setChecked(binding.settings.getEnabled());
                binding.getBinding().sliderQuality.setValue(binding.settings.getQuality());
                binding.getBinding().tvQualityValue.setText(binding.settings.getQuality() + "%");
                ImageFormat format2 = binding.settings.getFormat();
                // z2 is true only for PDF, and it is passed to setHidden for the quality label,
                // slider and value text.
                boolean z2 = format2 == ImageFormat.PDF;
                ImageFormat format3 = binding.settings.getFormat();

                // After this, z is true only for JPG, and it is passed to setHidden for the
                // checkbox.
                if (format3 != ImageFormat.JPG)
                    z = false;
                TextView shapeTextView = binding.getBinding().tvQuality;
                shapeTextView.getClass();
                UiHelpersKt.setHidden(shapeTextView, z2);
                Slider qualitySlider = binding.getBinding().sliderQuality;
                qualitySlider.getClass();
                UiHelpersKt.setHidden(qualitySlider, z2);
                TextView stickerTextView = binding.getBinding().tvQualityValue;
                stickerTextView.getClass();
                UiHelpersKt.setHidden(stickerTextView, z2);
                MaterialCheckBox graphicsCheckbox = binding.getBinding().mcbTB;
                graphicsCheckbox.getClass();
                UiHelpersKt.setHidden(graphicsCheckbox, z);
                // Listeners are attached only after the initial values are set, so filling the
                // views above does not fire them.
                binding.getBinding().ttbgExportType.setOnSelectListener(new CallbackDispatcher(binding, 2));


                MaterialCheckBox binder2 = binding.getBinding().mcbTB;
                PickerHolder argEntries3 = new PickerHolder(binding);
                binder2.addOnCheckedStateChangedListener(argEntries3);

                Slider illustrationSelectedBinder = binding.getBinding().sliderQuality;
                SliderChangeListener sizeBinder = new SliderChangeListener(binding);

                illustrationSelectedBinder.addOnChangeListener(sizeBinder);

                // The builder is lazy, so the first getValue above built it and this call reuses
                // the same instance that already holds rootView.
                AlertDialog create2 = ((MaterialAlertDialogBuilder) builder.getValue()).create();
                create2.show();
                // The model keeps the shown dialog so its own listeners can later close it.
                binding.dialog = create2;
                result = Unit.INSTANCE;
                break;
            case 8:
                View it6 = (View) view;
                it6.getClass();
                // Only the button with id mbtnReport reacts; clicks from any other view are
                // ignored.
                if (it6.getId() == R.id.mbtnReport) {
                    TemplateNameDialog.TemplateType templateType = TemplateNameDialog.TemplateType.PHOTO_TEMPLATE;
                    // A missing "tid" extra is sent as the id "0".
                    String templateId = editor.getIntent().getStringExtra("tid");
                    if (templateId == null) {
                        templateId = "0";
                    }
                    new TemplateNameDialog(editor, templateType, templateId).show();
                }
                break;
            case 9:
                // A false result leaves the watermark visible and logs nothing.
                boolean it7 = (Boolean) view;
                if (it7) {
                    FrameLayout imageView13 = editor.getBinding().flWatermark;
                    imageView13.getClass();
                    AnimationHelper.hide(imageView13);
                    // The analytics source is "pproj" when the activity was opened without a "tid"
                    // extra and "ptemp" when it has one.
                    String source = editor.getIntent().getStringExtra("tid") == null ? "pproj" : "ptemp";
                    ShareAnalytics.WatermarkRemove watermarkRemove = ShareAnalytics.WatermarkRemove.INSTANCE;
                    watermarkRemove.getClass();
                    ShareAnalytics.WatermarkRemove.log(source);
                }
                break;
            case 10:
                boolean it8 = (Boolean) view;
                // Both Boolean values finish the activity with RESULT_OK; only the "gth" extra
                // differs.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("gth", it8);
                result = Unit.INSTANCE;
                // The caller receives the Boolean under the "gth" extra.
                editor.setResult(Activity.RESULT_OK, resultIntent);
                editor.finish();
                break;
            case 11:
                LayerAdapter layerAdapter = (LayerAdapter) view;
                layerAdapter.getClass();
                // The adapter is given to the element container and also stored on the activity,
                // so both refer to the same adapter.
                editor.getBinding().elementContainerView.setLayerAdapter(layerAdapter);
                editor.layerAdapter = layerAdapter;
                List<StickerItem> elements = editor.getBinding().elementContainerView.getElementList();
                // The loop stops at the first BackgroundComponent, so later backgrounds never
                // replace the stored value and type pair, and with none found backgroundSelection
                // is left as it was.
                for (StickerItem element : elements) {
                    if (element instanceof BackgroundComponent) {
                        Object bgType = ((BackgroundComponent) element).value;

                        BackgroundComponent.BgType component2 = ((BackgroundComponent) element).bgType;
                        editor.backgroundSelection = new Pair(bgType, component2);
                        break;
                    }
                }

                // The lambda is launched in the activity's lifecycle scope, so it is cancelled
                // when the activity is destroyed.
                CoroutineBuilders.launch(CoroutineBuilders.lifecycleScope(editor), null, null, new ClearTextSuspendLambda(editor, null), 3);
                // The undo and redo listener is installed before the buttons are refreshed, so
                // their first state matches the manager.
                editor.getBinding().elementContainerView.getUndoRedoManager().listener = new PosterEditorHolder(editor);
                editor.updateUndoRedoButtons();
                TrashSwipeCallback callback = new TrashSwipeCallback();
                // Swipe flags 3 is passed to the callback together with long-press drag disabled,
                // because dragging starts from the item long-click listener further down.
                callback.swipeFlags = 3;
                callback.longPressDragEnabled = false;
                editor.getBinding().rvLayerList.setLayoutManager(new LinearLayoutManager(editor));
                editor.getBinding().rvLayerList.setAdapter(layerAdapter);
                RecyclerView.ItemAnimator itemAnimator2 = editor.getBinding().rvLayerList.getItemAnimator();
                itemAnimator2.getClass();
                ((SimpleItemAnimator) itemAnimator2).setSupportsChangeAnimations(false);

                RecyclerView recyclerView1 = editor.getBinding().rvLayerList;
                recyclerView1.getClass();
                // The touch helper is attached only when the list differs from the stored one, so
                // the same RecyclerView never gets a second attachment.
                if (!Intrinsics.areEqual(callback.recyclerView, recyclerView1)) {
                    callback.recyclerView = recyclerView1;
                    callback.itemTouchHelper.attachToRecyclerView(recyclerView1);
                }
                callback.listener = layerAdapter;
                callback.draggedItem = new EditorDragState(editor, layerAdapter);
                // A row's tap selects its element, and a long press starts dragging the row.
                layerAdapter.setOnItemClickListener((adapter, rowView, position) -> editor.getBinding().elementContainerView.selectElementAt(position));
                // The view holder is looked up by adapter position; a row that is not laid out has
                // no holder and no drag starts, but the long press is still consumed by returning
                // true.
                layerAdapter.setOnItemLongClickListener((adapter, rowView, position) -> {
                    RecyclerView.ViewHolder holder = recyclerView1.findViewHolderForAdapterPosition(position);
                    if (holder != null) {
                        callback.itemTouchHelper.startDrag(holder);
                    }
                    return true;
                });
                // Visibility and selectable toggles share one listener class told apart by 0 and
                // 1, while the lock toggle also needs the activity.
                layerAdapter.addOnItemChildClickListener(R.id.ivVisible, (BaseQuickAdapter.OnItemChildClickListener) new PosterActionListener(layerAdapter, 0));
                layerAdapter.addOnItemChildClickListener(R.id.ivSelectable, (BaseQuickAdapter.OnItemChildClickListener) new PosterActionListener(layerAdapter, 1));
                layerAdapter.addOnItemChildClickListener(R.id.ivLock, (BaseQuickAdapter.OnItemChildClickListener) new ToggleItemListener(editor, layerAdapter));
                break;
            case 12:
                boolean it9 = (Boolean) view;
                // Only false animates; true keeps the current layout and returns Unit.
                if (!it9) {
                    // The frame height is read before that frame is hidden, since the landscape
                    // branch below needs it.
                    int imageView2 = editor.getBinding().frameLayout.getHeight();
                    int width = editor.getBinding().flTempEditor.getWidth();
                    int height2 = editor.getBinding().flTempEditor.getHeight();
                    editor.getBinding().shimmerContainer.stopShimmer();
                    ImageView dividerView = editor.getBinding().divider;
                    dividerView.getClass();
                    AnimationHelper.hide(dividerView);
                    FrameLayout hideViewButShowView = editor.getBinding().frameLayout;
                    hideViewButShowView.getClass();
                    AnimationHelper.hide(hideViewButShowView);
                    // Differences are whole pixels. Example: template 1000 by 1600 and editor 800
                    // by 1000 give 200 and 600. Height differs more, so scale is 1000 / 800 = 1.25
                    // and the offset is 600 / 2 = 300.
                    int widthDifference = width - editor.getBinding().flEditor.getWidth();
                    int heightDifference = height2 - editor.getBinding().flEditor.getHeight();
                    float offsetY = heightDifference;
                    float scale;
                    // When the width difference is the larger or equal one, the scale is fitted to
                    // the height instead and offsetY keeps the full height difference.
                    if (heightDifference > widthDifference) {
                        scale = (float) width / editor.getBinding().flEditor.getWidth();
                        offsetY /= 2.0f;
                    } else {
                        scale = (float) height2 / editor.getBinding().flEditor.getHeight();
                    }
                    ArrayList<Animator> animators = new ArrayList<>();
                    // A portrait editor frame (taller than wide) is scaled and moved; otherwise
                    // only translationY changes, to half the frame height read earlier, such as
                    // 200 for a 400 pixel frame.
                    if (editor.getBinding().flEditor.getHeight() > editor.getBinding().flEditor.getWidth()) {
                        // The targets are stored on the activity before animating, so other code
                        // there can read the final values.
                        editor.scaleX = scale;
                        editor.scaleY = scale;
                        editor.translationY = offsetY;
                        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(editor.getBinding().flEditor, "scaleX", editor.getBinding().flEditor.getScaleX(), editor.scaleX);
                        scaleXAnimator.getClass();
                        animators.add(scaleXAnimator);
                        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(editor.getBinding().flEditor, "scaleY", editor.getBinding().flEditor.getScaleY(), editor.scaleY);
                        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(editor.getBinding().flEditor, "translationY", editor.getBinding().flEditor.getTranslationY(), editor.translationY);
                        translateYAnimator.getClass();
                        animators.add(translateYAnimator);
                        scaleYAnimator.getClass();
                        animators.add(scaleYAnimator);
                    } else {
                        editor.translationY = imageView2 / 2.0f;
                        ObjectAnimator translateYAnimator2 = ObjectAnimator.ofFloat(editor.getBinding().flEditor, "translationY", editor.getBinding().flEditor.getTranslationY(), editor.translationY);
                        translateYAnimator2.getClass();
                        animators.add(translateYAnimator2);
                    }
                    // The animation is skipped while the bottom sheet state is 3, which in
                    // BottomSheetBehavior is STATE_EXPANDED; the targets stay stored anyway.
                    if (!animators.isEmpty() && editor.getBottomSheetBehavior().getState() != 3) {
                        AnimatorSet animator = new AnimatorSet();
                        animator.playTogether(animators);
                        animator.setDuration(500);
                        // All animators run together for 500 milliseconds with the cubic ease-out
                        // interpolator.
                        animator.setInterpolator(new TransformView.EaseOutCubicInterpolator());
                        animator.start();
                    }
                    break;
                } else {

                    result = Unit.INSTANCE;
                    break;
                }
            default:
                View view12 = (View) view;
                view12.getClass();
                // The background menu opens only when no panel is active; while another panel is
                // open the click does nothing.
                if (editor.panelMode == ElementType.NONE) {
                    editor.panelMode = ElementType.BACKGROUND;
                    editor.setupBackgroundMenu();
                }
                break;
        }
        return result;
    }
}
