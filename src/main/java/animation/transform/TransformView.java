/*
 * Animates a sticker item from its current transform to a target TransformParam over 200 ms on an
 * ease-out cubic curve, then copies the target back into the item's fields. animateTo picks a path
 * by absoluteLayout: the absolute path hands off to animateViewTo, which drives scale and offsets
 * through ValueAnimator listeners, while the other path animates the content view's own scale and
 * translation properties. Both paths first clamp the target with clampParam, which edits the
 * caller's object in place, and both animate the border view's X and Y tilt. The flags in
 * TransformParam decide which other properties move and which ones updateStateOnEnd stores.
 */
package animation.transform;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.clicks.AnimatorUpdateForwarder;
import app.sticker.ActionConsumer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;


public abstract class TransformView extends StickerItem {

    /**
     * Holds a snapshot made at the start of each animateTo: the item's current values together
     * with the target's flags. It is overwritten on every call, so it only reflects the most
     * recent animation.
     */
    public final TransformParam tempParam = new TransformParam();

    /**
     * Bit 1 of defaultFlags makes the first coordinate 0 and bit 2 makes the second 0, whatever is
     * passed; for example flags 2 with (5, 7) gives (5, 0).
     */
    public TransformView(float f, float f2, int defaultFlags, DefaultConstructorMarker constructorMarker) {
        this((defaultFlags & 1) != 0 ? 0.0f : f, (defaultFlags & 2) != 0 ? 0.0f : f2);
    }

    public TransformView(float tx, float ty) {
        super(tx, ty);
    }

    public TransformView() {
        // Flags 3 sets both bits, so the passed zeros are replaced by zeros and the item starts at
        // (0, 0).
        this(0.0f, 0.0f, 3, null);
    }


    public static final class Settings {
        public Settings(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private Settings() {
        }
    }

    public static final int defaultFlags;

    static {
        defaultFlags = 0;
        new Settings(null);
    }

    /**
     * Serves as an animation target and as a snapshot of an item's transform; scale and alpha
     * default to 1 so a fresh instance means no visual change.
     */
    public static final class TransformParam {

        //旋转的角度
        public float mRotate;
        //缩放的比例
        public float mScale = 1.0f;
        //透明度
        public float mAlpha = 1.0f;
        //横坐标
        public float mMoveX;
        //纵坐标
        public float mMoveY;
        //X轴上3D旋转角度
        public float mRotateX;
        //Y轴上3D旋转角度
        public float mRotateY;
        /**
         * Each mHas flag decides whether its property is animated and later written back; tilt has
         * no flag and is always both.
         */
        public boolean mHasRotate = true;
        public boolean mHasScale = true;
        public boolean mHasAlpha = true;
        public boolean mHasMoveX = true;
        public boolean mHasMoveY = true;
        /**
         * These two flags only gate clampParam; with either off, that part of the target is used
         * unclamped.
         */
        public boolean mClampMove = true;
        public boolean mClampScale = true;


        public TransformParam() {

        }

        //复制构造方法
        public TransformParam(TransformParam param) {
            // A null source leaves every field at its default instead of throwing.
            if (param == null) {
                return;
            }
            this.mRotateX = param.mRotateX;
            this.mRotateY = param.mRotateY;
            this.mRotate = param.mRotate;
            this.mScale = param.mScale;
            this.mAlpha = param.mAlpha;
            this.mMoveX = param.mMoveX;
            this.mMoveY = param.mMoveY;
            this.mHasRotate = param.mHasRotate;
            this.mHasScale = param.mHasScale;
            this.mHasAlpha = param.mHasAlpha;
            this.mHasMoveX = param.mHasMoveX;
            this.mHasMoveY = param.mHasMoveY;
            this.mClampMove = param.mClampMove;
            this.mClampScale = param.mClampScale;
        }

        //将 StickerItem 属性，复制到 TransformParam 中
        public TransformParam(StickerItem stickerItem) {
            // Only the seven numeric values are copied; the flags keep their defaults of true, so
            // everything is animated and clamped.
            if (stickerItem == null) {
                return;
            }
            this.mRotateX = stickerItem.tiltX;
            this.mRotateY = stickerItem.tiltY;
            this.mRotate = stickerItem.rotation;
            this.mScale = stickerItem.scale;
            this.mAlpha = stickerItem.opacity;
            this.mMoveX = stickerItem.offsetX;
            this.mMoveY = stickerItem.offsetY;
        }

