/*
 * Wraps one of three callbacks in a OneArgFunction whose invoke dispatches on caseIndex. In case
 * 0, built by the first constructor, it dismisses the picker dialog held in a Ref, if any, and
 * loads the picked file path into the editor's element container. Other cases, built by the second
 * constructor, serialize the payload to JSON with the app's Gson and start a detail activity with
 * the extras data, frso and backAd. Every path returns Unit.INSTANCE.
 */
package app.poster.editor;

import app.image.ElementType;

import kotlin.Unit;
import android.content.Intent;

import app.ui.binding.PosterEditBinding;
import app.callback2.OneArgFunction;
import app.colorpicker.dialog.PickerDialogFragment;
import kotlin.Pair;
import kotlin.jvm.internal.Ref;
import app.photo.PhotoTemplateInfoItem;
import com.dralatro.particle.ly.lyrical.status.maker.model.FromSource;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;
import com.dralatro.ui.base.activity.BindingActivity;
import com.dralatro.ui.screen.photo.detail.PhotoTemplateDetailActivity;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;
import com.dralatro.ui.screen.video.TemplateDetailsActivity;
import video.api.MediaItem;

/**
 * Callback that either applies a picked value in the poster editor (case 0) or opens the
 * photo template (case 1) or video template (other cases) detail screen.
 */
public final class TemplateOpenAction implements OneArgFunction {
  // Selects which action invoke performs.
  public final int caseIndex;
  /**
   * Meaning depends on caseIndex: a Ref.ObjectRef in case 0, otherwise the BaseActivity that starts
   * the detail screen.
   */
  public final Object host;
  /**
   * PosterEditorActivity in case 0, PhotoTemplateInfoItem in case 1, MediaItem otherwise; each
   * case casts it without a check.
   */
  public final Object payload;
  /**
   * A picker Category in case 0, otherwise the FromSource sent as the frso extra.
   */
  public final Enum source;
  /**
   * Case 0 passes it to loadElementFromFile; other cases send it as the backAd extra.
   */
  public final boolean showBackAd;

  @Override
  public final Object invoke(Object obj) {
    switch (caseIndex) {
      case 0:
        Ref.ObjectRef deepLinkData = (Ref.ObjectRef) host;
        BindingActivity bindingActivity = (PosterEditorActivity) payload;
        // SHAPE and STICKER map to the element types of the same name; any other category, null
        // included, maps to GRAPHIC.
        PickerDialogFragment.Category category = (PickerDialogFragment.Category) source;
        String str = (String) obj;
        PosterEditorActivity.Companion companion = PosterEditorActivity.Companion;
        // A null path throws here, before the picker is dismissed.
        str.getClass();
        PickerDialogFragment fragment = (PickerDialogFragment) deepLinkData.element;
        if (fragment != null) {
          fragment.dismiss();
        }
        // The picked file becomes a new element of the category's type, or replaces the selected
        // element's image when showBackAd is set.
        ElementType type = category == PickerDialogFragment.Category.SHAPE ? ElementType.SHAPE
            : category == PickerDialogFragment.Category.STICKER ? ElementType.STICKER : ElementType.GRAPHIC;
        ((PosterEditBinding) bindingActivity.getBinding())
            .elementContainerView.loadElementFromFile(str, this.showBackAd, type);
        return Unit.INSTANCE;
      case 1:
        BaseActivity baseActivity = (BaseActivity) host;
        PhotoTemplateInfoItem data =
            (PhotoTemplateInfoItem) payload;
        FromSource screen = (FromSource) source;
        ((Boolean) obj).getClass();
        // obj must be a non-null Boolean; the cast or getClass throws before any intent is built.
        Intent intent =
            new Intent(baseActivity, PhotoTemplateDetailActivity.class);
        String json = baseActivity.getApp().getGson().toJson(data);
        intent.putExtra("data", json);
        intent.putExtra("frso", (android.os.Parcelable) screen);
        intent.putExtra("backAd", this.showBackAd);
        baseActivity.startActivity(intent);
        return Unit.INSTANCE;
      default:
        // Every caseIndex other than 0 and 1 opens the video template screen with the same extra
        // keys as case 1.
        BaseActivity baseActivity2 = (BaseActivity) host;
        MediaItem data2 = (MediaItem) payload;
        FromSource screen2 = (FromSource) source;
        ((Boolean) obj).getClass();
        Intent intent2 =
            new Intent(baseActivity2, TemplateDetailsActivity.class);
        String json2 = baseActivity2.getApp().getGson().toJson(data2);
        intent2.putExtra("data", json2);
        intent2.putExtra("frso", (android.os.Parcelable) screen2);
        intent2.putExtra("backAd", this.showBackAd);
        baseActivity2.startActivity(intent2);
        return Unit.INSTANCE;
    }
  }

  /**
   * Always sets caseIndex 0, so invoke takes the picker branch.
   */
  public TemplateOpenAction(
      Ref.ObjectRef deepLinkData,
      PosterEditorActivity posterEditorActivity,
      boolean showBackAd,
      PickerDialogFragment.Category type) {
    this.caseIndex = 0;
    this.host = deepLinkData;
    this.payload = posterEditorActivity;
    this.showBackAd = showBackAd;
    this.source = type;
  }

  /**
   * This constructor does not check caseIndex. With 0, invoke would cast host to Ref.ObjectRef.
   */
  public TemplateOpenAction(
      BaseActivity baseActivity,
      Object data,
      FromSource screen,
      boolean showBackAd,
      int caseIndex) {
    // caseIndex 1 opens the photo template screen, so data must then be a PhotoTemplateInfoItem,
    // and a MediaItem for other non-zero values.
    this.caseIndex = caseIndex;
    this.host = baseActivity;
    this.payload = data;
    this.source = screen;
    this.showBackAd = showBackAd;
  }
}
