/*
 * Holds one shared constant, DEFAULT_INDEX, fixed at zero.
 */
package app.media4;

/**
 * 特效常量类。
 */
public class EffectConstants {

    public static final int DEFAULT_INDEX = 0;

}
