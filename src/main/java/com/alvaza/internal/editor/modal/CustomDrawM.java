/*
 * Abstract image layer that subclasses fill by implementing draw(Canvas, float). The constructor
 * stores a 1x1 data block holding the kind value, then sets duration, kind 0, a static motion and
 * flag 2. onResize stretches the layer over the whole canvas, and the int draw converts engine
 * time before calling the subclass.
 */
package com.alvaza.internal.editor.modal;

import android.graphics.Rect;

import com.alvaza.graphics.Canvas;
import com.alvaza.internal.editor.EnhanceVideoEditor;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 自定义绘制
 * <p>
 * 开发者需要继承自 CustomDrawM ,并重写draw(Canvas,float)方法，在该方法内，你可以采用 {@link Canvas} 进行画面的绘制
 */
public abstract class CustomDrawM extends ImageObject {
    private final float scale = 1e8f;

    public CustomDrawM(int duration) {
        // The kind is written little-endian before setKind(0) runs, so the data holds the earlier
        // kind value.
        ByteBuffer buffer = ByteBuffer.allocate(4);//4 == 32 bit
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) buffer).rewind();
        buffer.putInt(getKind());
        super.setData(buffer.array(), 1, 1);
        setDuration(duration);

        setKind(0);
        setMotionType(MotionType.STATIC);
        setFlag(true);//自定义
    }

    private CustomDrawM() {
    }

    /**
     * 不支持此方法
     */
    public final CustomDrawM setMediaSourceBytes(byte[] data, int dataSize, int mediaSubtype) {
        throw new IllegalAccessError("Unsupport method `setMediaSourceBytes`");
    }

    @Override
    public void onResize(int w, int h, EnhanceVideoEditor editor) {
        super.onResize(w, h, editor);
        setWidth(w);
        setHeight(h);
        // Replaces whatever rects ImageObject's layout chose with the full w by h area.
        setRects(new Rect(0, 0, w, h), null);
    }


    @Override
    public void finalize() throws Throwable {
        try {
            release();
        } finally {
            super.finalize();
        }
    }

    @Override
    public int getType() {
        return 8;
    }

    /**
     * 自定义绘制
     *
     * @param canvas       画布
     * @param currentTime1 当前时间位置
     */
    public final void draw(com.alvaza.graphics.Canvas canvas, int currentTime1) {
        // Integer time is divided by 1e8, so 250000000 becomes 2.5.
        draw(canvas, currentTime1 / scale);
    }

    /**
     * 自定义绘制
     *
     * @param canvas      画布
     * @param currentTime 当前时间位置
     */
    public abstract void draw(com.alvaza.graphics.Canvas canvas, float currentTime);

    public void setFlag(boolean is) {
        if (is)
            addFlags(2L);
        else
            removeFlags(2L);
    }

}
