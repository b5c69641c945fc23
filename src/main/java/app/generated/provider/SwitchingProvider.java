package app.generated.provider;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.callback2.NoArgFunction;
import app.collections.ElementArrays;
import app.colorpicker.dialog.ColorPickerDialog;
import app.colorpicker.dialog.PickerViewModel;
import app.core2.CoroutineBuilders;
import app.db.dao.ProjectDaoImpl;
import app.db.dao.TemplateDaoImpl;
import app.export.ExportViewModel;
import app.factory.FactoryCall;
import app.home.category.HVideoFragment;
import app.home.status.HomeStatusFragment;
import app.image.MaskElement;
import app.image.MaskedImageItem;
import app.intent.filter.BackgroundFragment;
import app.intent.filter.BannerAdManager;
import mask.MaskContainer;
import app.pattern.ColorPickerFragment;
import app.quotes.CategoryAdapter;
import app.sqlite.SqliteCompat;
import app.storage.ButtonClickListener2;
import app.sync.WaitGate;
import app.text2.LayerNameMatcher;
import app.ui.binding.CustomSplashBinding;
import app.ui.binding.WhatsappFullScreenBinding;
import app.ui.binding2.ColorDialogBinding;
import app.ui.binding2.DialogPosterExportBinding;
import app.ui.callbacks.EditorHost;
import app.ui.callbacks.TransactionDatabase;
import app.unit.UnitValue;

import com.bumptech.glide.Glide;
import com.inmobi.media.C0;
import com.inmobi.media.Ee;
import com.inmobi.media.Fa;
import com.inmobi.media.H1;
import com.inmobi.media.Id;
import com.inmobi.media.J3;
import com.inmobi.media.N0;
import com.inmobi.media.Ol;
import com.inmobi.media.V2;
import com.inmobi.media.s3;
import com.dralatro.particle.ly.lyrical.status.maker.activity.CustomSplashActivity;
import com.dralatro.particle.ly.lyrical.status.maker.db.AppDatabase_Impl;
import com.dralatro.particle.ly.lyrical.status.maker.db.ProjectDatabase_Impl;
import com.dralatro.sticker.container.StickerLayout;
import com.dralatro.ui.screen.home.MainActivity;
import com.dralatro.ui.screen.quotes.QuotesHomeActivity;
import com.dralatro.ui.screen.ws.StatusSaverViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Maps switchId to one action on target, whose expected type differs per id. A target of the wrong
 * type fails with ClassCastException, which reaches the caller unchanged through rethrow. Each
 * invoke builds a new object; nothing is cached here.
 */
public final class SwitchingProvider implements NoArgFunction {
  public final Object target;

  public final int switchId;

  public SwitchingProvider(Object target, int switchId) {
    this.target = target;
    this.switchId = switchId;
  }

