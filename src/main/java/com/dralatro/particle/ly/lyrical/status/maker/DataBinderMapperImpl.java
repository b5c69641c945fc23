/*
 * Turns a layout resource id and an inflated view into the matching binding object for 22 layouts,
 * and turns a layout tag string back into its resource id. Two parallel tables drive this.
 * INTERNAL_LAYOUT_ID_LOOKUP maps each R.layout id to an internal constant from 1 to 22, and that
 * constant picks a switch case in b. InnerLayoutIdLookup.sKeys maps each tag string to its
 * R.layout id for d. Before building a binding, b compares the root view's tag with the expected
 * string, so a view with the wrong tag throws instead of being bound. a returns one further mapper
 * from the androidx data binding base adapters.
 */
package com.dralatro.particle.ly.lyrical.status.maker;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityUserProfileBinding;
import unnamed.ContentCard1Binding;
import unnamed.ContentCardBinding;
import unnamed.FragmentAudioPickerBinding;
import unnamed.FragmentMainBinding;
import unnamed.ItemAlbumBinding;
import unnamed.ItemBottomNativeBinding;
import unnamed.ItemCategoryListBinding;
import unnamed.ItemCoverPickerBinding;
import unnamed.ItemEditPriview2Binding;
import unnamed.ItemFontLayoutBinding;
import unnamed.ItemHomeProjectBinding;
import unnamed.ItemMusicPickBinding;
import unnamed.ItemQuotesListBinding;
import unnamed.ItemRatioImageLayoutBinding;
import unnamed.ItemRatioImageTextLayoutBinding;
import unnamed.ItemRatioTextLayoutBinding;
import unnamed.ItemSaveQuotesListBinding;
import unnamed.ItemUserVideoBinding;
import unnamed.LayoutImageButtonBinding;
import unnamed.ListItemWhatsAppStatusHorizontalBinding;
import unnamed.QuickViewLoadMoreBinding;
import unnamed.gv0;
import unnamed.hv0;

/**
 * Each layout handled here must appear in four places that agree: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in b and a put into sKeys. If the lookup put is missing, b
 * returns null for that layout; if the case is missing, b falls out of the switch and returns
 * null; if the sKeys entry is missing, d returns 0.
 */
public class DataBinderMapperImpl extends gv0 {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a key that was never
   * put, and b treats 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYUSERPROFILE = 1;

  private static final int LAYOUT_CONTENTCARD = 2;

  private static final int LAYOUT_CONTENTCARD1 = 3;

  private static final int LAYOUT_FRAGMENTAUDIOPICKER = 4;

  private static final int LAYOUT_FRAGMENTMAIN = 5;

  private static final int LAYOUT_ITEMALBUM = 6;

  private static final int LAYOUT_ITEMBOTTOMNATIVE = 7;

  private static final int LAYOUT_ITEMCATEGORYLIST = 8;

  private static final int LAYOUT_ITEMCOVERPICKER = 9;

  private static final int LAYOUT_ITEMEDITPRIVIEW2 = 10;

  private static final int LAYOUT_ITEMFONTLAYOUT = 11;

  private static final int LAYOUT_ITEMHOMEPROJECT = 12;

  private static final int LAYOUT_ITEMMUSICPICK = 13;

  private static final int LAYOUT_ITEMQUOTESLIST = 14;

  private static final int LAYOUT_ITEMRATIOIMAGELAYOUT = 15;

  private static final int LAYOUT_ITEMRATIOIMAGETEXTLAYOUT = 16;

  private static final int LAYOUT_ITEMRATIOTEXTLAYOUT = 17;

  private static final int LAYOUT_ITEMSAVEQUOTESLIST = 18;

  private static final int LAYOUT_ITEMUSERVIDEO = 19;

  private static final int LAYOUT_LAYOUTIMAGEBUTTON = 20;

  private static final int LAYOUT_LISTITEMWHATSAPPSTATUSHORIZONTAL = 21;

  private static final int LAYOUT_QUICKVIEWLOADMORE = 22;

