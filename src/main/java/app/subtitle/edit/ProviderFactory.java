package app.subtitle.edit;

import com.loopj.android.http.AsyncHttpClient;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import app.ads4.VideoDownloadQueue;
import app.callback2.NoArgFunction;
import app.data.TransitionModelProvider;
import app.ads6.BindingFactory;
import app.data.WindowInsetsListener;

/** Creates one of several dependencies, chosen by {@link #classId}. */
public final class ProviderFactory implements NoArgFunction {
  /**
   * Selects the branch in invoke(). An id without a case gives null.
   */
  public final int classId;

  public ProviderFactory(int classId) {
    this.classId = classId;
  }

  /**
   * Every call runs its branch again, so a constructor branch returns a new object each time and
   * is never cached here. Calls for 0, 7 and 10 each yield a separate TransitionModelProvider
   * built from the current reward config. The ad SDKs' own providers that shared this class are
   * left to the SDKs.
   */
  @Override
  public final Object invoke() {
    Object DataPaginator = null;
    switch (this.classId) {
      case 0:
        // Reads the reward config from the App instance at call time, so a provider made later
        // sees any config changed in between.
        DataPaginator = new TransitionModelProvider(App.Companion.getInstance().getRewardConfig());
        break;
      case 2:
        DataPaginator = new WindowInsetsListener(App.Companion.getInstance().getRewardConfig());
        break;
      case 3:
        DataPaginator = new app.data.TransitionModelFactory(App.Companion.getInstance().getRewardConfig());
        break;
      case 7:
        DataPaginator = new TransitionModelProvider(App.Companion.getInstance().getRewardConfig());
        break;
      case 8:
        // Ports 80 and 443 serve plain and TLS requests, and the false flag leaves the no-response
        // retry workaround off. No timeout is set here, unlike ids 14 and 17, so the client's
        // default applies.
        DataPaginator = new AsyncHttpClient(false, 80, 443);
        break;
      case 10:
        DataPaginator = new TransitionModelProvider(App.Companion.getInstance().getRewardConfig());
        break;
      case 14:
        AsyncHttpClient downloadClient = new AsyncHttpClient(false, 80, 443);
        // 20000 ms, that is 20 seconds, replaces the client's default timeout for this download
        // client.
        downloadClient.setTimeout(20000);
        DataPaginator = downloadClient;
        break;
      case 15:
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
      case 19:
        // Same library defaults as id 8 with its port arguments left out, and again no timeout
        // override.
        DataPaginator = new AsyncHttpClient();
        break;
      case 20:
        DataPaginator = new BindingFactory(App.Companion.getInstance().getRewardConfig());
        break;
    }
    return DataPaginator;
  }
}
