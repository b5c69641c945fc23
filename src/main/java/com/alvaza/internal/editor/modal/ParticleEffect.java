/*
 * Holds a particle item whose state, beyond the base fields, lives in one native byte array at
 * data slot 0. Parcelling writes the base fields and then that array, and reads them back in the
 * same order. Setting a quad or a fixed size, committing and setting callbacks all throw
 * RuntimeException, and onResize does nothing.
 */
package com.alvaza.internal.editor.modal;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.alvaza.internal.editor.EnhanceVideoEditor;

public final class ParticleEffect extends VisualM {
    public static final Parcelable.Creator<ParticleEffect> CREATOR = new Parcelable.Creator<ParticleEffect>() {
        @Override
        public ParticleEffect createFromParcel(final Parcel source) {
            return new ParticleEffect(source, 0);
        }

        @Override
        public ParticleEffect[] newArray(final int size) {
            return new ParticleEffect[size];
        }
    };
    private final Rect bounds = new Rect();

    private ParticleEffect(final Parcel source) {
        readFromParcel(source);
    }

    public ParticleEffect(final Parcel source, final int flags) {
        this(source);
    }

    /**
     * Copies only what the base copy constructor copies.
     */
    public ParticleEffect(final ParticleEffect main) {
        super(main);
    }

    public ParticleEffect() {

    }

    @Override
    public int getType() {
        return 9;
    }

    @Override
    public M copy() {
        return new ParticleEffect(this);
    }

    @Override
    public void setQuad(final PointQuad addr, final int w, final int h) {
        // Rejected for this type; any caller must avoid setQuad on this item.
        throw new RuntimeException("Not support!");
    }

    @Override
    public void readFromParcel(final Parcel source) {
        super.readFromParcel(source);
        // The byte array must come right after the base fields, matching writeToParcel.
        native_setData(0, source.createByteArray());
    }

    @Override
    public void onResize(final int width, final int height, final EnhanceVideoEditor editor) {

    }

    public boolean setFixedSize(int width, int height) {
        throw new RuntimeException("Not support!");
    }

    @Override
    public VisualM commit(boolean ignoreBounds) {
        throw new RuntimeException("Not support!");
    }

    public VisualM setCallback(int id, VisualM.Callback callback) {
        throw new RuntimeException("Not support!");
    }

    public VisualM setCallback(int id, VisualM.Callback callback, boolean include) {
        throw new RuntimeException("Not support!");
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByteArray(native_getByteArray(0));
    }
}
