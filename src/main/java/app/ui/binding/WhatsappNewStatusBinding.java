/*
 * Inflates the new-status fragment layout against a parent and binds five required children to
 * public final fields: a grant button, a list, a refresh wrapper and two text views. The lookups
 * run in a fixed order inside a labeled block. The first null result breaks out to an error path,
 * which reports that view's resource name and then returns null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import util.Errors;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewLookup;


/**
 * A view binding class for the layout {@code fragment_whatsapp_new_status.xml}.
 */
public final class WhatsappNewStatusBinding implements ViewBinding {
  /** The root view of {@code fragment_whatsapp_new_status.xml}. */
  public final FrameLayout root;

  /**
   * Field names differ from their ids: grantButton is btnGrantP, recyclerView is
   * recyclerNewStatus, swipeRefresh is swipeToRefreshStatus, storagePermText is tvStorPerm, and
   * errorText is txtError.
   */
  public final AppCompatButton grantButton;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView storagePermText;

  public final TextView errorText;

  private WhatsappNewStatusBinding(FrameLayout root, AppCompatButton grantButton,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, TextView storagePermText,
      TextView errorText) {
    this.root = root;
    this.grantButton = grantButton;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.storagePermText = storagePermText;
    this.errorText = errorText;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /** Inflates the layout against the parent without attaching; null if a required view is missing. */
  public static WhatsappNewStatusBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The parent is used to build LayoutParams for the root from its XML attributes. Because
    // attachToRoot is false, the view is not added to the parent, and the caller must attach it.
    View rootView = inflater.inflate(R.layout.fragment_whatsapp_new_status, parent, false);
    int id;
    missingId: {
      // id is updated before every lookup, so a break leaves it naming the view that was not
      // found. For example, it holds R.id.swipeToRefreshStatus if that lookup returned null.
      id = R.id.btnGrantP;
      AppCompatButton grantButton = (AppCompatButton) ViewLookup.findChildViewById(id, rootView);
      if (grantButton == null) {
        break missingId;
      }

      id = R.id.recyclerNewStatus;
      RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeToRefreshStatus;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewLookup.findChildViewById(id, rootView);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvStorPerm;
      TextView storagePermText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (storagePermText == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView errorText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (errorText == null) {
        break missingId;
      }

      // This cast requires the layout's top element to be a FrameLayout. A child of an unexpected
      // class fails earlier, at its own cast.
      return new WhatsappNewStatusBinding((FrameLayout) rootView, grantButton, recyclerView,
          swipeRefresh, storagePermText, errorText);
    }
    // Reached only through a break from the block above, so id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
