/*
 * Schedules poster work on a supplied Executor, guarded by device state. Both syncPosters and
 * fetchPosters first check that the current user is unlocked, and syncPosters also needs at least
 * one registered listener. When a guard fails, each calls a Tasks helper with null or an empty
 * string instead of scheduling. Otherwise each submits an AnimationEndListener built from this
 * repository and a mode (0 for sync, 1 for fetch).
 */
package app.dispatch2;

import android.content.Context;
import android.os.UserManager;

import inject.CancelListener;
import inject.WindowInsetsListener;
import inject.BackgroundFragment;

import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.Executor;

import app.tasks2.CompletableTask;
import app.common.AppContextProvider;
import extension.callback.Supplier;
import shape.AbstractShape;

public class PosterRepository
        implements PosterSyncCallback, PosterTaskListener {

  public final Supplier database;

  public final Set posterListeners;

  public final Executor executor;

  public final Supplier options;

  public final Context context;

  private PosterRepository(Context context, String packageName, Set<AlertHelper> posterListeners, Supplier options,
                           Executor executor) {
    // The database supplier is a CancelListener wrapping an AppConfig built from the context and
    // the name passed in by create.
    this(new CancelListener(new AppConfig(0, context, packageName)), posterListeners, executor, options, context);
  }

  public static PosterRepository create(WindowInsetsListener dependencyGraph,
                                        BackgroundFragment gson) {
    // The name comes from AppContextProvider.getDatabaseName(), and the options supplier is the
    // AbstractShape provider.
    return new PosterRepository((Context) gson.get(Context.class),
        ((AppContextProvider) gson.get(AppContextProvider.class)).getDatabaseName(),
        gson.getSet(WindowInsetsListener.get(AlertHelper.class)), gson.getProvider(AbstractShape.class),
        (Executor) gson.getExecutor(dependencyGraph));
  }

  public final void syncPosters() {
    // A set size is never negative, so this matches only an empty listener set.
    if (posterListeners.size() <= 0) {
      Tasks.vdvwtymvdmxrncjekgbhsljxssucmupk(null);
      return;
    }
    UserManager userManager = context.getSystemService(UserManager.class);
    if (!userManager.isUserUnlocked()) {
      Tasks.vdvwtymvdmxrncjekgbhsljxssucmupk(null);
      return;
    }
    // The scheduled result is discarded, so callers of syncPosters cannot wait on it.
    Tasks.optjqnetsgivzxutmqpouawpqtuurbbk(new AnimationEndListener(this, 0), executor);
  }

  public final CompletableTask fetchPosters() {
    UserManager userManager = context.getSystemService(UserManager.class);
    if (!userManager.isUserUnlocked()) {
      return Tasks.vdvwtymvdmxrncjekgbhsljxssucmupk("");
    }
    // Unlike syncPosters, this path runs with an empty listener set.
    return Tasks.optjqnetsgivzxutmqpouawpqtuurbbk(new AnimationEndListener(this, 1), executor);
  }

  public PosterRepository(Supplier database, Set<AlertHelper> posterListeners,
      Executor executor, Supplier options, Context context) {
    this.database = database;
    this.posterListeners = posterListeners;
    this.executor = executor;
    this.options = options;
    this.context = context;
  }
}
