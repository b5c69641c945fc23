/*
 * Easing curves that map a fraction to an eased value through easeIn and easeOut, plus a
 * getDerivative that is 1 by default. The linear form returns its input unchanged. The
 * accelerate-decelerate form passes the fraction to Android's accelerate and decelerate
 * interpolators, both built with the same power. One shared instance of each is kept in a static
 * field.
 */
package app.view;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public abstract class Easing {
    public static final AccelerateDecelerateEasing accelerateDecelerate = new AccelerateDecelerateEasing();
    public static final LinearEasing linear = new LinearEasing();

    public static class LinearEasing extends Easing {
        @Override
        public final float easeIn(float f) {
            return f;
        }

        @Override
        public final float easeOut(float f) {
            return f;
        }
    }

    public static class AccelerateDecelerateEasing extends Easing {
        public final AccelerateInterpolator accelerate;
        public final DecelerateInterpolator decelerate;

        /**
         * With power p, easeIn is f raised to 2p and easeOut is 1 minus (1 - f) raised to 2p, so
         * the default 3 gives sixth powers.
         */
        public AccelerateDecelerateEasing(float power) {
            this.accelerate = new AccelerateInterpolator(power);
            this.decelerate = new DecelerateInterpolator(power);
        }
        public AccelerateDecelerateEasing(){
            this(3.0f);
        }

        @Override
        public final float easeIn(float f) {
return accelerate.getInterpolation(f);
        }

        @Override
        public final float easeOut(float f) {
return decelerate.getInterpolation(f);
        }

        @Override
        public final float getDerivative(float f) {
            // At f = 0.5 with power 3: accelerate gives 0.015625, value is 0.984375, decelerate
            // gives 0.984375, result 1 / 1.96875 ≈ 0.508; at f = 0 and f = 1 the result is 1.
            final float value = 1f - accelerate.getInterpolation(f);
            return 1f / (decelerate.getInterpolation(f) + value);
        }
    }

    public abstract float easeIn(float f);

    public abstract float easeOut(float f);


    /**
     * Linear easing keeps this constant 1.
     */
    public float getDerivative(float f) {
        return 1.0f;
    }


}
