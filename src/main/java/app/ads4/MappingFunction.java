/*
 * Packs several unrelated one-argument functions into one class, and the index given to the
 * constructor picks which body invoke runs. Some bodies map a property reference to a fixed config
 * key, some drive a Player, some read a Resources value, and the fallback posts an event on the
 * default EventBus. The index is final, so each instance runs the same body on every call.
 */
package app.ads4;

import android.content.res.Resources;
import android.net.Uri;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.DownloadBaseActivity;

import org.greenrobot.eventbus.EventBus;
import app.callback2.OneArgFunction;
import kotlin.Unit;
import kotlin.reflect.KProperty;
import app.events.AppEvent;
import app.events.EventData;
import flags.Flags;
import app.player.Player;

public final class MappingFunction implements OneArgFunction {

    /**
     * Selects the body in invoke; 4, 5, 7, 8, 9 and any value below 0 or above 16 fall through to
     * the default branch.
     */
    public final int caseIndex;


    public MappingFunction(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case index stands for a separate function body.
        switch (this.caseIndex) {
            case 0:
                KProperty configHolder = (KProperty) obj;
                // getClass throws NullPointerException on a null argument, so a key is returned
                // only for a non-null property; cases 1 to 3 behave the same way.
                configHolder.getClass();
                return "frci";
            case 1:
                KProperty configHolder2 = (KProperty) obj;
                configHolder2.getClass();
                // Cases 1 and 2 return the same key.
                return "frcff";
            case 2:
                KProperty configHolder3 = (KProperty) obj;
                configHolder3.getClass();
                return "frcff";
            case 3:
                KProperty configHolder4 = (KProperty) obj;
                configHolder4.getClass();
                return "app_run_count";
            case 6:
                // Returns its argument unchanged.
                return obj;

            case 10:
                ((Boolean) obj).getClass();

                int initialState = DownloadBaseActivity.INITIAL_STATE;
                return Unit.INSTANCE;


            case 11:
                Player it1 = (Player) obj;

                int flagValue = Flags.Defaults.VALUE;
                // Returns whatever downloadAssets gives, so the result type follows Player.
                return it1.downloadAssets();

            case 12:
                Player player = (Player) obj;

                int flagValue2 = Flags.Defaults.VALUE;
                return player.isPaused();

            case 13:
                Player it2 = (Player) obj;

                int flagValue3 = Flags.Defaults.VALUE;
                it2.resetPreview();
                return Unit.INSTANCE;

            case 14:
                ((Resources) obj).getClass();
                return Boolean.valueOf(false);
            case 15:
                ((Resources) obj).getClass();
                return Boolean.valueOf(true);
            case 16:
                // Masks the night-mode bits (48 is 0x30) and compares them with night-yes (32 is
                // 0x20): uiMode 0x21 gives 0x20 and true, while 0x11 gives 0x10 and false.
                return Boolean.valueOf((((Resources) obj).getConfiguration().uiMode & 48) == 32);
            default:
                 // The argument is cast but not otherwise read; every call posts a new QUOTES_SAVE
                 // event to the default bus and returns Unit.
                 Uri it3 = (Uri) obj;
                EventBus.getDefault().post(new EventData(AppEvent.QUOTES_SAVE));
                return Unit.INSTANCE;
        }
    }
}
