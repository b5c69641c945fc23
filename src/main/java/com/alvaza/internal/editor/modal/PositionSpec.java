/*
 * Abstract placement rule for an element, carrying a motion type and easing fixed at construction.
 * Subclasses compute a position in layout and add their own fields in writeTo, which toBytes calls
 * after writing the two enum ordinals. AnchorLayout places a point relative to a target rect
 * according to its anchor.
 */
package com.alvaza.internal.editor.modal;

import android.graphics.PointF;
import android.graphics.Rect;

import app.parcel.ParcelWriter;

/**
 * 元素在玻片中的定位
 */
public abstract class PositionSpec {
    protected final VisualM.MotionType motionType;
    protected final VisualM.Easing easing;
    protected int version;

    public PositionSpec(VisualM.MotionType motionType, VisualM.Easing easing) {
        this.motionType = motionType;
        this.easing = easing;
        this.version = 0;
    }

    public VisualM.Easing getEasing() {
        return easing;
    }

    /**
     * 当前元素在玻片中的定位
     *
     * @return 是否已定位
     */
    public abstract boolean layout(PointF scenes, Rect target, Rect view);

    /**
     * 序列化
     *
     * @return 序列化后的数据
     */
    public byte[] toBytes() {
        // The writer is released in the finally block even if writing or marshalling throws.
        byte[] bytes;
        ParcelWriter pw = null;
        try {
            pw = ParcelWriter.create();
            // Ordinals are written, so reordering either enum changes how earlier bytes read.
            pw.writeInt(motionType.ordinal());
            pw.writeInt(easing.ordinal());
            writeTo(pw);
            bytes = pw.parcel.marshall();
        } finally {
            if (pw != null) {
                pw.release();
            }
        }
        return bytes;
    }

    /**
     * 写入到打包器
     */
    public abstract void writeTo(ParcelWriter pw);

    /* Anchor Layout */

    /**
     * 锚点布局位置
     */
    public enum Anchor {
        /**
         * 左边锚点
         */
        LEFT,
        /**
         * 上边锚点
         */
        UP,
        /**
         * 右边锚点
         */
        RIGHT,
        /**
         * 下边锚点
         */
        DOWN,
        /**
         * 中间锚点
         */
        CENTER;

        public static Anchor valueOf(int anchor) {
            // Out-of-range values such as -1 or 5 map to RIGHT instead of throwing.
            if (anchor < 0 || anchor >= values().length) {
                return RIGHT;
            }
            return Anchor.values()[anchor];
        }
    }

    public static final class AnchorLayout extends PositionSpec {
        private Anchor anchor;
        private int flipped;

        public AnchorLayout(Anchor anchor, boolean flipped) {
            this(VisualM.Easing.LINER, anchor, flipped);
        }

        public AnchorLayout(VisualM.Easing easing, Anchor anchor, boolean flipped) {
            this(easing);
            this.anchor = anchor;
            this.flipped = flipped ? 1 : 0;
        }

        public AnchorLayout(VisualM.Easing easing) {
            super(VisualM.MotionType.EXPAND, easing);
        }

        @Override
        public boolean layout(PointF scenes, Rect target, Rect vTarget) {
            // An empty target leaves scenes untouched and returns false. For target 100,0,300,200,
            // LEFT gives (100, 100) from the size alone and RIGHT gives x = 100 - 100 = 0, y =
            // 100; other anchors keep scenes as is but still return true.
            if (!target.isEmpty()) {
                if (anchor == Anchor.LEFT) {
                    scenes.x = target.width() / 2f;
                    scenes.y = target.height() / 2f;
                    //上,下不重新布局
                } else if (anchor == Anchor.RIGHT) {
                    scenes.x = target.left - target.width() / 2f;
                    scenes.y = target.height() / 2f;
                }
                return true;
            }
            return false;
        }

        @Override
        public void writeTo(ParcelWriter pw) {
            pw.writeInt(anchor.ordinal());
            pw.writeInt(flipped);
        }
    }
}