        @Override
        public final String toString() {
            // Only the numeric fields are printed; the flags are left out.
            final StringBuilder sb = new StringBuilder("TransformParam{");
            sb.append("mRotateX=");
            sb.append(this.mRotateX);
            sb.append(", mRotateY=");
            sb.append(this.mRotateY);
            sb.append(", mRotate=");
            sb.append(this.mRotate);
            sb.append(", mScale=");
            sb.append(this.mScale);
            sb.append(", mAlpha=");
            sb.append(this.mAlpha);
            sb.append(", mMoveX=");
            sb.append(this.mMoveX);
            sb.append(", mMoveY=");
            sb.append(this.mMoveY);
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Reads the item's current values as the start of each animator and the fields of param as the
     * end, so param must be non-null here even though animateViewTo tolerates null.
     */
    public void animateTo(TransformParam param, final Runnable endRunnable) {

        View view;
        tempParam.mRotateX = tiltX;
        tempParam.mRotateY = tiltY;
        tempParam.mRotate = rotation;
        tempParam.mScale = scale;
        tempParam.mAlpha = opacity;
        tempParam.mMoveX = offsetX;
        tempParam.mMoveY = offsetY;
        // Values come from the item and flags from the target, so tempParam describes the start
        // state under the same rules as the target.
        tempParam.mHasRotate = param.mHasRotate;
        tempParam.mHasScale = param.mHasScale;
        tempParam.mHasAlpha = param.mHasAlpha;
        tempParam.mHasMoveX = param.mHasMoveX;
        tempParam.mHasMoveY = param.mHasMoveY;
        tempParam.mClampMove = param.mClampMove;
        tempParam.mClampScale = param.mClampScale;

        // Absolute layout moves the view through listeners, while the other branch animates view
        // properties directly.
        if (absoluteLayout) {
            if (contentView == null) {
                view = null;
            } else {
                view = contentView;
            }

            animateViewTo(param, endRunnable, view, new ViewScaleConsumer(this));

        } else {
            if (contentView == null) {
                view = null;
            } else {
                view = contentView;
            }
            // Clamping must come before the animators read param, or an out-of-range target would
            // be animated and then stored unclamped.
            clampParam(param);

            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList<Animator> animatorList = new ArrayList();

            // Tilt targets the border view, not the content view, and ignores the flags.
            ObjectAnimator rotateXAnim = ObjectAnimator.ofFloat(getBorderView(), "rotationX", new float[]{this.tiltX, param.mRotateX});
            animatorList.add(rotateXAnim);

            ObjectAnimator rotateYAnim = ObjectAnimator.ofFloat(getBorderView(), "rotationY", new float[]{tiltY, param.mRotateY});
            animatorList.add(rotateYAnim);

            if (param.mHasRotate) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", new float[]{this.rotation, param.mRotate});
                animatorList.add(animator);
            }
            if (param.mHasScale) {
                // One scale value drives both axes, so X and Y always scale together.
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{this.scale, param.mScale});
                animatorList.add(animator);
            }
            if (param.mHasScale) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleY", new float[]{this.scale, param.mScale});
                animatorList.add(animator);
            }
            if (param.mHasAlpha) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", new float[]{this.opacity, param.mAlpha});
                animatorList.add(animator);
            }
            if (param.mHasMoveX) {
                // Both ends pass through computeLeft with the view, so the animated translationX
                // is what computeLeft gives for each offset, not the raw offset.
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", new float[]{computeLeft(view, this.offsetX), computeLeft(view, param.mMoveX)});
                animatorList.add(animator);
            }
            if (param.mHasMoveY) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{computeTop(view, this.offsetY), computeTop(view, param.mMoveY)});
                animatorList.add(animator);
            }
            animatorSet.playTogether(animatorList);
            // All animators share the set's 200 ms duration and ease-out curve because the set
            // applies them to every child.
            animatorSet.setDuration(200);
            animatorSet.setInterpolator(new EaseOutCubicInterpolator());
            animatorSet.addListener(new AnimatorEndListener(this, endRunnable, param, contentView));
            animatorSet.start();
            param.toString();
        }
    }

    public final void animateViewTo(TransformParam param, final Runnable endRunnable, View targetView, ActionConsumer callback) {

        // A null target returns before anything starts, so endRunnable is not run in that case.
        if (param == null) {
            return;
        }
        clampParam(param);
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList<Animator> animatorList = new ArrayList();


        ObjectAnimator rotateXAnim = ObjectAnimator.ofFloat(getBorderView(), "rotationX", new float[]{tiltX, param.mRotateX});
        animatorList.add(rotateXAnim);

        ObjectAnimator rotateYAnim = ObjectAnimator.ofFloat(getBorderView(), "rotationY", new float[]{tiltY, param.mRotateY});
        animatorList.add(rotateYAnim);

        if (param.mHasRotate) {
            ObjectAnimator rotate = ObjectAnimator.ofFloat(targetView, "rotation", new float[]{rotation, param.mRotate});
            animatorList.add(rotate);
        }
        if (param.mHasScale) {
            // Scale runs as a bare ValueAnimator whose updates go to callback, so the callback
            // decides how the value reaches the view.
            ValueAnimator animator = ValueAnimator.ofFloat(new float[]{this.scale, param.mScale});
            animator.addUpdateListener(new AnimatorUpdateForwarder(callback, 2));
            animatorList.add(animator);
        }
        if (param.mHasAlpha) {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(targetView, "alpha", new float[]{this.opacity, param.mAlpha});
            animatorList.add(alpha);
        }
        if (param.mHasMoveX) {
            // Offsets are animated as raw values and applied by AbsoluteOffsetListener, with 0
            // given for the X animator and 1 for the Y animator.
            ValueAnimator translationX = ValueAnimator.ofFloat(new float[]{this.offsetX, param.mMoveX});
            translationX.addUpdateListener(new AbsoluteOffsetListener(targetView, this, 0));
            animatorList.add(translationX);
        }
        if (param.mHasMoveY) {
            ValueAnimator translationY = ValueAnimator.ofFloat(new float[]{this.offsetY, param.mMoveY});
            translationY.addUpdateListener(new AbsoluteOffsetListener(targetView, this, 1));
            animatorList.add(translationY);
        }
        animatorSet.playTogether(animatorList);
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new EaseOutCubicInterpolator());
        animatorSet.addListener(new AnimatorEndListener(this, endRunnable, param, targetView));
        animatorSet.start();
        param.toString();
    }


    /**
     * Runs the end action and then, for the content view only, commits the target into the item's
     * fields.
     */
    public final void updateStateOnEnd(Runnable endRunnable, TransformParam param, View targetView) {
        // The runnable runs before the fields change, so code in it still sees the pre-animation
        // values.
        if (endRunnable != null) {
            endRunnable.run();
        }
        // A different target view leaves the item's state untouched; tilt is always stored, the
        // rest only when their flag is set.
        if (targetView == contentView) {
            tiltX = param.mRotateX;
            tiltY = param.mRotateY;
            rotation = param.mHasRotate ? param.mRotate : rotation;
            scale = param.mHasScale ? param.mScale : scale;
            opacity = param.mHasAlpha ? param.mAlpha : opacity;
            offsetX = param.mHasMoveX ? param.mMoveX : offsetX;
            offsetY = param.mHasMoveY ? param.mMoveY : offsetY;
        }
    }


    public static final class EaseOutCubicInterpolator implements TimeInterpolator {
        @Override
        public final float getInterpolation(float input) {
            // Computes 1 + (t - 1)^3: t = 0 gives 0, t = 0.5 gives 1 - 0.125 = 0.875, t = 1 gives
            // 1, so most of the motion happens early.
            float f = input - 1.0f;
            return (f * f * f) + 1.0f;
        }
    }


    // Keeps the move within the pivot bounds and the scale within 0.3 .. 4.0
    public final void clampParam(TransformParam param) {
        // Writes the clamped values back into the same object, so the caller's param changes.
        // Example: with a pivot X of 100, a move X of -150 becomes -100, 150 becomes 100, and 40
        // stays 40.
        TransformParam target = param;
        if (target != null) {
            float f;
            if (target.mClampMove) {
                float broken;
                float broken2;
                if (target.mMoveX < ((-1.0f) * getRotationPivotX())) {
                    broken = getRotationPivotX() * -1.0f;
                } else {
                    broken = param.mMoveX;
                }
                target.mMoveX = broken;
                if (target.mMoveX > getRotationPivotX()) {
                    broken = getRotationPivotX();
                } else {
                    broken = param.mMoveX;
                }
                target.mMoveX = broken;
                if (param.mMoveY < ((-1.0f) * getRotationPivotY())) {
                    broken2 = getRotationPivotY() * -1.0f;
                } else {
                    broken2 = param.mMoveY;
                }
                target.mMoveY = broken2;
                if (target.mMoveY > getRotationPivotY()) {
                    broken2 = getRotationPivotY();
                } else {
                    broken2 = param.mMoveY;
                }
                target.mMoveY = broken2;
            }
            // Example: a scale of 0.1 becomes 0.3, 5 becomes 4, and 1.2 is kept.
            if (target.mClampScale) {
                f = param.mScale;
                if (f < 0.3f) {
                    f = 0.3f;
                }
                target.mScale = f;
                if (target.mScale > 4.0f) {
                    target.mScale = 4.0f;
                }
            }
        }
    }


}
