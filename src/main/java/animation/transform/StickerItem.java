/*
 * Holds the placement state of one item on a sticker container (size, offset, scale, rotation,
 * tilt, opacity and flags) and pushes that state onto an Android view. attachToContainer makes the
 * content view through the subclass's createView and adds it to the container. Later changes go
 * through refreshView, then applyLayout, which sets size and position and ends in applyTransform.
 * Touch testing turns a touch point back into the item's unrotated frame and checks it against the
 * padded outline bounds. toJson writes the shared state into a JSON object.
 */
package animation.transform;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.widget.AbsoluteLayout;

import app.arch.util.TaskRunnable;

import app.connectivity.UiHelpersKt;

import app.image.ElementType;
import app.image.TextElement;
import java.io.File;



import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * clone uses Object.clone, so the copy shares the same contentView, baseBounds, extras and
 * container references.
 */
public abstract class StickerItem implements Cloneable {

    /**
     * Unscaled size; the drawn size is this times scale.
     */
    public float baseWidth;
    public float baseHeight;

    /**
     * Offset of the item's center from the center of baseBounds, in pixels.
     */
    public float offsetX;
    public float offsetY;
    /**
     * Degrees; scaleAndRotate keeps it strictly between -360 and 360 through the % operator.
     */
    public float rotation;
    public float tiltX;
    public float tiltY;
    /**
     * setScale and scaleAndRotate clamp this to the range 0.3 to 4.
     */
    public float scale;
    /**
     * Alpha from 0 to 1; toJson stores it as a whole percent, so 0.755 becomes 75.
     */
    public float opacity;


    public boolean visible;
    public int itemId; // -1 until assigned
    public boolean movable;
    public boolean locked;
    public boolean selectable;

    public boolean absoluteLayout;   // position through AbsoluteLayout.LayoutParams instead of translation
    /**
     * Must be set before any geometry call, since computeLeft, computeTop, getCenteredBounds and
     * the pivot getters read it without a null check.
     */
    public Rect baseBounds;          // area the item is centered in
    public boolean selected;
    public boolean editing;
    public boolean dirty;

    public View contentView;         // the root view created by createView()
    public JSONObject extras;
    public com.dralatro.sticker.container.StickerLayout container;

    /**
     * Pixels added around getCenteredBounds to form getOutlineBounds, which is the area used for
     * touch tests.
     */
    public int outlinePaddingStart;
    public int outlinePaddingEnd;


    public StickerItem(float baseWidth, float baseHeight) {
        this.baseWidth  = baseWidth;
        this.baseHeight = baseHeight;
        this.itemId     = -1;
        this.movable    = true;
        this.selectable = true;
        this.visible    = true;
        this.scale      = 1f;
        this.opacity    = 1f;
    }

    public StickerItem() {
        // Passing 3 sets both default bits, so width and height both start at 0.
        this(0f, 0f, 3, null);
    }

    // bit 1 and bit 2 of defaults replace width and height with 0
    public StickerItem(float baseWidth, float baseHeight, int defaults, DefaultConstructorMarker marker) {
        // For example, defaults 2 with sizes 120 and 80 keeps width 120 and sets height to 0.
        this((defaults & 1) != 0 ? 0f : baseWidth, (defaults & 2) != 0 ? 0f : baseHeight);
    }


    // ─────────────────────────────────────────────────────────────────
    // ABSTRACT LIFECYCLE
    // ─────────────────────────────────────────────────────────────────

    public abstract View createView();
    public abstract View getBorderView();

    public abstract View getDisplayView();


    /** Copy of the concrete subclass. */
    public abstract StickerItem copy();


    // update state item
    public final void setScale(float s) {
        scale = s;
        // For example, 0.1 becomes 0.3 and 5 becomes 4; the clamped value is then pushed to the
        // view.
        if (scale < 0.3f) scale = 0.3f;
        if (scale > 4f) scale = 4f;
        refreshView();
    }

    /** Reapply the layout once the view exists. */
    public final void refreshView() {
        if (contentView == null) return;
        // A BaseLayer whose fromPicKey is null is not laid out, even if its view exists.
        if (this instanceof BaseLayer && ((BaseLayer) this).fromPicKey == null) return;
        applyLayout();
    }


