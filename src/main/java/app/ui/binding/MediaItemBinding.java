/*
 * Binds typed, final references to the children of an item view the caller has already inflated.
 * bind looks up three children in order; at the first null lookup it reports that id's resource
 * name through Errors.report and returns null. The root itself must be a PreviewFrameLayout and
 * fills both rootView and progressBar, so those two fields refer to the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.core.base.lib.ui.PreviewFrameLayout;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.AssetImageView;
import errors.Errors;
import views.ChildViews;
import androidx.viewbinding.ViewBinding;


public final class MediaItemBinding implements ViewBinding {
   @NonNull
   public final PreviewFrameLayout rootView;

   @NonNull
   public final AssetImageView assetImage;

   @NonNull
   public final AppCompatImageView thumb;

   @NonNull
   public final TextView durationText;

   @NonNull
   public final PreviewFrameLayout progressBar;

   /**
    * Parameter-to-field mapping: icCrop becomes assetImage, imageView becomes thumb, ivVideoDur
    * becomes durationText and previewFrameLayout becomes progressBar.
    */
   private MediaItemBinding(@NonNull PreviewFrameLayout rootView, @NonNull AssetImageView icCrop,
       @NonNull AppCompatImageView imageView, @NonNull TextView ivVideoDur,
       @NonNull PreviewFrameLayout previewFrameLayout) {
     this.rootView = rootView;
     this.assetImage = icCrop;
     this.thumb = imageView;
     this.durationText = ivVideoDur;
     this.progressBar = previewFrameLayout;
   }

   @Override
   @NonNull
   public final View getRoot() {
     return rootView;
   }

   /**
    * Creates no views. It only searches the given view, so the view must already contain the three
    * ids.
    */
   public static MediaItemBinding bind(@NonNull View rootView) {
     // Look up each required child view; on the first missing one, report its id.
     int id;
     missingId: {
       id = R.id.icCrop;
       AssetImageView icCrop = (AssetImageView) ChildViews.findChildById(id, rootView);
       if (icCrop == null) {
         break missingId;
       }

       id = R.id.imageView;
       AppCompatImageView imageView = (AppCompatImageView) ChildViews.findChildById(id, rootView);
       if (imageView == null) {
         break missingId;
       }

       id = R.id.ivVideoDur;
       TextView ivVideoDur = (TextView) ChildViews.findChildById(id, rootView);
       if (ivVideoDur == null) {
         break missingId;
       }

       // This value comes from casting the root, not from a lookup, so it can never trigger the
       // missing-id report. A root of another type throws ClassCastException here.
       PreviewFrameLayout previewFrameLayout = (PreviewFrameLayout) rootView;

       return new MediaItemBinding((PreviewFrameLayout) rootView, icCrop, imageView, ivVideoDur,
           previewFrameLayout);
     }
     // id still holds the last id tried, which is the one whose lookup returned null.
     String missingId = rootView.getResources().getResourceName(id);
     Errors.report("Missing required view with ID: ".concat(missingId));
     return null;
   }
}