  @Override
  public final Object invoke() {
    try {
      // Any id above 28, or a negative one, falls through to the V2 default rather than failing on
      // the id.
      switch (switchId) {
        case 0: { 
          Activity activity = ((CustomSplashActivity) target);
          CustomSplashActivity.Companion companion = CustomSplashActivity.instance;
          return CustomSplashBinding.inflate(activity.getLayoutInflater());
        }
        case 1: { 
          FactoryCall factoryCall = (FactoryCall) target;
          return factoryCall.factory.create(factoryCall.argument);
        }
        case 2: { 
          Runnable runnable = (Runnable) target;
          TransactionDatabase.Companion companion = TransactionDatabase.Companion;
          // The Runnable has no result, so UNIT is returned to fit the Object-returning invoke.
          runnable.run();
          return UnitValue.UNIT;
        }
        case 3: { 
          Callable callable = (Callable) target;
          TransactionDatabase.Companion companion = TransactionDatabase.Companion;
          // A checked exception from call() is not wrapped; the catch below passes it on as is.
          return callable.call();
        }
        case 4: { 
          EditorHost editorHost = (EditorHost) target;
          String sql = editorHost.getSql();
          // Compiles a fresh statement on every invoke.
          return editorHost.database.compileStatement(sql);
        }
        case 5: { 
          Context context = ((ColorPickerDialog) target).context;
          return ColorDialogBinding.inflate(LayoutInflater.from(context));
        }
        case 6: { 
          Context context = ((PickerViewModel) target).context;
          return DialogPosterExportBinding.inflate(LayoutInflater.from(context));
        }
        case 7: { 
          MaskedImageItem viewHolder = (MaskedImageItem) target;
          int DEFAULT_FLAGS3 = MaskedImageItem.DEFAULT_FLAGS3;
          Drawable drawable = null;
          try {
            View music = viewHolder.container;
            // get() blocks until Glide finishes the load, so this id must run off the main thread.
            drawable = (Drawable) Glide.with(music.getContext())
                .as(Drawable.class)
                .load(viewHolder.baseName)
                .submit()
                .get();
          } catch (Exception ignored) {
          }
          if (drawable != null) {
            MaskContainer binding = viewHolder.editPanelView;
            if (binding != null) {
              binding.setDrawable(drawable);
            }
          }
          return UnitValue.UNIT;
        }
        case 8: { 
          MaskElement viewHolder = (MaskElement) target;
          int DEFAULT_VALUE = MaskElement.DEFAULT_VALUE;
          View music = viewHolder.container;
          Drawable drawable;
          // Blocks like id 7, but a load failure propagates to the caller.
          drawable = (Drawable) Glide.with(music.getContext())
              .as(Drawable.class)
              .load(viewHolder.baseName)
              .submit()
              .get();
          MaskContainer binding = viewHolder.editPanelView;
          if (binding != null) {
            binding.setDrawable(drawable);
          }
          return UnitValue.UNIT;
        }
        case 9: { 
          StickerLayout stickerLayout = (StickerLayout) target;
          return StickerLayout.obtainVibrator(stickerLayout);
        }
        case 10: { 
          Object[] elements = (Object[]) target;
          return ElementArrays.of(elements);
        }
        case 11: { 
          WaitGate.Gate gate = (WaitGate.Gate) target;
          WaitGate gate2 = WaitGate.instance;
          // Blocks until the latch reaches zero; an interrupt surfaces as InterruptedException
          // through rethrow.
          gate.latch.await();
          return UnitValue.UNIT;
        }
        case 12: { 
          HomeStatusFragment homeStatusFragment = (HomeStatusFragment) target;
          // requireActivity throws IllegalStateException when the fragment is detached, and the
          // cast below throws if the host is not MainActivity.
          FragmentActivity activity = homeStatusFragment.requireActivity();
          return (MainActivity) activity;
        }
        case 13: { 
          Context context = (ExportViewModel) target;
          ExportViewModel.IndexHolder indexHolder = ExportViewModel.DEFAULT_INDEX;
          String txt = CoroutineBuilders.readAsset(context.getAssets(), "fact.txt");
          List factList = LayerNameMatcher.split(txt, new String[] {";"}, 0, 6);
          return factList;
        }
        case 14: { 
          HVideoFragment hVideoFragment = (HVideoFragment) target;
          FragmentActivity activity = hVideoFragment.requireActivity();
          return (MainActivity) activity;
        }
        case 15: { 
          ColorPickerFragment colorPickerFragment = (ColorPickerFragment) target;
          // requireContext throws IllegalStateException when the fragment is not attached.
          Context context = colorPickerFragment.requireContext();
          ArrayList colors = colorPickerFragment.colors;
          int selectedPosition = colorPickerFragment.selectedPosition;
          return colorPickerFragment.new ColorAdapter(context, colors, selectedPosition);
        }
        case 16: { 
          BackgroundFragment backgroundFragment = (BackgroundFragment) target;
          BannerAdManager.Holder holder;
          // Three outcomes: no launcher gives the fallback holder, API 31 and up builds one from
          // the context, older versions get the shared instance.
          if (backgroundFragment.launcher != null) {
            if (Build.VERSION.SDK_INT >= 31) {
              BackgroundFragment.BaseFragment2 baseFragment2 = BackgroundFragment.BaseFragment2.instance;
              Context context = backgroundFragment.context;
              holder = BackgroundFragment.BaseFragment2.obtain(context);
            } else {
              holder = BannerAdManager.Holder.instance;
            }
          } else {
            holder = BannerAdManager.Holder.fallback;
          }
          return holder;
        }
        case 17: { 
          QuotesHomeActivity quotesHomeActivity = (QuotesHomeActivity) target;
          int stateFlags = QuotesHomeActivity.STATE_FLAGS;
          return new CategoryAdapter(quotesHomeActivity);
        }
        case 18: { 
          AppDatabase_Impl database = (AppDatabase_Impl) target;
          int stateFlags = AppDatabase_Impl.STATE_FLAGS;
          return new TemplateDaoImpl(database);
        }
        case 19: { 
          ProjectDatabase_Impl database = (ProjectDatabase_Impl) target;
          int stateFlags = ProjectDatabase_Impl.STATE_FLAGS;
          return new ProjectDaoImpl(database);
        }
        case 20: { 
          Object elements = (Object) target;
          SQLiteOpenHelper helper;
          // The no-backup directory is used only when a name is given and noBackup is set; with a
          // null name the noBackup flag has no effect.
          if (((ButtonClickListener2) elements).name != null && ((ButtonClickListener2) elements).noBackup) {
            Context context = ((ButtonClickListener2) elements).context;
            int stateFlags = SqliteCompat.STATE_FLAGS;
            // getAbsolutePath gives a full path inside the app's no-backup directory instead of a
            // bare database name.
            helper = new ButtonClickListener2.Helper(((ButtonClickListener2) elements).context, new File(Objects.requireNonNull(context.getNoBackupFilesDir()), ((ButtonClickListener2) elements).name).getAbsolutePath(), new ButtonClickListener2.CursorFactory(null), ((ButtonClickListener2) elements).errorHandler, ((ButtonClickListener2) elements).legacy);
          } else {
            helper = new ButtonClickListener2.Helper(((ButtonClickListener2) elements).context, ((ButtonClickListener2) elements).name, new ButtonClickListener2.CursorFactory(null), ((ButtonClickListener2) elements).errorHandler, ((ButtonClickListener2) elements).legacy);
          }
          // Set on the new helper before it is returned, so it takes effect when the caller first
          // opens the database.
          helper.setWriteAheadLoggingEnabled(((ButtonClickListener2) elements).writeAheadLogging);
          return helper;
        }
        case 21: { 
          Activity activity = ((StatusSaverViewActivity) target);
          int defaultSelection = StatusSaverViewActivity.DEFAULT_SELECTION;
          return WhatsappFullScreenBinding.inflate(activity.getLayoutInflater());
        }
        case 22: { 
          C0 c0 = (C0) target;
          return C0.b(c0);
        }
        case 23: { 
          Ee ee = (Ee) target;
          return Ee.a(ee);
        }
        case 24: { 
          H1 h1 = (H1) target;
          return H1.a(h1);
        }
        case 25: { 
          Id id = (Id) target;
          return Id.a(id);
        }
        case 26: { 
          s3 viewHolder = (s3) target;
          return J3.b(viewHolder);
        }
        case 27: { 
          N0 n0 = (N0) target;
          return N0.a((N0) n0);
        }
        case 28: { 
          Fa fa = (Fa) target;
          return Ol.a((Fa) fa);
        }
        default: { 
          V2 v2 = (V2) target;
          return V2.a(v2);
        }
      }
    } catch (Throwable th) {
      // rethrow never returns; the throw keyword only lets this method compile without a return
      // after the catch.
      throw rethrow(th);
    }
  }

  // Rethrows any throwable, checked or not, without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
    // Generics let a checked Throwable leave without being declared or wrapped.
    throw (T)th;
  }
}
