/*
 * Supplies one object per integer index through the ConfigCore.Provider get method, building each
 * one from the stored Android context. Most indices create a new object on every call. Indices 3
 * and 7 instead return one shared instance, created on first use under a class-wide lock and
 * reused afterward. Index 10, and any negative or unlisted index, takes the DispatchHolder
 * default.
 */
package app.player2;

import android.content.Context;

import app.callback3.SelectionHandler;
import app.config.ConfigCore;
import app.data.dataPageAdapter;
import app.dispatch7.DispatchHolder;
import app.factory.PanelFactory;
import app.helper.NoopFactory;
import app.item.CurrentItemId;
import app.media.loader.LoaderFactory;
import app.media.source.MediaSourceCreator;
import app.result.ResultCore;
import input.InputReader;

public final class ComponentProvider implements ConfigCore.Provider {
  /**
   * Fixed at construction, so a given provider yields the same kind of object on every get call.
   */
  public final int index;
  public final Context context;

  public ComponentProvider(Context context, int index) {
    this.index = index;
    this.context = context;
  }

  @Override // app.config.ConfigCore.Provider
  public final Object get() {
    Context context = this.context;
    // Several indices build the same type the same way: 0 and 5, 1 and 4, 8 and 9, and 10 and the
    // default. For example, index 4 returns a fresh DataSourceFactory just as index 1 does.
    switch (this.index) {
      case 0:
        return new PanelFactory(context, new InputReader());
      case 1:
        return new DataSourceFactory(context);
      case 2:
        return new LoaderFactory(context);
      case 3:
        ResultCore.Token token = MediaSourceCreator.token;
        MediaSourceCreator creator;
        // Lazily creates the shared instance under the class lock.
        synchronized(MediaSourceCreator.class) {
          // Reading and publishing the instance inside the same lock stops two threads from each
          // building and storing their own creator.
          creator = MediaSourceCreator.instance;
          if (creator == null) {
            creator = new MediaSourceCreator.Builder(context).build();
            MediaSourceCreator.instance = creator;
          }
        }
        return creator;
      case 4:
        return new DataSourceFactory(context);
      case 5:
        return new PanelFactory(context, new InputReader());
      case 6:
        return new SelectionHandler(context);
      case 7:
        ResultCore.Token token2 = CurrentItemId.Registry.token;
        CurrentItemId.Registry registry;
        // Uses the same check-then-create pattern as index 3. The builder's context, defaults,
        // capacity, time source and reset flag pass straight into the Registry constructor, with
        // null as the last argument.
        synchronized(CurrentItemId.Registry.class) {
          registry = CurrentItemId.Registry.instance;
          if (registry == null) {
            CurrentItemId.RegistryBuilder builder = new CurrentItemId.RegistryBuilder(context);
            registry = CurrentItemId.Registry.instance = new CurrentItemId.Registry(builder.context,
                builder.defaults,
                builder.capacity,
                builder.timeSource,
                builder.resetEnabled, null);
          }
        }
        return registry;
      case 8:
        return new dataPageAdapter.PageSource(context);
      case 9:
        return new dataPageAdapter.PageSource(context);
      case 10:
        return new DispatchHolder(context, new NoopFactory());
      default:
        return new DispatchHolder(context, new NoopFactory());
    }
  }
}
