package app.ads;

/**
 * Screen types; ScreenSwitchMap maps their ordinals to switch cases.
 */
public enum ScreenType {
    /**
     * Reordering constants is fine because ScreenSwitchMap looks up ordinals by name.
     */
    POST_OPEN,
    TEMPLATE_DETAIL,
    PHOTO_TEMPLATE_DETAIL,
    CAT_OPEN,
    CREATE_BTN,
    IMAGE_PICKER,
    RESULT_OPEN,
    PROFILE_OPEN,
    EXPORT_BTN,
    VIDEO_EDIT_PLUS_BTN,
    SPLASH,
    HOME_PROJECT_BUTTON
}
