package app.subtitle.edit;

import com.inmobi.ads.InMobiBanner;
import com.loopj.android.http.AsyncHttpClient;
import com.unity3d.ads.adplayer.WebViewAdPlayer;
import com.unity3d.ads.core.data.datasource.AppForegroundDurationObserver;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;
import com.unity3d.ads.core.domain.WebViewScreenCapture;
import com.dralatro.maker.api.BaseSdkEntry;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TextActivity;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TrimMediaActivity;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.DownloadBaseActivity;
import com.dralatro.media.picker.SelectMediaActivity;

import cache.CachePolicy;
import core.BaseApp;
import app.ads4.VideoDownloadQueue;
import app.callback2.NoArgFunction;
import app.data.ConverterServiceFactory;
import app.data.PresenterProvider;
import remote.ResourceProvider;
import app.data.TransitionModelProvider;
import app.ads6.BindingFactory;

/** Creates one of several dependencies, chosen by {@link #classId}. */
public final class ProviderFactory implements NoArgFunction {
  /**
   * Selects the branch in invoke(). Values 0 to 28 have their own case, and any other value,
   * including a negative one, takes the default branch.
   */
  public final int classId;

  public ProviderFactory(int classId) {
    this.classId = classId;
  }

  /**
   * Every call runs its branch again, so a constructor branch returns a new object each time and
   * is never cached here. Calls for 0, 7 and 10 each yield a separate TransitionModelProvider
   * built from the current reward config.
   */
  @Override
  public final Object invoke() {
    Object DataPaginator;
    switch (this.classId) {
      case 0:
        EditorFragment.Companion companion = EditorFragment.Companion;
        // Reads the reward config from the App instance at call time, so a provider made later
        // sees any config changed in between.
        DataPaginator = new TransitionModelProvider(App.Companion.getInstance().getRewardConfig());
        break;
      case 1:
        DataPaginator = new PresenterProvider(App.Companion.getInstance().getRewardConfig());
        break;
      case 2:
        StickerEditFragment.Companion companion3 = StickerEditFragment.Companion;
        DataPaginator = new ConverterServiceFactory(App.Companion.getInstance().getRewardConfig());
        break;
      case 3:
        DataPaginator = new ResourceProvider(App.Companion.getInstance().getRewardConfig());
        break;
      case 4:
        DataPaginator = InMobiBanner.e();
        break;
      case 5:
        DataPaginator = WebViewAdPlayer.zhmhbsshxfvoudmdslvxchpxkbruafkc();
        break;
      case 6:
        DataPaginator = new CachePolicy();
        break;
      case 7:
        CropActivity.Companion companion5 = CropActivity.Companion;
        DataPaginator = new TransitionModelProvider(App.Companion.getInstance().getRewardConfig());
        break;
      case 8:
        TextActivity.Companion companion6 = TextActivity.Companion;
        // Ports 80 and 443 serve plain and TLS requests, and the false flag leaves the no-response
        // retry workaround off. No timeout is set here, unlike ids 14 and 17, so the client's
        // default applies.
        DataPaginator = new AsyncHttpClient(false, 80, 443);
        break;
      case 9:
        TrimMediaActivity.Companion companion7 = TrimMediaActivity.Companion;
        DataPaginator = BaseSdkEntry.getSdkService().mediaTrimmer;
        break;
      case 10:
        TrimMediaActivity.Companion companion8 = TrimMediaActivity.Companion;
        DataPaginator = new TransitionModelProvider(App.Companion.getInstance().getRewardConfig());
        break;
      case 11:
        DataPaginator = BaseApp.app.getSettings();
        break;
      case 12:
        DataPaginator = AppForegroundDurationObserver.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo();
        break;
      case 13:
        DataPaginator = AppForegroundDurationObserver.msjuzgtnxqwanvhjknvsanleiztmdmpb();
        break;
      case 14:
        int downloadCount = DownloadBaseActivity.downloadCount;
        AsyncHttpClient downloadClient = new AsyncHttpClient(false, 80, 443);
        // 20000 ms, that is 20 seconds, replaces the client's default timeout for this download
        // client.
        downloadClient.setTimeout(20000);
        DataPaginator = downloadClient;
        break;
      case 15:
        int downloadCount2 = DownloadBaseActivity.downloadCount;
        DataPaginator = new VideoDownloadQueue();
        break;
      case 16:
        DataPaginator = App.Companion.getInstance().getConfig();
        break;
      case 17:
        AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443);
        httpClient.setTimeout(20000);
        DataPaginator = httpClient;
        break;
      case 18:
        SelectMediaActivity.Launcher launcher = SelectMediaActivity.Launcher;
        DataPaginator = BaseSdkEntry.getSdkService().mediaPicker;
        break;
      case 19:
        // Same library defaults as id 8 with its port arguments left out, and again no timeout
        // override.
        DataPaginator = new AsyncHttpClient();
        break;
      case 20:
        DataPaginator = new BindingFactory(App.Companion.getInstance().getRewardConfig());
        break;
      case 21:
        DataPaginator = HandleInvocationsFromAdViewer.ufbtpebzhazvaubhxdthcqfsrblchnef();
        break;
      case 22:
        DataPaginator = HandleInvocationsFromAdViewer.jcxchhkdvsxlxuuuoucnyspomopusdzg();
        break;
      case 23:
        DataPaginator = HandleInvocationsFromAdViewer.gyujwxcjaklirnmqawysqhipljuwmbhu();
        break;
      case 24:
        DataPaginator = HandleInvocationsFromAdViewer.ggyiezwxuoyjxbuioliomulpfvfdehzv();
        break;
      case 25:
        DataPaginator = HandleInvocationsFromAdViewer.zhmhbsshxfvoudmdslvxchpxkbruafkc();
        break;
      case 26:
        DataPaginator = HandleInvocationsFromAdViewer.sedijesdsxynswjwxvpfopgqeilyemss();
        break;
      case 27:
        DataPaginator = HandleInvocationsFromAdViewer.bktfyyjepjkigauzcgcrmentsbvfazig();
        break;
      case 28:
        DataPaginator = HandleInvocationsFromAdViewer.mfjqamixgmsbxsmdapffsusclukmpmyt();
        break;
      // Fallback for every id without its own case, so an unknown id still returns an object.
      default:
        DataPaginator = WebViewScreenCapture.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo();
        break;
    }
    return DataPaginator;
  }
}
