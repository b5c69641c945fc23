/*
 * Builds, on demand, the object that a given owner needs, choosing the work by an integer id fixed
 * at construction. Each call to invoke casts the stored target to the type its id expects. It then
 * inflates a view binding, creates an adapter, returns the host activity, reads and splits an
 * asset, or loads an image into a mask container. Nothing is cached, so every invoke repeats the
 * work. Any throwable raised inside, checked or not, reaches the caller unwrapped.
 */
package app.generated.provider;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.callback2.NoArgFunction;
import app.colorpicker.dialog.ColorPickerDialog;
import app.colorpicker.dialog.PickerViewModel;
import app.core2.CoroutineBuilders;
import app.viewmodel.ExportViewModel;
import adapter.CategoryAdapter;
import kotlin.Unit;
import app.home.category.HVideoFragment;
import app.home.status.HomeStatusFragment;
import app.image.MaskElement;
import app.image.MaskedImageItem;
import mask.MaskContainer;
import app.pattern.ColorPickerFragment;
import app.text2.LayerNameMatcher;
import app.ui.binding.CustomSplashBinding;
import app.ui.binding.WhatsappFullScreenBinding;
import app.ui.binding2.ColorDialogBinding;
import app.ui.binding2.DialogPosterExportBinding;

import com.bumptech.glide.Glide;
import com.dralatro.particle.ly.lyrical.status.maker.activity.CustomSplashActivity;
import com.dralatro.sticker.container.StickerLayout;
import com.dralatro.ui.screen.home.MainActivity;
import com.dralatro.ui.screen.quotes.QuotesHomeActivity;
import com.dralatro.ui.screen.ws.StatusSaverViewActivity;

import java.util.ArrayList;
import java.util.List;

public final class SwitchingProvider implements NoArgFunction {
  /**
   * Owner whose runtime type must match switchId; a mismatched pair fails with ClassCastException
   * only when invoke runs, not at construction.
   */
  public final Object target;

  public final int switchId;

  public SwitchingProvider(Object target, int switchId) {
    this.target = target;
    this.switchId = switchId;
  }

  @Override
  public final Object invoke() {
    try {
      // The ids are those the app's classes construct it with; any other id has no provider.
      switch (switchId) {
        case 0: { 
          Activity activity = ((CustomSplashActivity) target);
          CustomSplashActivity.Companion companion = CustomSplashActivity.Companion;
          return CustomSplashBinding.inflate(activity.getLayoutInflater());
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
          // Load failures are swallowed here, so a failed load leaves the container unchanged and
          // the call still returns Unit; case 8 instead lets them propagate.
          try {
            View music = viewHolder.container;
            // submit().get() blocks the calling thread until Glide finishes loading baseName into
            // a Drawable.
            drawable = (Drawable) Glide.with(music.getContext())
                .as(Drawable.class)
                .load(viewHolder.baseName)
                .submit()
                .get();
          } catch (Exception ignored) {
          }
          if (drawable != null) {
            MaskContainer binding = viewHolder.editPanelView;
            // editPanelView may be null; the image is still loaded, but its result is then
            // dropped.
            if (binding != null) {
              binding.setDrawable(drawable);
            }
          }
          return Unit.INSTANCE;
        }
        case 8: { 
          MaskElement viewHolder = (MaskElement) target;
          int DEFAULT_VALUE = MaskElement.DEFAULT_VALUE;
          View music = viewHolder.container;
          Drawable drawable;
          // Unlike case 7, an ExecutionException or InterruptedException from get() escapes
          // through rethrow to the caller.
          drawable = (Drawable) Glide.with(music.getContext())
              .as(Drawable.class)
              .load(viewHolder.baseName)
              .submit()
              .get();
          MaskContainer binding = viewHolder.editPanelView;
          if (binding != null) {
            binding.setDrawable(drawable);
          }
          return Unit.INSTANCE;
        }
        case 9: { 
          StickerLayout stickerLayout = (StickerLayout) target;
          return StickerLayout.obtainVibrator(stickerLayout);
        }
        case 12: { 
          HomeStatusFragment homeStatusFragment = (HomeStatusFragment) target;
          // requireActivity throws IllegalStateException if the fragment is not attached, and the
          // cast fails if the host activity is not a MainActivity.
          FragmentActivity activity = homeStatusFragment.requireActivity();
          return (MainActivity) activity;
        }
        case 13: { 
          // ExportViewModel is itself a Context here, and its assets are read directly.
          Context context = (ExportViewModel) target;
          String txt = CoroutineBuilders.readAsset(context.getAssets(), "fact.txt");
          // Splits the asset text on semicolons, so "a;b;c" would yield the pieces a, b and c,
          // subject to the two numeric limits passed along.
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
          Context context = colorPickerFragment.requireContext();
          ArrayList colors = colorPickerFragment.getColors();
          int selectedPosition = colorPickerFragment.getSelectedPosition();
          // The adapter is an inner instance bound to this fragment. It receives the colors and
          // selected position as they stand at this call.
          return colorPickerFragment.new ColorAdapter(context, colors, selectedPosition);
        }
        case 17: { 
          QuotesHomeActivity quotesHomeActivity = (QuotesHomeActivity) target;
          return new CategoryAdapter(quotesHomeActivity);
        }
        case 21: { 
          Activity activity = ((StatusSaverViewActivity) target);
          return WhatsappFullScreenBinding.inflate(activity.getLayoutInflater());
        }
        default: {
          // Reached for every id without a case above, such as 1 or 10.
          throw new IllegalArgumentException("No provider " + switchId);
        }
      }
    } catch (Throwable th) {
      // The throw only tells the compiler that this branch ends; rethrow never returns and throws
      // th itself.
      throw rethrow(th);
    }
  }

  // Rethrows any throwable, checked or not, without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
    // The cast to T is erased at runtime, so the original throwable propagates without a
    // checked-exception declaration.
    throw (T)th;
  }
}
