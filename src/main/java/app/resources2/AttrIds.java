/*
 * Holds fixed arrays of integer attribute resource ids in static fields; the private constructor
 * keeps the class from being instantiated, and each array lists its values in ascending order.
 */
package app.resources2;

public final class AttrIds {
    private AttrIds() {}

    /**
     * All six of its values appear again within buttonAttrs.
     */
    public static final int[] preferenceSourceAttrs = {16843247, 16843248, 16843249, 2130969145, 2130970399, 2130970400};
    public static final int[] preferenceAttrs = {16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130969137, 2130969138, 2130969139, 2130969143, 2130969893, 2130969966};
    public static final int[] extraAttrs = {2130970713};
    /**
     * Its first four values equal dropDownAttrs, and its last value is the single entry of
     * extraAttrs.
     */
    public static final int[] listPreferenceAttrs = {16842930, 16843256, 2130969226, 2130969227, 2130970713};
    public static final int[] dropDownAttrs = {16842930, 16843256, 2130969226, 2130969227};
    public static final int[] preferenceFragmentAttrs = {16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968641, 2130968643, 2130969130, 2130969134, 2130969203, 2130969210, 2130969369, 2130969460, 2130969466, 2130969507, 2130969555, 2130969574, 2130969909, 2130969945, 2130970142, 2130970226, 2130970261, 2130970398, 2130970573, 2130970755};
    public static final int[] switchAttrs = {16843239, 2130969495, 2130969910};
    public static final int[] seekBarAttrs = {16843039, 16843040, 2130969805, 2130969811};
    public static final int[] preferenceBaseAttrs = {16842994, 16843062, 2130968630, 2130969818, 2130970139, 2130970239, 2130970709};
    /**
     * buttonAttrs and buttonStyleAttrs hold the same ten values in the same order, but as two
     * separate array objects.
     */
    public static final int[] buttonAttrs = {16843247, 16843248, 16843249, 16843627, 16843628, 2130969145, 2130970399, 2130970400, 2130970410, 2130970411};
    public static final int[] buttonStyleAttrs = {16843247, 16843248, 16843249, 16843627, 16843628, 2130969145, 2130970399, 2130970400, 2130970410, 2130970411};
}
