/*
 * Chooses the app language for a context. Mode 1 forces Chinese, 2 forces English, and any other
 * mode follows the system default, which is mapped to English unless its language is Chinese.
 * wrapContext returns a new context carrying that locale, and shouldUseEnglish answers the same
 * question for the locale a context already has.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

public class LocaleHelper {
    public static final LocaleList defaultLocales;
    public static SharedPreferences preferences;
    public static int languageMode = 0;

    static {
        // Read once when the class loads and reused by every later call.
        defaultLocales = LocaleList.getDefault();
    }

    public static Context wrapContext(Context context, int mode) {
        Locale locale;
        Resources resources = context.getResources();
        if (mode == 1) {
            locale = Locale.CHINESE;
        } else if (mode == 2) {
            locale = Locale.ENGLISH;
        } else {
            android.os.LocaleList locales = defaultLocales;
            if ((locales != null) && (locales.size() >= 1)) {
                locale = locales.get(0);
            } else {
                locale = Locale.getDefault();
            }
            if (!locale.getLanguage().contains("zh")) {
                locale = Locale.ENGLISH;
            }
        }
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);

            configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }

    public static boolean shouldUseEnglish(Context context) {
        if (languageMode == 2) {
            return true;
        }
        Locale locale = context.getResources().getConfiguration().locale;
        // With languageMode 0 or 1 the answer comes from the context's locale; only mode 2 forces
        // English.
        return !locale.getLanguage().contains("zh");
    }

}
