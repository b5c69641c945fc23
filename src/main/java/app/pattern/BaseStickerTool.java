/*
 * Drives an editor tool that edits the canvas background element and captures one undo command per
 * editing session. applyPendingUndo runs the parent's version first. It then adopts the first
 * existing BackgroundComponent in the container, copies its colour or pattern value into the
 * tool's fields and snapshots it in a TintAnimation. addNewSticker instead creates a fresh, fixed
 * background. Both return without change while pendingCommand is set, so only the first capture of
 * a session counts, and committed records which path ran.
 */
package app.pattern;

import app.image.BackgroundComponent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function3;
import app.sticker.layer.UndoRedoCommands.TintAnimation;
import app.nudge.EditorFragment;

import animation.transform.StickerItem;

import com.dralatro.sticker.container.StickerLayout;
import com.dralatro.sticker.container.TrashElementContainerView;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;

import spec.ItemSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import app.editor.EditorHost;

public abstract class BaseStickerTool<B extends ViewBinding> extends EditorFragment<B> {
    /**
     * The background being edited, whether adopted or newly created; null when the container holds
     * none and none was added.
     */
    public BackgroundComponent sticker;
    /**
     * False after an existing background was adopted, true after addNewSticker added one; a cancel
     * handler reads it to choose between removing and restoring.
     */
    public boolean committed;
    /**
     * Snapshot of the background taken at session start; while non-null, neither capture method
     * does anything.
     */
    public TintAnimation pendingCommand;
    /**
     * Replaced only when an adopted background has COLOR type.
     */
    public int colorValue = -2;
    /**
     * Replaced only when an adopted background has PATTERN type.
     */
    public String patternValue = "";

    public BaseStickerTool(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final void applyPendingUndo() {
        super.applyPendingUndo();
        // Skipped while a command is pending, so the earlier snapshot is kept.
        if (this.pendingCommand == null) {
            StickerLayout stickerLayout = this.elementContainer;
            List<StickerItem> list;
            if (stickerLayout == null || (list = stickerLayout.getElementList()) == null) {
                list = new ArrayList<>();
            }
            // Takes the first BackgroundComponent. A missing container gives an empty list and
            // leaves sticker null.
            this.sticker = null;
            for (StickerItem stickerItem : list) {

                if (stickerItem instanceof BackgroundComponent) {
                    this.sticker = (BackgroundComponent) stickerItem;
                    break;
                }
            }
            BackgroundComponent backgroundComponent = this.sticker;
            if (backgroundComponent != null) {
                // An adopted background already existed, so cancelling must restore it rather than
                // remove it.
                this.committed = false;
                if (backgroundComponent.bgType == BackgroundComponent.BgType.COLOR) {
                    BackgroundComponent stickerItem = this.sticker;
                    // The value is cast to Integer and unboxed, so a COLOR background must hold a
                    // non-null Integer.
                    this.colorValue = (Integer) stickerItem.value;
                }
                BackgroundComponent stickerItem2 = this.sticker;
                if (stickerItem2.bgType == BackgroundComponent.BgType.PATTERN) {
                    BackgroundComponent stickerItem3 = this.sticker;
                    // A PATTERN background with a null value throws here.
                    this.patternValue = (String) Objects.requireNonNull(stickerItem3.value);
                }
                EditorHost host = this.host;
                // Throws NullPointerException when no host is attached or the host reports no
                // container.
                this.pendingCommand = new TintAnimation(
                        Objects.requireNonNull(host != null ? ((PosterEditorActivity) host).getElementContainer() : null),
                        Objects.requireNonNull(this.sticker));
            }
        }
    }

    public final void addNewSticker() {
        if (this.pendingCommand != null) {
            return;
        }
        // The new background starts as NONE type with value 0, an empty JSON object and a null
        // third argument.
        Integer num = 0;
        BackgroundComponent.BgType bgType = BackgroundComponent.BgType.NONE;
        JSONObject jSONObject = new JSONObject();

        float width = this.elementContainer.getWidth();
        float height = this.elementContainer.getHeight();
        TrashElementContainerView elementContainer = this.elementContainer;
        // Sized to the full width and height of the container.
        ItemSpec itemSpec = new ItemSpec(width, height, -1.0f, -1.0f, elementContainer);
        BackgroundComponent backgroundComponent = new BackgroundComponent(num, bgType, null, jSONObject, itemSpec);
        this.sticker = backgroundComponent;
        // Locked in place so the user cannot drag or select it.
        backgroundComponent.movable = false;
        backgroundComponent.selectable = false;


        StickerLayout stickerLayout = this.elementContainer;
        // Last in the list (drawn first, at the bottom), as its view is the first child.
        if (stickerLayout != null) {
            stickerLayout.addElement(backgroundComponent, false, stickerLayout.elements.size(), 0, null);
        }
        // Marks the background as added by this tool, so cancelling removes it instead of
        // restoring it.
        this.committed = true;
        EditorHost host = this.host;
        TrashElementContainerView container;
        if (host != null) {
            container = ((PosterEditorActivity) host).getElementContainer();
        } else {
            container = null;
        }
        // Fails when no host is attached
        Objects.requireNonNull(container);
        this.pendingCommand = new TintAnimation(container, this.sticker);
    }

    @Override
    public final void onPrepare() {}
}