  /**
   * Keys are R.layout ids and values are the LAYOUT_ constants. The initial capacity matches the
   * 22 entries put in the static block below, which runs once when the class is loaded.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Each pairing must name the same layout as the case its constant selects in b, because that
    // case decides which binding class is built.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_profile, LAYOUT_ACTIVITYUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card, LAYOUT_CONTENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card1, LAYOUT_CONTENTCARD1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_picker, LAYOUT_FRAGMENTAUDIOPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album, LAYOUT_ITEMALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_native, LAYOUT_ITEMBOTTOMNATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_list, LAYOUT_ITEMCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cover_picker, LAYOUT_ITEMCOVERPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_priview2, LAYOUT_ITEMEDITPRIVIEW2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_font_layout, LAYOUT_ITEMFONTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_project, LAYOUT_ITEMHOMEPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_music_pick, LAYOUT_ITEMMUSICPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quotes_list, LAYOUT_ITEMQUOTESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ratio_image_layout, LAYOUT_ITEMRATIOIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ratio_image_text_layout, LAYOUT_ITEMRATIOIMAGETEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ratio_text_layout, LAYOUT_ITEMRATIOTEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_save_quotes_list, LAYOUT_ITEMSAVEQUOTESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_video, LAYOUT_ITEMUSERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_button, LAYOUT_LAYOUTIMAGEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_whats_app_status_horizontal, LAYOUT_LISTITEMWHATSAPPSTATUSHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quick_view_load_more, LAYOUT_QUICKVIEWLOADMORE);
  }

  /**
   * Builds a new list on every call, and its capacity of 1 matches the single mapper added. That
   * mapper is the androidx library's own DataBinderMapperImpl from baseAdapters, written with its
   * full name because it has the same simple name as this class.
   */
  @Override
  public List<gv0> a() {
    ArrayList<gv0> result = new ArrayList<gv0>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null when layoutId is not one of the 22 layouts here, because the lookup then yields
   * 0; for a known layout it returns a binding or throws. For example, R.layout.item_album looks
   * up to 6, the view's tag must then equal layout/item_album_0 exactly, and an ItemAlbumBinding
   * is built from component and view; any other tag throws IllegalArgumentException naming the tag
   * received.
   */
  @Override
  public ViewDataBinding b(hv0 component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an unknown layoutId with an untagged view still
      // returns null instead of throwing. A missing tag throws a plain RuntimeException, not the
      // IllegalArgumentException used for a wrong tag value.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Every value above 0 that the lookup can return is one of the
      // 22 constants, each with its own case, so control leaves the switch only if a constant is
      // put without a case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYUSERPROFILE: {
          // equals is called on the literal, so a tag that is not a String just fails the test and
          // reaches the throw.
          if("layout/activity_user_profile_0".equals(tag)) {
            return new ActivityUserProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTCARD: {
          if("layout/content_card_0".equals(tag)) {
            return new ContentCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_card is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTCARD1: {
          if("layout/content_card1_0".equals(tag)) {
            return new ContentCard1Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_card1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIOPICKER: {
          if("layout/fragment_audio_picker_0".equals(tag)) {
            return new FragmentAudioPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALBUM: {
          if("layout/item_album_0".equals(tag)) {
            return new ItemAlbumBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTTOMNATIVE: {
          if("layout/item_bottom_native_0".equals(tag)) {
            return new ItemBottomNativeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_native is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYLIST: {
          if("layout/item_category_list_0".equals(tag)) {
            return new ItemCategoryListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOVERPICKER: {
          if("layout/item_cover_picker_0".equals(tag)) {
            return new ItemCoverPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cover_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEDITPRIVIEW2: {
          if("layout/item_edit_priview2_0".equals(tag)) {
            return new ItemEditPriview2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_priview2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFONTLAYOUT: {
          if("layout/item_font_layout_0".equals(tag)) {
            return new ItemFontLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_font_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEPROJECT: {
          if("layout/item_home_project_0".equals(tag)) {
            return new ItemHomeProjectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_project is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMUSICPICK: {
          if("layout/item_music_pick_0".equals(tag)) {
            return new ItemMusicPickBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_music_pick is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUOTESLIST: {
          if("layout/item_quotes_list_0".equals(tag)) {
            return new ItemQuotesListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quotes_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRATIOIMAGELAYOUT: {
          if("layout/item_ratio_image_layout_0".equals(tag)) {
            return new ItemRatioImageLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ratio_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRATIOIMAGETEXTLAYOUT: {
          if("layout/item_ratio_image_text_layout_0".equals(tag)) {
            return new ItemRatioImageTextLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ratio_image_text_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRATIOTEXTLAYOUT: {
          if("layout/item_ratio_text_layout_0".equals(tag)) {
            return new ItemRatioTextLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ratio_text_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAVEQUOTESLIST: {
          if("layout/item_save_quotes_list_0".equals(tag)) {
            return new ItemSaveQuotesListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_save_quotes_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERVIDEO: {
          if("layout/item_user_video_0".equals(tag)) {
            return new ItemUserVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMAGEBUTTON: {
          if("layout/layout_image_button_0".equals(tag)) {
            return new LayoutImageButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_image_button is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMWHATSAPPSTATUSHORIZONTAL: {
          if("layout/list_item_whats_app_status_horizontal_0".equals(tag)) {
            return new ListItemWhatsAppStatusHorizontalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_whats_app_status_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_QUICKVIEWLOADMORE: {
          if("layout/quick_view_load_more_0".equals(tag)) {
            return new QuickViewLoadMoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for quick_view_load_more is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * A null or empty array returns null at once. For a known layout, a first view without a tag
   * throws RuntimeException. In every other case, including a first view with the right tag, the
   * method returns null, because no layout here has a case for several views.
   */
  @Override
  public ViewDataBinding c(hv0 component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag string back to its R.layout id, and returns 0 for a null tag or a tag not in sKeys.
   * For example, layout/fragment_main_0 gives R.layout.fragment_main, while layout/fragment_main_1
   * gives 0 because only the stored strings match.
   */
  @Override
  public int d(String tag) {
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null check, so an unknown tag cannot cause a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Being abstract, it cannot be instantiated and serves only to hold sKeys. Its static block runs
   * when the class is first used, which in this code is in d.
   */
  public abstract static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that b compares against, and each value is an R.layout id
     * that is also a key of INTERNAL_LAYOUT_ID_LOOKUP, so a nonzero result from d can be passed
     * straight to b as layoutId.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      sKeys.put("layout/activity_user_profile_0", R.layout.activity_user_profile);
      sKeys.put("layout/content_card_0", R.layout.content_card);
      sKeys.put("layout/content_card1_0", R.layout.content_card1);
      sKeys.put("layout/fragment_audio_picker_0", R.layout.fragment_audio_picker);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/item_album_0", R.layout.item_album);
      sKeys.put("layout/item_bottom_native_0", R.layout.item_bottom_native);
      sKeys.put("layout/item_category_list_0", R.layout.item_category_list);
      sKeys.put("layout/item_cover_picker_0", R.layout.item_cover_picker);
      sKeys.put("layout/item_edit_priview2_0", R.layout.item_edit_priview2);
      sKeys.put("layout/item_font_layout_0", R.layout.item_font_layout);
      sKeys.put("layout/item_home_project_0", R.layout.item_home_project);
      sKeys.put("layout/item_music_pick_0", R.layout.item_music_pick);
      sKeys.put("layout/item_quotes_list_0", R.layout.item_quotes_list);
      sKeys.put("layout/item_ratio_image_layout_0", R.layout.item_ratio_image_layout);
      sKeys.put("layout/item_ratio_image_text_layout_0", R.layout.item_ratio_image_text_layout);
      sKeys.put("layout/item_ratio_text_layout_0", R.layout.item_ratio_text_layout);
      sKeys.put("layout/item_save_quotes_list_0", R.layout.item_save_quotes_list);
      sKeys.put("layout/item_user_video_0", R.layout.item_user_video);
      sKeys.put("layout/layout_image_button_0", R.layout.layout_image_button);
      sKeys.put("layout/list_item_whats_app_status_horizontal_0", R.layout.list_item_whats_app_status_horizontal);
      sKeys.put("layout/quick_view_load_more_0", R.layout.quick_view_load_more);
    }
  }
}
