/*
 * Holds two undo records for a sticker layout. Each one restores saved state in undo or redo and
 * then calls the callback with true. TintFilterAction saves an item's tint when it is built.
 * applyTint then records and shows new tints, and undo or redo reapply the saved starting tint or
 * the latest one. TintAnimation saves a background component's content and base size when it is
 * built. apply records and shows new content, and undo or redo restore either saved state, taking
 * the component out of the layout when that state's type is NONE. Both records must be built
 * before the edit begins, because their starting state is read at that time.
 */
package app.sticker.layer;

import animation.transform.StickerItem;

import app.image.BackgroundComponent;
import app.image.GraphicElement;
import app.image.ShapeView;
import app.image.TintableElement;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.PackageUtils.ViewUtils;
import app.callback2.OneArgFunction;
import com.dralatro.sticker.container.StickerLayout;
import app.undo.FragmentScreenType;

public final class UndoRedoCommands {

    public static final class TintFilterAction implements FragmentScreenType {
        public final StickerItem item;
        public final int initialTint;
        /**
         * currentTint starts equal to initialTint, so a redo with no applyTint call before it just
         * reapplies the starting tint.
         */
        public int currentTint;

        public TintFilterAction(@NonNull StickerLayout layout, @NonNull StickerItem item) {
            this.item = item;
            View displayView = item.getDisplayView();
            // An element that takes no tint records 0 as its initial tint, so undo will apply 0 to
            // it.
            this.initialTint = item instanceof TintableElement ? ((TintableElement) item).tintColor : 0;
            this.currentTint = this.initialTint;
        }

        @Override
        public void undo(@NonNull OneArgFunction function) {
            // Passing false keeps currentTint unchanged, so a later redo can still bring back the
            // last tint the user chose.
            applyTint(this.initialTint, false);
            function.invoke(true);
        }

        /**
         * Only TintableElement items are changed; any other item is left as it is. When
         * updateCurrent is true, the tint is also stored for redo.
         */
        public void applyTint(int tintColor, boolean updateCurrent) {
            if (updateCurrent) {
                this.currentTint = tintColor;
            }
            if (item instanceof TintableElement) {
                switch (item.getHandles()) {
                    case SHAPE:
                        if (item instanceof ShapeView) {
                            ShapeView shapeView = (ShapeView) item;
                            // The file extension is compared without regard to case, so a source
                            // ending in ".SVG" is also redrawn as an SVG with the tint instead of
                            // being filtered.
                            if (ViewUtils.getFileExtension(shapeView.sourcePath).equalsIgnoreCase("svg")) {
                                shapeView.renderSvgWithTint(tintColor);
                            } else {
                                shapeView.setTint(tintColor, PorterDuff.Mode.SRC_IN);
                            }
                        } else {
                            ((TintableElement) item).setTint(tintColor, PorterDuff.Mode.SRC_IN);
                        }
                        break;
                    // Both branches break, so a graphic never falls through to the MULTIPLY tint
                    // in the default case.
                    case GRAPHIC:
                        if (item instanceof GraphicElement) {
                            GraphicElement graphic = (GraphicElement) item;
                            if (ViewUtils.getFileExtension(graphic.sourcePath).equalsIgnoreCase("svg")) {
                                graphic.renderSvgWithTint(tintColor);
                            } else {
                                graphic.setTint(tintColor, PorterDuff.Mode.SRC_IN);
                            }
                            break;
                        } else {
                            ((TintableElement) item).setTint(tintColor, PorterDuff.Mode.SRC_IN);
                            break;
                        }
                    // Any other kind of handle uses MULTIPLY, which blends the tint with the
                    // existing pixel colors. SRC_IN instead replaces the colors and keeps only the
                    // alpha.
                    default:
                        TintableElement tintable = (TintableElement) item;
                        int DEFAULT_FLAGS = TintableElement.DEFAULT_FLAGS;
                        tintable.setTint(tintColor, PorterDuff.Mode.MULTIPLY);
                        break;
                }
            }
        }

        @Override
        public void redo(@NonNull OneArgFunction function) {
            // Passing false keeps the stored tint, so undo and redo can alternate as often as
            // needed.
            applyTint(this.currentTint, false);
            function.invoke(true);
        }
    }


    public static final class TintAnimation implements FragmentScreenType {
        public final StickerLayout layout;
        public final BackgroundComponent component;
        
        // Initial State
        public final Object value;
        public final BackgroundComponent.BgType bgType;
        public final Object extra;
        public final float width;
        public final float height;
        
        // Target State
        public Object targetValue;
        public BackgroundComponent.BgType targetBgType;
        public Object targetExtra;
        /**
         * The target size is fixed at the starting base size, so apply and redo never resize the
         * component.
         */
        public final float targetWidth;
        public final float targetHeight;

        public TintAnimation(@NonNull StickerLayout layout, @NonNull BackgroundComponent component) {
            this.layout = layout;
            this.component = component;

            this.value = component.value;
            this.bgType = component.bgType;
            this.extra = component.extra;
            this.width = component.baseWidth;
            this.height = component.baseHeight;

            this.targetValue = this.value;
            this.targetBgType = this.bgType;
            this.targetExtra = this.extra;
            this.targetWidth = this.width;
            this.targetHeight = this.height;
        }

        @Override
        public void undo(@NonNull OneArgFunction function) {
            // A NONE type means no background was present when the record was built, so undo takes
            // the component out of the layout.
            boolean isNone = this.bgType == BackgroundComponent.BgType.NONE;
            if (isNone) {
                this.layout.removeElement(this.component);
            } else {
                // A redo to NONE takes the component out, so it has to be added back before its
                // old content is restored.
                this.layout.addElementIfAbsent(this.component);
                this.component.setContent(this.value, this.bgType, this.extra, this.width, this.height);
            }
            function.invoke(true);
        }

        /**
         * Records the new content as the redo target and shows it at once. The pad is stored as
         * the extra value and may be null.
         */
        public void apply(@NonNull Object val, @NonNull BackgroundComponent.BgType type, @Nullable Float pad) {
            this.targetValue = val;
            this.targetBgType = type;
            this.targetExtra = pad;
            this.component.setContent(val, type, pad, this.targetWidth, this.targetHeight);
        }

        @Override
        public void redo(@NonNull OneArgFunction function) {
            // This mirrors undo but uses the target state. A target of NONE removes the background
            // again.
            boolean isNone = this.targetBgType == BackgroundComponent.BgType.NONE;
            if (isNone) {
                this.layout.removeElement(this.component);
            } else {
                this.layout.addElementIfAbsent(this.component);
                this.component.setContent(this.targetValue, this.targetBgType, this.targetExtra, this.targetWidth, this.targetHeight);
            }
            function.invoke(true);
        }
    }
}
