package app.dispatch6;

import java.util.Map;

import app.callback2.OneArgFunction;

/**
 * Several one-argument functions in one class; {@code id} selects which one runs: 14 prints a map
 * entry as "key=value", 15 tells a missing element (a null) apart, 17 to 29 give the preference
 * key of an AppPreferences property (the property itself is not read).
 */
public final class SwitchFunction implements OneArgFunction {
    public final int id;

    public SwitchFunction(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (id) {
            case 14: {
                Map.Entry entry = (Map.Entry) arg;
                return entry.getKey() + "=" + entry.getValue();
            }
            case 15:
                return Boolean.valueOf(arg == null);
            case 17:
                return "app_video_save_count";
            case 18:
                return "app_photo_save_count";
            case 19:
                return "app_last_version_code_push_notification";
            case 20:
                return "photo_export_count";
            case 21:
                return "video_export_count";
            case 22:
                return "splash_screen_last_app_version";
            case 23:
                return "app_config_data";
            case 24:
                return "shown_stories";
            case 25:
                return "has_start_rate_us";
            case 26:
                return "status_saver_tooltip";
            case 27:
                return "is_install_refrence_check";
            case 28:
                return "last_splash_ad_show_app_start_count";
            default:
                return "last_reward_ads_time";
        }
    }
}
