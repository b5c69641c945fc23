/*
 * Builds, once at class load, a table that turns each ScreenType constant's ordinal into a fixed
 * branch number from 1 to 12, so a switch over screens can work on these numbers.
 */
package app.ads;

/**
 * ScreenType 序号到 switch 分支编号的映射表
 */
public abstract class ScreenSwitchMap {
    /**
     * Indexed by ordinal and sized to the enum, so any slot left unassigned reads 0. The numbers
     * follow the listing here, not enum order: PHOTO_TEMPLATE_DETAIL has ordinal 2 but gets 12,
     * and SPLASH with ordinal 10 gets 11.
     */
    public static final int[] $SwitchMap$app$ads$ScreenType;

    static {
        int[] is = new int[ScreenType.values().length];
        try {
            // Each assignment is guarded on its own, so a constant missing at runtime only leaves
            // its slot at 0 while the rest still fill.
            is[ScreenType.POST_OPEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScreenType.TEMPLATE_DETAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScreenType.CAT_OPEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScreenType.CREATE_BTN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScreenType.IMAGE_PICKER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScreenType.RESULT_OPEN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScreenType.PROFILE_OPEN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScreenType.EXPORT_BTN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScreenType.VIDEO_EDIT_PLUS_BTN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScreenType.HOME_PROJECT_BUTTON.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScreenType.SPLASH.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScreenType.PHOTO_TEMPLATE_DETAIL.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ads$ScreenType = is;
    }
}
