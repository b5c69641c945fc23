package app.dispatch6;

import android.os.Process;

import com.google.android.gms.appset.AppSetIdInfo;
import com.inmobi.media.Ej;
import com.inmobi.media.U7;
import com.inmobi.media.V1;
import com.inmobi.media.X3;
import com.inmobi.media.di;
import com.inmobi.media.f3;
import com.inmobi.media.hi;
import com.inmobi.media.hj;
import com.inmobi.media.im;
import com.inmobi.media.pi;
import com.inmobi.media.qi;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.Map;

import shape.AbstractShape;

import analytics.ShareAnalytics;

import app.ads4.AppPreferences;

import app.callback2.OneArgFunction;

import config.ConfigHolder;

import prefs.PreferenceSet;

import reflect.ReflectionHelper;

import settings.PosterMakerSettings;

import storage.StoreFailure;

/**
 * One function object serves many callbacks. The selector is fixed at construction and decides
 * which branch invoke runs, so a given instance always runs the same branch.
 */
public final class MapEntryFormatter implements OneArgFunction {

    public final int selector;

    /**
     * This constructor always selects branch 13. The shape argument is not stored.
     */
    public MapEntryFormatter(AbstractShape shape) {
        this.selector = 13;
    }

    public MapEntryFormatter(int selector) {
        this.selector = selector;
    }

    /**
     * Each branch casts arg to the type it expects, so an argument of another type throws
     * ClassCastException. A null arg passes every cast.
     */
    @Override
    public final Object invoke(Object arg) {
        switch (selector) {
            case 0:
                Ej signals = (Ej) arg;
                return U7.a(signals);
            case 1:
                AppSetIdInfo appSetIdInfo = (AppSetIdInfo) arg;
                return V1.a(appSetIdInfo);
            case 2:
                f3 adMetaInfo = (f3) arg;
                return X3.a(adMetaInfo);
            case 3:
                String brand = (String) arg;
                return di.a(brand);
            case 4:
                String brand2 = (String) arg;
                return hi.a("a_i_dep", brand2);
            case 5:
                f3 adMetaInfo2 = (f3) arg;
                return hj.a(adMetaInfo2);
            case 6:
                f3 adMetaInfo3 = (f3) arg;
                return im.a(adMetaInfo3);
            case 7:
                qi getSignalsCallback = (qi) arg;
                return pi.a(getSignalsCallback);
            case 8:
                // Cases 8 to 12 and 17 onward each return a fixed key name. The cast checks only
                // the argument's type; its contents are never read.
                ConfigHolder $this$EncryptedPackPreferences = (ConfigHolder) arg;
                PosterMakerSettings.Companion companion = PosterMakerSettings.Companion;
                return "pm_esnap";
            case 9:
                ConfigHolder $this$EncryptedPackPreferences2 = (ConfigHolder) arg;
                PosterMakerSettings.Companion companion2 = PosterMakerSettings.Companion;
                return "pm_aes";
            case 10:
                ConfigHolder $this$EncryptedPackPreferences3 = (ConfigHolder) arg;
                PosterMakerSettings.Companion companion3 = PosterMakerSettings.Companion;
                return "pm_oes";
            case 11:
                ConfigHolder $this$EncryptedPackPreferences4 = (ConfigHolder) arg;
                PosterMakerSettings.Companion companion4 = PosterMakerSettings.Companion;
                return "pm_usoost";
            case 12:
                ConfigHolder $this$EncryptedPackPreferences5 = (ConfigHolder) arg;
                PosterMakerSettings.Companion companion5 = PosterMakerSettings.Companion;
                return "pm_es";
            case 13:
                // The returned set is built the same way whatever failure is passed in.
                StoreFailure failure = (StoreFailure) arg;
                ConfigHolder[] holders = AbstractShape.holders;
                ReflectionHelper.typeOf(AbstractShape.class).getName();
                Process.myPid();
                return new PreferenceSet(null, true, 1, null);
            case 14:
                // Builds "key=value" by string concatenation, so a null key or value prints as
                // "null". An entry mapping "a" to 1 gives "a=1".
                Map.Entry it = (Map.Entry) arg;
                ShareAnalytics this_$this$map = ShareAnalytics.INSTANCE;
                return it.getKey() + "=" + it.getValue();
            case 15:
                // Gives true only when arg is null; any other object, of any type, gives false.
                return Boolean.valueOf((arg == null ? 1 : 0) != 0);
            case 16:
                return ServiceProvider.rzgzvetenoknpnqysxzyprerrkcyqqvx((ServicesRegistry) arg);
            case 17:
                ConfigHolder $this$EncryptedPackPreferences6 = (ConfigHolder) arg;
                AppPreferences.NoArgMarker noArgMarker = AppPreferences.Companion;
                return "app_vsc";
            case 18:
                ConfigHolder $this$EncryptedPackPreferences7 = (ConfigHolder) arg;
                AppPreferences.NoArgMarker noArgMarker2 = AppPreferences.Companion;
                return "app_psc";
            case 19:
                ConfigHolder $this$EncryptedPackPreferences8 = (ConfigHolder) arg;
                AppPreferences.NoArgMarker noArgMarker3 = AppPreferences.Companion;
                return "app_last_version_code_fpn";
            case 20:
                ConfigHolder $this$EncryptedPackPreferences9 = (ConfigHolder) arg;
                AppPreferences.NoArgMarker noArgMarker4 = AppPreferences.Companion;
                return "pec";
            case 21:
                ConfigHolder $this$EncryptedPackPreferences10 = (ConfigHolder) arg;
                AppPreferences.NoArgMarker noArgMarker5 = AppPreferences.Companion;
                return "video_save_count";
            case 22:
                ConfigHolder $this$EncryptedPackPreferences11 = (ConfigHolder) arg;
                AppPreferences.NoArgMarker noArgMarker6 = AppPreferences.Companion;
                return "s_s_l_v";
            case 23:
                ConfigHolder $this$EncryptedPackPreferences12 = (ConfigHolder) arg;
                AppPreferences.NoArgMarker noArgMarker7 = AppPreferences.Companion;
                return "app_config";
            case 24:
                ConfigHolder $this$EncryptedPackPreferences13 = (ConfigHolder) arg;
                AppPreferences.NoArgMarker noArgMarker8 = AppPreferences.Companion;
                return "shown_stories";
            case 25:
                ConfigHolder $this$EncryptedPackPreferences14 = (ConfigHolder) arg;
                AppPreferences.NoArgMarker noArgMarker9 = AppPreferences.Companion;
                return "rate_dialog_status";
            case 26:
                ConfigHolder $this$EncryptedPackPreferences15 = (ConfigHolder) arg;
                AppPreferences.NoArgMarker noArgMarker10 = AppPreferences.Companion;
                return "statusSaverTooltip";
            case 27:
                ConfigHolder $this$EncryptedPackPreferences16 = (ConfigHolder) arg;
                AppPreferences.NoArgMarker noArgMarker11 = AppPreferences.Companion;
                return "is_install_refrence_check";
            case 28:
                ConfigHolder $this$EncryptedPackPreferences17 = (ConfigHolder) arg;
                AppPreferences.NoArgMarker noArgMarker12 = AppPreferences.Companion;
                return "L_S_A_S_A_S_C";
            // Every selector not matched above lands here, including negative values and values
            // above 28.
            default:
                ConfigHolder $this$EncryptedPackPreferences18 = (ConfigHolder) arg;
                AppPreferences.NoArgMarker noArgMarker13 = AppPreferences.Companion;
                return "lrat";
        }
    }
}