    public final void scaleAndRotate(float delta,float deta2) {
        // Only the fields change here; the view shows them once refreshView or applyLayout runs.
        if (!movable) return;
        // The factor multiplies the scale: 2 times 1.5 gives 3, and 3 times 2 gives 6, which is
        // clamped to 4.
        scale *= deta2;
        if (scale < 0.3f) scale = 0.3f;
        if (scale > 4f) scale = 4f;
        // For example, 350 plus 20 gives 10, and -350 minus 20 gives -10, because % keeps the
        // sign.
        rotation = (rotation + delta) % 360f;
    }

    // update state item


    public final boolean isTouchInside(float tx, float ty) {
        // Hidden or non-selectable items never report a touch.
        if (!visible || !selectable) return false;
        return containsRotatedPoint(getOutlineBounds(), tx, ty);
    }

    // half of the base and outline sizes, less a fixed 180 px
    public final float getRotationPivotX( ) {
        // Rect.width() is an int, so each half uses integer division before the float result is
        // formed.
        return baseBounds.width() / 2
                + getOutlineBounds().width() / 2
                - 180;
    }

    public final float getRotationPivotY( ) {
        return baseBounds.height() / 2
                + getOutlineBounds().height() / 2
                - 180;
    }
    public final boolean containsRotatedPoint(Rect bounds, float tx, float ty) {

        PointF point = new PointF(tx, ty);

        // Rotating the touch point by the negative angle about the item's center puts it into the
        // unrotated frame, so a plain rectangle test works.
        if (rotation != 0) {
            Matrix matrix = new Matrix();

            matrix.postRotate(-rotation,
                    getCenteredBounds().centerX(),
                    getCenteredBounds().centerY());

            float[] pts = {tx, ty};
            matrix.mapPoints(pts);

            point = new PointF(pts[0], pts[1]);
        }

        bounds.toString();
        toString();
       // The casts truncate toward zero before the integer containment test.
       return  bounds.contains((int) point.x, (int) point.y);
    }
    /**
     * Left edge is the bounds center plus offset minus half the layout width, e.g. 500 + 20 -
     * 200/2 = 420.
     */
    public final float computeLeft(View view , float offsetX) { return baseBounds.centerX() + offsetX - view.getLayoutParams().width  / 2; }

    public final float computeTop(View view, float offsetY) { return baseBounds.centerY() + offsetY - view.getLayoutParams().height / 2; }

    public final  Rect getCenteredBounds() {
        float cx = baseBounds.centerX();
        float cy = baseBounds.centerY();
        // For example, a 100 by 50 base at scale 2, centered at 500,400 with no offset, gives the
        // rectangle 400,350 to 600,450.
        float cw = baseWidth  * scale;
        float ch = baseHeight * scale;
        return new Rect((int)(cx + offsetX - cw / 2f),
                (int)(cy + offsetY - ch / 2f),
                (int)(cx + offsetX + cw / 2f),
                (int)(cy + offsetY + ch / 2f));
    }

    /** Visual bounds = centered bounds expanded by outlinePaddingStart on left/top and outlinePaddingEnd on right/bottom. */
    public   Rect getOutlineBounds() {
        Rect base = getCenteredBounds();
        return new Rect(
                base.left - outlinePaddingStart,
                base.top - outlinePaddingStart,
                base.right + outlinePaddingEnd,
                base.bottom + outlinePaddingEnd);
    }

    public abstract ElementType getHandles();


    /** Hook for subclass-specific editing state. */
    public void startEditing() { editing = true; }
    public void stopEditing()  { editing = false; }


    // ─────────────────────────────────────────────────────────────────
    // ATTACH / REMOVE FROM VIEW HIERARCHY
    // ─────────────────────────────────────────────────────────────────

    /**
     * Add this item's content view into the given parent container,
     * at atIndex unless it is -1. An existing view is only refreshed.
     */
    public void attachToContainer( com.dralatro.sticker.container.StickerLayout container, int atIndex) {
        this.container = container;
        // Only the first attach makes the view; a later attach just stores the container and
        // refreshes.
        if (contentView == null) {
            contentView = createView();

            // Starts at the unscaled size and position 0,0; applyLayout later sets the real
            // placement.
            AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams((int) baseWidth, (int) baseHeight, 0, 0);
            contentView.setLayoutParams(lp);

            if (atIndex != -1) this.container.addView(contentView, atIndex);
            else                     this.container.addView(contentView);
            if (!(this instanceof TextElement)) {
                // Posting queues the task on the view's message queue, so it runs after this call
                // returns; text elements skip it.
                contentView.post(new TaskRunnable(this, 24));
            }
            applyTransform();
        } else {
            refreshView();
        }
    }

