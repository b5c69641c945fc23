/*
 * Builds the full-screen status screen's view tree and binds it. inflate creates the tree and
 * looks up eleven required children by id, in a fixed order. It hands all of them to the private
 * constructor, which keeps the root and six children as public final fields. The first lookup that
 * returns null leaves the labeled block and goes to a shared error path, which names that id and
 * returns null. Because of this, a constructed binding has only ever received views whose lookups
 * all succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import util.Errors;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewLookup;


/**
 * A view binding class for the layout {@code activity_whatsapp_full_screen_status.xml}.
 */
public final class WhatsappFullScreenBinding implements ViewBinding {
  /** The root view of {@code activity_whatsapp_full_screen_status.xml}. */
  public final ConstraintLayout root;

  public final ConstraintLayout clDownload;

  public final ConstraintLayout clShareOption;

  public final ConstraintLayout clWhatsappShare;

  public final Toolbar toolbar;

  public final TextView txtTitle;

  public final ViewPager2 viewPager;

  /**
   * Called only from inflate, after all eleven lookups have passed. The arguments come in lookup
   * order, with the cast root first.
   */
  private WhatsappFullScreenBinding(ConstraintLayout root, LinearLayout bannerContainer,
      ConstraintLayout clDownload, ConstraintLayout clShare, ConstraintLayout clShareOption,
      ConstraintLayout clWhatsappShare, AppCompatImageView imgSaveWhatsAppVideoStatus,
      AppCompatImageView imgShareVideoStatus, AppCompatImageView imgShareWhatsappVideoStatus,
      Toolbar toolbar, TextView txtTitle, ViewPager2 viewPager) {
    this.root = root;
    this.clDownload = clDownload;
    this.clShareOption = clShareOption;
    this.clWhatsappShare = clWhatsappShare;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
    this.viewPager = viewPager;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /** Inflates the layout without a parent and binds its views; null if a required view is missing. */
  public static WhatsappFullScreenBinding inflate(LayoutInflater inflater) {
    // A null parent gives the root's XML layout attributes no parent to build LayoutParams
    // against, and attachToRoot false leaves the view detached.
    View rootView = inflater.inflate(R.layout.activity_whatsapp_full_screen_status, null, false);
    // Declared outside the labeled block so the error path after it can still read the id of the
    // last lookup tried.
    int id;
    // Each break skips the rest of this block, including its return, and lands on the error path
    // below. The block cannot complete normally because it ends in a return.
    missingId: {
      // id is set before each lookup, which keeps the error message accurate. For example, if
      // clShare is absent, id still holds R.id.clShare when that break runs, so getResourceName
      // reports clShare's name.
      id = R.id.banner_container;
      LinearLayout bannerContainer = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.clDownload;
      ConstraintLayout clDownload = (ConstraintLayout) ViewLookup.findChildViewById(id, rootView);
      if (clDownload == null) {
        break missingId;
      }

      id = R.id.clShare;
      ConstraintLayout clShare = (ConstraintLayout) ViewLookup.findChildViewById(id, rootView);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.clShareOption;
      ConstraintLayout clShareOption = (ConstraintLayout) ViewLookup.findChildViewById(id, rootView);
      if (clShareOption == null) {
        break missingId;
      }

      id = R.id.clWhatsappShare;
      ConstraintLayout clWhatsappShare = (ConstraintLayout) ViewLookup.findChildViewById(id, rootView);
      if (clWhatsappShare == null) {
        break missingId;
      }

      id = R.id.imgSaveWhatsAppVideoStatus;
      AppCompatImageView imgSaveWhatsAppVideoStatus = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (imgSaveWhatsAppVideoStatus == null) {
        break missingId;
      }

      id = R.id.imgShareVideoStatus;
      AppCompatImageView imgShareVideoStatus = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (imgShareVideoStatus == null) {
        break missingId;
      }

      id = R.id.imgShareWhatsappVideoStatus;
      AppCompatImageView imgShareWhatsappVideoStatus = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (imgShareWhatsappVideoStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewLookup.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewLookup.findChildViewById(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // This cast requires the layout's top element to be a ConstraintLayout. A child found with
      // an unexpected class throws ClassCastException at its own cast instead of taking the
      // missing-view path.
      return new WhatsappFullScreenBinding((ConstraintLayout) rootView, bannerContainer,
          clDownload, clShare, clShareOption, clWhatsappShare, imgSaveWhatsAppVideoStatus,
          imgShareVideoStatus, imgShareWhatsappVideoStatus, toolbar, txtTitle, viewPager);
    }
    // Reached only through a break, so id is the resource id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
