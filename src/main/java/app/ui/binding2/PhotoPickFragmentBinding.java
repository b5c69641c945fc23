/*
 * Binds a root FrameLayout and its child layouts, Lottie animations, a RecyclerView and text views
 * into one object. inflate builds the view tree and checks that sixteen child ids are present, in
 * a fixed order. It passes the found views to the private constructor, which keeps twelve views,
 * root included, as final fields. If any lookup fails, an exception naming the missing id is
 * thrown instead of returning a binding, so a caller holding an instance can rely on every field
 * being non-null.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dralatro.particle.ly.lyrical.status.maker.R;

public final class PhotoPickFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final LottieAnimationView errorAnimation;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * Holds the same object as rootView; inflate assigns the root itself here rather than looking up
   * a child.
   */
  @NonNull
  public final FrameLayout listLayout;

  @NonNull
  public final FrameLayout noDataLayout;

  @NonNull
  public final LottieAnimationView noDataAnimation;

  @NonNull
  public final LinearLayout noInternetLayout;

  @NonNull
  public final LottieAnimationView noInternetAnimation;

  @NonNull
  public final RecyclerView photoList;

  /**
   * Parameters are positional, and listLayout comes before contentLayout, unlike the field order;
   * both are FrameLayout, so swapping them at the call site would still compile but bind the wrong
   * views. The six TextView parameters get no field.
   */
  private PhotoPickFragmentBinding(@NonNull final FrameLayout rootView,
      @NonNull final LinearLayout errorLayout, @NonNull final LottieAnimationView errorAnimation,
      @NonNull final FrameLayout loadingLayout, @NonNull final FrameLayout listLayout,
      @NonNull final FrameLayout contentLayout, @NonNull final LottieAnimationView loadingAnimation,
      @NonNull final TextView ltext, @NonNull final FrameLayout noDataLayout,
      @NonNull final LinearLayout noInternetLayout,
      @NonNull final LottieAnimationView noInternetAnimation,
      @NonNull final LottieAnimationView noDataAnimation,
      @NonNull final RecyclerView photoList, @NonNull final TextView txterror,
      @NonNull final TextView txterrorDesc, @NonNull final TextView txtnc,
      @NonNull final TextView txtncDesc, @NonNull final TextView txtnd) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.errorAnimation = errorAnimation;
    this.loadingLayout = loadingLayout;
    this.loadingAnimation = loadingAnimation;
    this.contentLayout = contentLayout;
    this.listLayout = listLayout;
    this.noDataLayout = noDataLayout;
    this.noDataAnimation = noDataAnimation;
    this.noInternetLayout = noInternetLayout;
    this.noInternetAnimation = noInternetAnimation;
    this.photoList = photoList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent so LayoutInflater can build the root's LayoutParams from it, but
   * always with attachToRoot false, then adds the root by hand when attachToParent is true. With
   * attachToParent true, parent must be non-null, since addView is called on it.
   */
  public static PhotoPickFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View rootView = inflater.inflate(R.layout.fragment_photo_pick, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order below and stop at the first missing view; for example, if both
    // niView and txtnd were absent, the message would name niView, because it is checked first.
    missingId: {
      id = R.id.eView;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, R.id.eView);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorLottieAnimation;
      LottieAnimationView errorAnimation = ViewBindings.findChildViewById(rootView, R.id.errorLottieAnimation);
      if (errorAnimation == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, R.id.flLoading);
      if (loadingLayout == null) {
        break missingId;
      }

      // This cast runs after three lookups have succeeded, so a root that is not a FrameLayout
      // raises ClassCastException here before the remaining ids are checked. No id is assigned
      // because nothing is looked up.
      FrameLayout listLayout = (FrameLayout) rootView;

      id = R.id.lView;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.lView);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.lottieAnimation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, R.id.lottieAnimation);
      if (loadingAnimation == null) {
        break missingId;
      }

      // ltext and the text views below must exist for inflate to succeed, even though the binding
      // exposes no field for them.
      id = R.id.ltext;
      TextView ltext = ViewBindings.findChildViewById(rootView, R.id.ltext);
      if (ltext == null) {
        break missingId;
      }

      id = R.id.nView;
      FrameLayout noDataLayout = ViewBindings.findChildViewById(rootView, R.id.nView);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.niView;
      LinearLayout noInternetLayout = ViewBindings.findChildViewById(rootView, R.id.niView);
      if (noInternetLayout == null) {
        break missingId;
      }

      id = R.id.noInternetLottieAnimation;
      LottieAnimationView noInternetAnimation = ViewBindings.findChildViewById(rootView, R.id.noInternetLottieAnimation);
      if (noInternetAnimation == null) {
        break missingId;
      }

      id = R.id.nodataLottieAnimation;
      LottieAnimationView noDataAnimation = ViewBindings.findChildViewById(rootView, R.id.nodataLottieAnimation);
      if (noDataAnimation == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView photoList = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.txterror;
      TextView txterror = ViewBindings.findChildViewById(rootView, R.id.txterror);
      if (txterror == null) {
        break missingId;
      }

      id = R.id.txterrorDesc;
      TextView txterrorDesc = ViewBindings.findChildViewById(rootView, R.id.txterrorDesc);
      if (txterrorDesc == null) {
        break missingId;
      }

      id = R.id.txtnc;
      TextView txtnc = ViewBindings.findChildViewById(rootView, R.id.txtnc);
      if (txtnc == null) {
        break missingId;
      }

      id = R.id.txtnc_desc;
      TextView txtncDesc = ViewBindings.findChildViewById(rootView, R.id.txtnc_desc);
      if (txtncDesc == null) {
        break missingId;
      }

      id = R.id.txtnd;
      TextView txtnd = ViewBindings.findChildViewById(rootView, R.id.txtnd);
      if (txtnd == null) {
        break missingId;
      }

      return new PhotoPickFragmentBinding((FrameLayout) rootView, errorLayout, errorAnimation,
          loadingLayout, listLayout, contentLayout, loadingAnimation, ltext, noDataLayout,
          noInternetLayout, noInternetAnimation, noDataAnimation, photoList, txterror, txterrorDesc,
          txtnc, txtncDesc, txtnd);
    }
    // Reached only through a break above; getResourceName gives the full package:type/entry name,
    // so the message identifies the missing id exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
