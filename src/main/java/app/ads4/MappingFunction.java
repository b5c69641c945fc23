package app.ads4;

import android.content.res.Resources;
import android.net.Uri;

import com.unity3d.ads.adplayer.FullScreenWebViewDisplay;
import com.unity3d.ads.core.data.datasource.UniversalRequestDataStoreProvider;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.DownloadBaseActivity;

import bus.EventBus;
import app.callback2.OneArgFunction;
import kotlin.Unit;
import config.ConfigHolder;
import database.DbWrapper;
import app.events.AppEvent;
import app.events.EventData;
import flags.Flags;
import app.pool.BoundedPool;
import pool.ButtonStyler;
import app.pool.RootTracer;
import app.pool.Segment;
import app.pool.Slot;
import app.database.Player;
import requests.Response;

/**
 * One function object whose body is picked by caseIndex, fixed at construction; any index not
 * listed below runs the default body.
 */
public final class MappingFunction implements OneArgFunction {

    public final int caseIndex;


    public MappingFunction(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case index stands for a separate function body.
        switch (this.caseIndex) {
            case 0:
                ConfigHolder configHolder = (ConfigHolder) obj;
                AppConfig.Settings companion = AppConfig.companion;
                // Calling getClass() throws NullPointerException on a null argument, so a null
                // input fails here instead of getting the constant back.
                configHolder.getClass();
                return "frci";
            case 1:
                ConfigHolder configHolder2 = (ConfigHolder) obj;
                AppConfig.Settings companion2 = AppConfig.companion;
                configHolder2.getClass();
                return "frcff";
            case 2:
                ConfigHolder configHolder3 = (ConfigHolder) obj;
                AppConfig.Settings companion3 = AppConfig.companion;
                configHolder3.getClass();
                return "frcff";
            case 3:
                ConfigHolder configHolder4 = (ConfigHolder) obj;
                AppConfig.Settings companion4 = AppConfig.companion;
                configHolder4.getClass();
                return "app_run_count";
            case 4:
                return FullScreenWebViewDisplay.ggyiezwxuoyjxbuioliomulpfvfdehzv((DbWrapper) obj);
            case 5:
                return UniversalRequestDataStoreProvider.msjuzgtnxqwanvhjknvsanleiztmdmpb((Response) obj);
            case 6:
                // Identity mapping: the argument comes back unchanged, null included.
                return obj;

            case 7:
                String it = (String) obj;

                RootTracer root = RootTracer.INSTANCE;
                return Boolean.valueOf(false);

            case 8:

                BoundedPool boundedPool = (BoundedPool) obj;
                // Every slot is a separate new instance, so no two positions share state.
                Slot[] slots = new Slot[32];
                for (int index = 0; index < 32; index++) {
                    slots[index] = new Slot();
                }
                return new Segment(boundedPool, slots, 0);

            case 9:
                String key = (String) obj;

                ButtonStyler.TrackerKey instance = ButtonStyler.companion;
                return Boolean.valueOf(false);

            case 10:
                ((Boolean) obj).getClass();

                int initialState = DownloadBaseActivity.INITIAL_STATE;
                return Unit.INSTANCE;


            case 11:
                Player it1 = (Player) obj;

                int flagValue = Flags.Defaults.VALUE;
                return it1.downloadAssets();

            case 12:
                Player player = (Player) obj;

                int flagValue2 = Flags.Defaults.VALUE;
                return player.isPaused();

            // Resets the preview and yields Unit, so callers get no result from the player.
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
                // Masks the night bits of uiMode (48 is 0x30) and tests for night-yes (32 is
                // 0x20). For example, uiMode 33 & 48 = 32 gives true, and 17 & 48 = 16 gives
                // false.
                return Boolean.valueOf((((Resources) obj).getConfiguration().uiMode & 48) == 32);
            default:
                 // The cast throws ClassCastException for a non-Uri argument; apart from that the
                 // value is not read.
                 Uri it3 = (Uri) obj;
                EventBus.getDefault().post(new EventData(AppEvent.QUOTES_SAVE, null, 2, null));
                return Unit.INSTANCE;
        }
    }
}
