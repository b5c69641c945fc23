/*
 * Holds a blend mode as one int code. Each nested final subclass fixes its own code. marshall
 * writes that code into the bytes of a pooled Parcel, and unmarshall reads it back and passes it
 * to of, which turns the code into a new subclass instance. Equality and hash depend only on the
 * code, so two instances of the same mode are equal even when they are different objects.
 */
package com.core.models;

import android.os.Parcel;

/**
 * How a media item blends with what lies under it. Each mode is a subclass; the engine gets the
 * mode as a marshalled parcel (see VisualM.setBlendParameters), and MediaObject keeps it in its
 * own parcel the same way.
 */
public abstract class BlendParameters {
    /**
     * The code that marshall writes and that equals and hashCode compare; the subclasses set it to
     * a value from 1 to 10.
     */
    private final int mode;

    protected BlendParameters(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public byte[] marshall() {
        // The parcel comes from the pool and is recycled in finally, so it goes back to the pool
        // even if writing throws; the returned byte array is read out before the recycle.
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInt(mode);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Reads back what marshall wrote; an unknown mode gives null.
     */
    public static BlendParameters unmarshall(byte[] data, int offset, int length) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(data, offset, length);
            // unmarshall leaves the read position at the end of the copied bytes, so it has to be
            // rewound, or readInt would read past the data.
            parcel.setDataPosition(0);
            return of(parcel.readInt());
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Maps a code to a new instance: of(4) returns a new Multiply, while 0, 11 or any negative
     * code falls through to null, so callers must check the result.
     */
    public static BlendParameters of(int mode) {
        switch (mode) {
            case Screen.MODE:
                return new Screen();
            case Darken.MODE:
                return new Darken();
            case Overlay.MODE:
                return new Overlay();
            case Multiply.MODE:
                return new Multiply();
            case Lighten.MODE:
                return new Lighten();
            case HardLight.MODE:
                return new HardLight();
            case SoftLight.MODE:
                return new SoftLight();
            case LinearBurn.MODE:
                return new LinearBurn();
            case ColorBurn.MODE:
                return new ColorBurn();
            case ColorDodge.MODE:
                return new ColorDodge();
            default:
                return null;
        }
    }

    @Override
    public boolean equals(Object other) {
        // Only the codes are compared, so new Screen().equals(of(1)) is true; the code alone picks
        // the subclass, so no class check is needed.
        return other instanceof BlendParameters && ((BlendParameters) other).mode == mode;
    }

    @Override
    public int hashCode() {
        // The hash is the code itself, which matches equals.
        return mode;
    }

    public static final class Screen extends BlendParameters {
        /**
         * MODE must stay a compile-time constant because the switch in of uses it as a case label.
         */
        static final int MODE = 1;

        public Screen() {
            super(MODE);
        }
    }

    public static final class Darken extends BlendParameters {
        static final int MODE = 2;

        public Darken() {
            super(MODE);
        }
    }

    public static final class Overlay extends BlendParameters {
        static final int MODE = 3;

        public Overlay() {
            super(MODE);
        }
    }

    public static final class Multiply extends BlendParameters {
        static final int MODE = 4;

        public Multiply() {
            super(MODE);
        }
    }

    public static final class Lighten extends BlendParameters {
        static final int MODE = 5;

        public Lighten() {
            super(MODE);
        }
    }

    public static final class HardLight extends BlendParameters {
        static final int MODE = 6;

        public HardLight() {
            super(MODE);
        }
    }

    public static final class SoftLight extends BlendParameters {
        static final int MODE = 7;

        public SoftLight() {
            super(MODE);
        }
    }

    public static final class LinearBurn extends BlendParameters {
        static final int MODE = 8;

        public LinearBurn() {
            super(MODE);
        }
    }

    public static final class ColorBurn extends BlendParameters {
        static final int MODE = 9;

        public ColorBurn() {
            super(MODE);
        }
    }

    public static final class ColorDodge extends BlendParameters {
        static final int MODE = 10;

        public ColorDodge() {
            super(MODE);
        }
    }
}
