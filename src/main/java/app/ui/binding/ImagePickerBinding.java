/*
 * Inflates the image picker screen's layout and holds typed, final references to its child views.
 * inflate builds the view tree without a parent, then looks up eleven required children in a fixed
 * order through ChildViews.findChildById. It stops at the first lookup that returns null, passes
 * that id's resource name to Errors.report and returns null. Only when every lookup succeeds does
 * it call the private constructor, so a binding can be obtained only through inflate. getRoot then
 * hands back the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import errors.Errors;
import views.ChildViews;
import androidx.viewbinding.ViewBinding;


public final class ImagePickerBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final AppCompatButton confirmButton;

   @NonNull
   public final TextView importInfoText;

   @NonNull
   public final ViewPager2 mediaViewPager;

   @NonNull
   public final LinearLayout rlAlbumBottomBar;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final TabLayout tabLayout;

   @NonNull
   public final Toolbar toolbar;

   @NonNull
   public final TextView emptyView;

   @NonNull
   public final TextView txtTitle;

   /**
    * Parameter names differ from field names: btnNext is stored as confirmButton, rvCheckedMedia
    * as recyclerView and tvMediaHint as emptyView. Each field is assigned exactly once here.
    */
   private ImagePickerBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
       @NonNull AppCompatButton btnNext, @NonNull TextView importInfoText,
       @NonNull ViewPager2 mediaViewPager, @NonNull LinearLayout rlAlbumBottomBar,
       @NonNull RecyclerView rvCheckedMedia, @NonNull TabLayout tabLayout,
       @NonNull Toolbar toolbar, @NonNull TextView tvMediaHint, @NonNull TextView txtMediaCount,
       @NonNull TextView txtTitle) {
     this.rootView = rootView;
     this.confirmButton = btnNext;
     this.importInfoText = importInfoText;
     this.mediaViewPager = mediaViewPager;
     this.rlAlbumBottomBar = rlAlbumBottomBar;
     this.recyclerView = rvCheckedMedia;
     this.tabLayout = tabLayout;
     this.toolbar = toolbar;
     this.emptyView = tvMediaHint;
     this.txtTitle = txtTitle;
   }

   @Override
   @NonNull
   public final View getRoot() {
     return rootView;
   }

   /**
    * Passing a null parent with attachToRoot false leaves the root detached, so the caller must
    * add getRoot() to its own hierarchy. A missing child yields null rather than an exception, so
    * callers must check the result.
    */
   public static ImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
     View rootView = inflater.inflate(R.layout.activity_image_picker, null, false);
     // Look up each required child view; on the first missing one, report its id.
     int id;
     // Each break skips the constructor call and jumps to the error path below. Because id is
     // assigned just before each lookup, it still holds the id that failed; for example, a missing
     // toolbar leaves id equal to R.id.toolbar.
     missingId: {
       id = R.id.appBarLayout;
       // The cast runs only on a non-null result; a view found under this id but of another type
       // throws ClassCastException instead of being reported.
       AppBarLayout appBarLayout = (AppBarLayout) ChildViews.findChildById(id, rootView);
       if (appBarLayout == null) {
         break missingId;
       }

       id = R.id.btnNext;
       AppCompatButton btnNext = (AppCompatButton) ChildViews.findChildById(id, rootView);
       if (btnNext == null) {
         break missingId;
       }

       id = R.id.import_info_text;
       TextView importInfoText = (TextView) ChildViews.findChildById(id, rootView);
       if (importInfoText == null) {
         break missingId;
       }

       id = R.id.mediaViewPager;
       ViewPager2 mediaViewPager = (ViewPager2) ChildViews.findChildById(id, rootView);
       if (mediaViewPager == null) {
         break missingId;
       }

       id = R.id.rlAlbumBottomBar;
       LinearLayout rlAlbumBottomBar = (LinearLayout) ChildViews.findChildById(id, rootView);
       if (rlAlbumBottomBar == null) {
         break missingId;
       }

       id = R.id.rvCheckedMedia;
       RecyclerView rvCheckedMedia = (RecyclerView) ChildViews.findChildById(id, rootView);
       if (rvCheckedMedia == null) {
         break missingId;
       }

       id = R.id.tabLayout;
       TabLayout tabLayout = (TabLayout) ChildViews.findChildById(id, rootView);
       if (tabLayout == null) {
         break missingId;
       }

       id = R.id.toolbar;
       Toolbar toolbar = (Toolbar) ChildViews.findChildById(id, rootView);
       if (toolbar == null) {
         break missingId;
       }

       id = R.id.tv_media_hint;
       TextView tvMediaHint = (TextView) ChildViews.findChildById(id, rootView);
       if (tvMediaHint == null) {
         break missingId;
       }

       id = R.id.txtMediaCount;
       TextView txtMediaCount = (TextView) ChildViews.findChildById(id, rootView);
       if (txtMediaCount == null) {
         break missingId;
       }

       id = R.id.txtTitle;
       TextView txtTitle = (TextView) ChildViews.findChildById(id, rootView);
       if (txtTitle == null) {
         break missingId;
       }

       // This cast assumes the inflated layout's root is a ConstraintLayout; any other root type
       // throws ClassCastException here.
       return new ImagePickerBinding((ConstraintLayout) rootView, appBarLayout, btnNext,
           importInfoText, mediaViewPager, rlAlbumBottomBar, rvCheckedMedia, tabLayout, toolbar,
           tvMediaHint, txtMediaCount, txtTitle);
     }
     // getResourceName turns the numeric id into its readable package:type/entry form for the
     // report.
     String missingId = rootView.getResources().getResourceName(id);
     Errors.report("Missing required view with ID: ".concat(missingId));
     // Null is returned only after the report, and only on this path.
     return null;
   }
}
