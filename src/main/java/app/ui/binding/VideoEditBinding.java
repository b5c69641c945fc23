package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.VEBMenuView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of fragment_video_edit. Instances are only built by inflate after
 * every lookup has succeeded, so each field is non-null for the object's whole life. The
 * constructor is private, so inflate is the only entry point.
 */
public final class VideoEditBinding implements ViewBinding {
  /**
   * Same object as frameRoot. inflate passes the one cast root for both.
   */
  @NonNull public final FrameLayout rootView;

  @NonNull public final LinearLayout childMenuLayout;

  /**
   * Not looked up by id. It is the layout root cast to FrameLayout, so it is identical to
   * rootView.
   */
  @NonNull public final FrameLayout frameRoot;

  @NonNull public final HorizontalScrollView hsvChild;

  @NonNull public final HorizontalScrollView mainMenuLayout;

  @NonNull public final VEBMenuView previewAlphaMenu;

  @NonNull public final VEBMenuView previewAnimMenu;

  @NonNull public final VEBMenuView previewBeautyMenu;

  @NonNull public final VEBMenuView previewCopyMenu;

  @NonNull public final VEBMenuView previewDeleteMenu;

  @NonNull public final VEBMenuView previewDgEffectMenu;

  @NonNull public final VEBMenuView previewDurationMenu;

  @NonNull public final VEBMenuView previewEditMenu;

  @NonNull public final VEBMenuView previewEffectMenu;

  @NonNull public final VEBMenuView previewFilterMenu;

  @NonNull public final VEBMenuView previewFlipHorizontalMenu;

  @NonNull public final VEBMenuView previewFlipVerticalMenu;

  @NonNull public final VEBMenuView previewKadianMenu;

  @NonNull public final VEBMenuView previewReplaceMenu;

  @NonNull public final VEBMenuView previewReverseMenu;

  @NonNull public final VEBMenuView previewRotateMenu;

  @NonNull public final VEBMenuView previewSortMenu;

  @NonNull public final VEBMenuView previewSoundEffectMenu;

  @NonNull public final VEBMenuView previewSpeedMenu;

  @NonNull public final VEBMenuView previewSpiltMenu;

  @NonNull public final VEBMenuView previewTextMenu;

  @NonNull public final VEBMenuView previewToningMenu;

  @NonNull public final VEBMenuView previewTransitionMenu;

  @NonNull public final VEBMenuView previewTrimMenu;

  @NonNull public final VEBMenuView previewVolumeMenu;

  @NonNull public final VEBMenuView rbBackgroundMenu;

  @NonNull public final VEBMenuView rbCancelMenu;

  @NonNull public final VEBMenuView rbEffectMenu;

  @NonNull public final VEBMenuView rbFilterMenu;

  @NonNull public final VEBMenuView rbGraffitiMenu;

  @NonNull public final VEBMenuView rbMosaicMenu;

  @NonNull public final VEBMenuView rbMusicMenu;

  @NonNull public final VEBMenuView rbMvMenu;

  @NonNull public final VEBMenuView rbOverlayMenu;

  @NonNull public final VEBMenuView rbPartEditMenu;

  @NonNull public final VEBMenuView rbProportionMenu;

  @NonNull public final VEBMenuView rbStickerMenu;

  @NonNull public final VEBMenuView rbVoiceMenu;

  @NonNull public final VEBMenuView rbVolumeMenu;

  @NonNull public final VEBMenuView rbWatermarkMenu;

  @NonNull public final VEBMenuView rbWordMenu;

