/*
 * Binds the dialog_no_longer layout. inflate finds four required children by ID in order and sends
 * the first absent one to Errors.fail. When all four are present, it builds a binding that exposes
 * the root FrameLayout, the exit button and the message text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import errors.Errors;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class NoLongerDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton exitButton;

  @NonNull
  public final TextView messageText;

  /**
   * Field names differ from the layout IDs: mbtnExit becomes exitButton and txtMessage becomes
   * messageText.
   */
  private NoLongerDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout lView, @NonNull LottieAnimationView lottieAnimation,
      @NonNull AppCompatButton mbtnExit, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.exitButton = mbtnExit;
    this.messageText = txtMessage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  public static NoLongerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_no_longer, null, false);
    int id;
    missingId: {
      // lView and lottieAnimation are checked like the other views, so removing either one from
      // the layout makes inflate fail.
      id = R.id.lView;
      ConstraintLayout lView = (ConstraintLayout) ViewBindings.findChildViewById(id, rootView);
      if (lView == null) {
        break missingId;
      }

      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation =
          (LottieAnimationView) ViewBindings.findChildViewById(id, rootView);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.mbtnExit;
      AppCompatButton mbtnExit = (AppCompatButton) ViewBindings.findChildViewById(id, rootView);
      if (mbtnExit == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (txtMessage == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout for this cast to succeed.
      return new NoLongerDialogBinding((FrameLayout) rootView, lView, lottieAnimation, mbtnExit,
          txtMessage);
    }
    // Example: if the first three checks pass but txtMessage is absent, id still holds
    // R.id.txtMessage and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