    public void removeFromContainer() {
        // contentView is kept, so a later attachToContainer reuses it instead of creating a new
        // one.
        if (container != null) container.removeView(contentView);
        this.container = null;
    }

    /**
     * Apply rotation, alpha, scale and visibility to the content view
     * and the tilt to the border view. A text is not scaled: it takes its text size for the scale.
     */
    public void applyTransform() {
        if (contentView != null) contentView.setRotation(rotation);
        if (contentView != null) contentView.setAlpha(opacity);
        // In absolute layout mode, applyLayout already puts the scale into the layout width and
        // height, so view scaling would apply it twice.
        if (!( this instanceof TextElement) && !absoluteLayout) {
            contentView.setScaleX(scale);
            contentView.setScaleY(scale);
        }
        if (this instanceof TextElement) ((TextElement) this).updateTextSize();
        if (contentView != null) UiHelpersKt.setVisible(contentView, visible);
        // Tilt goes only to the border view; rotation and alpha go to the content view.
        getBorderView().setRotationX(tiltX);
        getBorderView().setRotationY(tiltY);

    }

    /** Push size and position to the view, then reapply the transform. */
    public void applyLayout() {
        if (absoluteLayout) {
            // The cast relies on attachToContainer having given the view AbsoluteLayout params.
            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) contentView.getLayoutParams();
            lp.width = (int) (baseWidth * scale);
            lp.height = (int) (baseHeight * scale);
            // computeLeft reads the width just set, so the scaled box stays centered on the offset
            // point.
            lp.x = (int) computeLeft(contentView, offsetX);
            lp.y = (int) computeTop(contentView, offsetY);
            contentView.setLayoutParams(lp);
        } else {
            if (!(this instanceof TextElement)) {
                contentView.setScaleX(scale);
                contentView.setScaleY(scale);
            }
            // Here the layout size stays unscaled, and View scaling pivots on the view's center by
            // default, so the scaled item stays centered on the same point.
            contentView.setTranslationX(computeLeft(contentView, offsetX));
            contentView.setTranslationY(computeTop(contentView, offsetY));
        }
        applyTransform();
    }

    // ---------------------------------------------------------------
    // CLONE / COPY
    // ---------------------------------------------------------------

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /** Push common state to another layer. */
    public final void copyStateTo(BaseLayer dst) {
        // Copies only offset, rotation, scale and opacity; tilt, size, flags and id stay as they
        // are on dst.
        dst.offsetX = offsetX;
        dst.offsetY = offsetY;
        dst.rotation = rotation;
        dst.scale = scale;
        dst.opacity = opacity;
    }

    /**
     * One shared instance made through the marker constructor.
     */
    public final static Placeholder EMPTY = new Placeholder(null);
    public final static class Placeholder {
        public Placeholder(DefaultConstructorMarker marker) {
            this();
        }

        private Placeholder() {
        }
    }

    public void toJson(JSONObject lObj) throws JSONException {
        lObj.put("visible", visible);
        // Opacity is written as an integer percent, not as the float.
        lObj.put("opacity", (int) (opacity * 100f));
        lObj.put("scale", Float.valueOf(scale));
        lObj.put("id", itemId);
        lObj.put("group", false);
        lObj.put("angle", Float.valueOf(rotation));
        JSONObject trObj = new JSONObject();
        {
            trObj.put("x", Float.valueOf(tiltX));
            trObj.put("y", Float.valueOf(tiltY));
            // z repeats the rotation that is also stored under "angle".
            trObj.put("z", Float.valueOf(rotation));
            Unit unit = Unit.INSTANCE;
        }
        lObj.put("transform", trObj);
        lObj.put("movable", movable);
        lObj.put("lock", locked);
        lObj.put("selectable", selectable);
        JSONObject boundsObj = new JSONObject();
        // Needs contentView with layout params already set, so toJson only works after
        // attachToContainer.
        boundsObj.put("left", (int) computeLeft(contentView, offsetX));
        boundsObj.put("top", (int) computeTop(contentView, offsetY));
        boundsObj.put("right", 0);
        boundsObj.put("bottom", 0);
        lObj.put("bounds", boundsObj);
        lObj.put("width", Float.valueOf(baseWidth));
        lObj.put("height", Float.valueOf(baseHeight));
    }

}