  /**
   * Argument order must match the call in inflate exactly. Most parameters share a type, so a swap
   * still compiles and silently binds the wrong view to a field. mMenuGroup and mSecondMenuGroup
   * are accepted here but are not assigned to any field.
   */
  private VideoEditBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout childMenuLayout, @NonNull FrameLayout frameRoot,
      @NonNull HorizontalScrollView hsvChild, @NonNull LinearLayout mMenuGroup,
      @NonNull LinearLayout mSecondMenuGroup, @NonNull HorizontalScrollView mainMenuLayout,
      @NonNull VEBMenuView previewAlphaMenu, @NonNull VEBMenuView previewAnimMenu,
      @NonNull VEBMenuView previewBeautyMenu, @NonNull VEBMenuView previewCopyMenu,
      @NonNull VEBMenuView previewDeleteMenu, @NonNull VEBMenuView previewDgEffectMenu,
      @NonNull VEBMenuView previewDurationMenu, @NonNull VEBMenuView previewEditMenu,
      @NonNull VEBMenuView previewEffectMenu, @NonNull VEBMenuView previewFilterMenu,
      @NonNull VEBMenuView previewFlipHorizontalMenu, @NonNull VEBMenuView previewFlipVerticalMenu,
      @NonNull VEBMenuView previewKadianMenu, @NonNull VEBMenuView previewReplaceMenu,
      @NonNull VEBMenuView previewReverseMenu, @NonNull VEBMenuView previewRotateMenu,
      @NonNull VEBMenuView previewSortMenu, @NonNull VEBMenuView previewSoundEffectMenu,
      @NonNull VEBMenuView previewSpeedMenu, @NonNull VEBMenuView previewSpiltMenu,
      @NonNull VEBMenuView previewTextMenu, @NonNull VEBMenuView previewToningMenu,
      @NonNull VEBMenuView previewTransitionMenu, @NonNull VEBMenuView previewTrimMenu,
      @NonNull VEBMenuView previewVolumeMenu, @NonNull VEBMenuView rbBackgroundMenu,
      @NonNull VEBMenuView rbCancelMenu, @NonNull VEBMenuView rbEffectMenu,
      @NonNull VEBMenuView rbFilterMenu, @NonNull VEBMenuView rbGraffitiMenu,
      @NonNull VEBMenuView rbMosaicMenu, @NonNull VEBMenuView rbMusicMenu,
      @NonNull VEBMenuView rbMvMenu, @NonNull VEBMenuView rbOverlayMenu,
      @NonNull VEBMenuView rbPartEditMenu, @NonNull VEBMenuView rbProportionMenu,
      @NonNull VEBMenuView rbStickerMenu, @NonNull VEBMenuView rbVoiceMenu,
      @NonNull VEBMenuView rbVolumeMenu, @NonNull VEBMenuView rbWatermarkMenu,
      @NonNull VEBMenuView rbWordMenu) {
    this.rootView = rootView;
    this.childMenuLayout = childMenuLayout;
    this.frameRoot = frameRoot;
    this.hsvChild = hsvChild;
    this.mainMenuLayout = mainMenuLayout;
    this.previewAlphaMenu = previewAlphaMenu;
    this.previewAnimMenu = previewAnimMenu;
    this.previewBeautyMenu = previewBeautyMenu;
    this.previewCopyMenu = previewCopyMenu;
    this.previewDeleteMenu = previewDeleteMenu;
    this.previewDgEffectMenu = previewDgEffectMenu;
    this.previewDurationMenu = previewDurationMenu;
    this.previewEditMenu = previewEditMenu;
    this.previewEffectMenu = previewEffectMenu;
    this.previewFilterMenu = previewFilterMenu;
    this.previewFlipHorizontalMenu = previewFlipHorizontalMenu;
    this.previewFlipVerticalMenu = previewFlipVerticalMenu;
    this.previewKadianMenu = previewKadianMenu;
    this.previewReplaceMenu = previewReplaceMenu;
    this.previewReverseMenu = previewReverseMenu;
    this.previewRotateMenu = previewRotateMenu;
    this.previewSortMenu = previewSortMenu;
    this.previewSoundEffectMenu = previewSoundEffectMenu;
    this.previewSpeedMenu = previewSpeedMenu;
    this.previewSpiltMenu = previewSpiltMenu;
    this.previewTextMenu = previewTextMenu;
    this.previewToningMenu = previewToningMenu;
    this.previewTransitionMenu = previewTransitionMenu;
    this.previewTrimMenu = previewTrimMenu;
    this.previewVolumeMenu = previewVolumeMenu;
    this.rbBackgroundMenu = rbBackgroundMenu;
    this.rbCancelMenu = rbCancelMenu;
    this.rbEffectMenu = rbEffectMenu;
    this.rbFilterMenu = rbFilterMenu;
    this.rbGraffitiMenu = rbGraffitiMenu;
    this.rbMosaicMenu = rbMosaicMenu;
    this.rbMusicMenu = rbMusicMenu;
    this.rbMvMenu = rbMvMenu;
    this.rbOverlayMenu = rbOverlayMenu;
    this.rbPartEditMenu = rbPartEditMenu;
    this.rbProportionMenu = rbProportionMenu;
    this.rbStickerMenu = rbStickerMenu;
    this.rbVoiceMenu = rbVoiceMenu;
    this.rbVolumeMenu = rbVolumeMenu;
    this.rbWatermarkMenu = rbWatermarkMenu;
    this.rbWordMenu = rbWordMenu;
  }

  /**
   * Returns the inflated root, which is the same object held in frameRoot.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and checks the required views in the fixed order below. On the first one
   * that is absent, control goes to Errors.fail with that view's resource name, for example the
   * entry behind R.id.preview_alpha.
   */
  public static VideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToParent is false, so parent only supplies layout parameters for the root. The caller
    // must add getRoot() to a parent itself. A null parent is allowed, and then the root's own
    // layout attributes get no parent to resolve against.
    View rootView = inflater.inflate(R.layout.fragment_video_edit, parent, false);
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    // Control reaches the error path below only through one of the breaks. Each check sets id
    // before its lookup so that the break carries the right id. Moving an assignment after its
    // lookup would report the previous view's id instead.
    missingId: {
      id = R.id.childMenuLayout;
      LinearLayout childMenuLayout = ViewBindings.findChildViewById(rootView, R.id.childMenuLayout);
      if (childMenuLayout == null) {
        break missingId;
      }

      // The cast has no check, so the layout's root element must be a FrameLayout or inflate
      // throws ClassCastException here instead of reporting a missing id. The same object later
      // fills both rootView and frameRoot.
      FrameLayout frameRoot = (FrameLayout) rootView;

      id = R.id.hsvChild;
      HorizontalScrollView hsvChild = ViewBindings.findChildViewById(rootView, R.id.hsvChild);
      if (hsvChild == null) {
        break missingId;
      }

      // mMenuGroup and mSecondMenuGroup are required like every other view. If either is absent
      // from the layout, inflate takes the error path even though no field of this class exposes
      // them.
      id = R.id.mMenuGroup;
      LinearLayout mMenuGroup = ViewBindings.findChildViewById(rootView, R.id.mMenuGroup);
      if (mMenuGroup == null) {
        break missingId;
      }

      id = R.id.mSecondMenuGroup;
      LinearLayout mSecondMenuGroup = ViewBindings.findChildViewById(rootView, R.id.mSecondMenuGroup);
      if (mSecondMenuGroup == null) {
        break missingId;
      }

      id = R.id.mainMenuLayout;
      HorizontalScrollView mainMenuLayout = ViewBindings.findChildViewById(rootView, R.id.mainMenuLayout);
      if (mainMenuLayout == null) {
        break missingId;
      }

      // From here on each menu entry follows the same pattern. Assign id, look the view up, and
      // break if it is null. A new required view needs all three steps plus a matching constructor
      // parameter and field.
      id = R.id.preview_alpha;
      VEBMenuView previewAlphaMenu = ViewBindings.findChildViewById(rootView, R.id.preview_alpha);
      if (previewAlphaMenu == null) {
        break missingId;
      }

      id = R.id.preview_anim;
      VEBMenuView previewAnimMenu = ViewBindings.findChildViewById(rootView, R.id.preview_anim);
      if (previewAnimMenu == null) {
        break missingId;
      }

      id = R.id.preview_beauty;
      VEBMenuView previewBeautyMenu = ViewBindings.findChildViewById(rootView, R.id.preview_beauty);
      if (previewBeautyMenu == null) {
        break missingId;
      }

      id = R.id.preview_copy;
      VEBMenuView previewCopyMenu = ViewBindings.findChildViewById(rootView, R.id.preview_copy);
      if (previewCopyMenu == null) {
        break missingId;
      }

      id = R.id.preview_delete;
      VEBMenuView previewDeleteMenu = ViewBindings.findChildViewById(rootView, R.id.preview_delete);
      if (previewDeleteMenu == null) {
        break missingId;
      }

      id = R.id.preview_dg_effect;
      VEBMenuView previewDgEffectMenu = ViewBindings.findChildViewById(rootView, R.id.preview_dg_effect);
      if (previewDgEffectMenu == null) {
        break missingId;
      }

      id = R.id.preview_duration;
      VEBMenuView previewDurationMenu = ViewBindings.findChildViewById(rootView, R.id.preview_duration);
      if (previewDurationMenu == null) {
        break missingId;
      }

      id = R.id.preview_edit;
      VEBMenuView previewEditMenu = ViewBindings.findChildViewById(rootView, R.id.preview_edit);
      if (previewEditMenu == null) {
        break missingId;
      }

      id = R.id.preview_effect;
      VEBMenuView previewEffectMenu = ViewBindings.findChildViewById(rootView, R.id.preview_effect);
      if (previewEffectMenu == null) {
        break missingId;
      }

      id = R.id.preview_filter;
      VEBMenuView previewFilterMenu = ViewBindings.findChildViewById(rootView, R.id.preview_filter);
      if (previewFilterMenu == null) {
        break missingId;
      }

      id = R.id.preview_flip_horizontal;
      VEBMenuView previewFlipHorizontalMenu = ViewBindings.findChildViewById(rootView, R.id.preview_flip_horizontal);
      if (previewFlipHorizontalMenu == null) {
        break missingId;
      }

      id = R.id.preview_flip_vertical;
      VEBMenuView previewFlipVerticalMenu = ViewBindings.findChildViewById(rootView, R.id.preview_flip_vertical);
      if (previewFlipVerticalMenu == null) {
        break missingId;
      }

      id = R.id.preview_kadian;
      VEBMenuView previewKadianMenu = ViewBindings.findChildViewById(rootView, R.id.preview_kadian);
      if (previewKadianMenu == null) {
        break missingId;
      }

      id = R.id.preview_replace;
      VEBMenuView previewReplaceMenu = ViewBindings.findChildViewById(rootView, R.id.preview_replace);
      if (previewReplaceMenu == null) {
        break missingId;
      }

      id = R.id.preview_reverse;
      VEBMenuView previewReverseMenu = ViewBindings.findChildViewById(rootView, R.id.preview_reverse);
      if (previewReverseMenu == null) {
        break missingId;
      }

      id = R.id.preview_rotate;
      VEBMenuView previewRotateMenu = ViewBindings.findChildViewById(rootView, R.id.preview_rotate);
      if (previewRotateMenu == null) {
        break missingId;
      }

      id = R.id.preview_sort;
      VEBMenuView previewSortMenu = ViewBindings.findChildViewById(rootView, R.id.preview_sort);
      if (previewSortMenu == null) {
        break missingId;
      }

      id = R.id.preview_sound_effect;
      VEBMenuView previewSoundEffectMenu = ViewBindings.findChildViewById(rootView, R.id.preview_sound_effect);
      if (previewSoundEffectMenu == null) {
        break missingId;
      }

      id = R.id.preview_speed;
      VEBMenuView previewSpeedMenu = ViewBindings.findChildViewById(rootView, R.id.preview_speed);
      if (previewSpeedMenu == null) {
        break missingId;
      }

      id = R.id.preview_spilt;
      VEBMenuView previewSpiltMenu = ViewBindings.findChildViewById(rootView, R.id.preview_spilt);
      if (previewSpiltMenu == null) {
        break missingId;
      }

      id = R.id.preview_text;
      VEBMenuView previewTextMenu = ViewBindings.findChildViewById(rootView, R.id.preview_text);
      if (previewTextMenu == null) {
        break missingId;
      }

      id = R.id.preview_toning;
      VEBMenuView previewToningMenu = ViewBindings.findChildViewById(rootView, R.id.preview_toning);
      if (previewToningMenu == null) {
        break missingId;
      }

      id = R.id.preview_transition_menu;
      VEBMenuView previewTransitionMenu = ViewBindings.findChildViewById(rootView, R.id.preview_transition_menu);
      if (previewTransitionMenu == null) {
        break missingId;
      }

      id = R.id.preview_trim;
      VEBMenuView previewTrimMenu = ViewBindings.findChildViewById(rootView, R.id.preview_trim);
      if (previewTrimMenu == null) {
        break missingId;
      }

      id = R.id.preview_volume;
      VEBMenuView previewVolumeMenu = ViewBindings.findChildViewById(rootView, R.id.preview_volume);
      if (previewVolumeMenu == null) {
        break missingId;
      }

      id = R.id.rb_background;
      VEBMenuView rbBackgroundMenu = ViewBindings.findChildViewById(rootView, R.id.rb_background);
      if (rbBackgroundMenu == null) {
        break missingId;
      }

      id = R.id.rb_cancel;
      VEBMenuView rbCancelMenu = ViewBindings.findChildViewById(rootView, R.id.rb_cancel);
      if (rbCancelMenu == null) {
        break missingId;
      }

      id = R.id.rb_effect;
      VEBMenuView rbEffectMenu = ViewBindings.findChildViewById(rootView, R.id.rb_effect);
      if (rbEffectMenu == null) {
        break missingId;
      }

      id = R.id.rb_filter;
      VEBMenuView rbFilterMenu = ViewBindings.findChildViewById(rootView, R.id.rb_filter);
      if (rbFilterMenu == null) {
        break missingId;
      }

      id = R.id.rb_graffiti;
      VEBMenuView rbGraffitiMenu = ViewBindings.findChildViewById(rootView, R.id.rb_graffiti);
      if (rbGraffitiMenu == null) {
        break missingId;
      }

      id = R.id.rb_mosaic;
      VEBMenuView rbMosaicMenu = ViewBindings.findChildViewById(rootView, R.id.rb_mosaic);
      if (rbMosaicMenu == null) {
        break missingId;
      }

      id = R.id.rb_music;
      VEBMenuView rbMusicMenu = ViewBindings.findChildViewById(rootView, R.id.rb_music);
      if (rbMusicMenu == null) {
        break missingId;
      }

      id = R.id.rb_mv;
      VEBMenuView rbMvMenu = ViewBindings.findChildViewById(rootView, R.id.rb_mv);
      if (rbMvMenu == null) {
        break missingId;
      }

      id = R.id.rb_overlay;
      VEBMenuView rbOverlayMenu = ViewBindings.findChildViewById(rootView, R.id.rb_overlay);
      if (rbOverlayMenu == null) {
        break missingId;
      }

      id = R.id.rb_partedit;
      VEBMenuView rbPartEditMenu = ViewBindings.findChildViewById(rootView, R.id.rb_partedit);
      if (rbPartEditMenu == null) {
        break missingId;
      }

      id = R.id.rb_proportion;
      VEBMenuView rbProportionMenu = ViewBindings.findChildViewById(rootView, R.id.rb_proportion);
      if (rbProportionMenu == null) {
        break missingId;
      }

      id = R.id.rb_sticker;
      VEBMenuView rbStickerMenu = ViewBindings.findChildViewById(rootView, R.id.rb_sticker);
      if (rbStickerMenu == null) {
        break missingId;
      }

      id = R.id.rb_voice;
      VEBMenuView rbVoiceMenu = ViewBindings.findChildViewById(rootView, R.id.rb_voice);
      if (rbVoiceMenu == null) {
        break missingId;
      }

      id = R.id.rb_volume;
      VEBMenuView rbVolumeMenu = ViewBindings.findChildViewById(rootView, R.id.rb_volume);
      if (rbVolumeMenu == null) {
        break missingId;
      }

      id = R.id.rb_watermark;
      VEBMenuView rbWatermarkMenu = ViewBindings.findChildViewById(rootView, R.id.rb_watermark);
      if (rbWatermarkMenu == null) {
        break missingId;
      }

      id = R.id.rb_word;
      VEBMenuView rbWordMenu = ViewBindings.findChildViewById(rootView, R.id.rb_word);
      if (rbWordMenu == null) {
        break missingId;
      }

      // frameRoot is passed twice on purpose: once as rootView and once as frameRoot, so both
      // fields hold the inflated root itself. This return is the only way to leave the block
      // normally. Every path that skips it goes through a break, so the code after the block runs
      // only when a lookup came back null.
      return new VideoEditBinding(frameRoot, childMenuLayout, frameRoot, hsvChild,
          mMenuGroup, mSecondMenuGroup, mainMenuLayout, previewAlphaMenu, previewAnimMenu,
          previewBeautyMenu, previewCopyMenu, previewDeleteMenu, previewDgEffectMenu,
          previewDurationMenu, previewEditMenu, previewEffectMenu, previewFilterMenu,
          previewFlipHorizontalMenu, previewFlipVerticalMenu, previewKadianMenu, previewReplaceMenu,
          previewReverseMenu, previewRotateMenu, previewSortMenu, previewSoundEffectMenu,
          previewSpeedMenu, previewSpiltMenu, previewTextMenu, previewToningMenu,
          previewTransitionMenu, previewTrimMenu, previewVolumeMenu, rbBackgroundMenu, rbCancelMenu,
          rbEffectMenu, rbFilterMenu, rbGraffitiMenu, rbMosaicMenu, rbMusicMenu, rbMvMenu,
          rbOverlayMenu, rbPartEditMenu, rbProportionMenu, rbStickerMenu, rbVoiceMenu, rbVolumeMenu,
          rbWatermarkMenu, rbWordMenu);
    }
    // id still holds the last value assigned before the failing lookup. If rb_word alone is
    // missing, the message names rb_word. If both preview_alpha and rb_word are missing, only
    // preview_alpha is reported, because the checks stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into the package, type and entry name, so the message
    // names the view rather than a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
