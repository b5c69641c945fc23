/*
 * Defines five public string constants whose values are readable labels such as "Time" and "Split
 * Screen", plus an empty annotation that is kept only in source, not at runtime.
 */
package com.dralatro.maker.model.type;

import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep
public class EffectType {

    @Retention(RetentionPolicy.SOURCE)
    @Keep
    public @interface Effect {
    }

    public static final String TIME = "Time";
    public static final String DONGGAN = "Dynamic";
    public static final String ZHUANCHANG = "Transitions";
    public static final String FENPING = "Split Screen";
    public static final String DINGGE = "Rated";
}
