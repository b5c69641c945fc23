/*
 * Inflates the report dialog layout and checks that twelve child views are present: a send button,
 * two text inputs, a close icon, a radio group, three radio buttons, a title and three plain
 * views. It stops at the first one that is absent, in the order the checks are written. The close
 * icon, send button, radio group, both inputs and the three plain views are exposed as public
 * fields beside the root. The three radio buttons and the title are verified but not stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;


import com.dralatro.particle.ly.lyrical.status.maker.R;
import bindings.RootBinding;
import bindings.ViewLookup;
import errors.Errors;

public final class ReportDialogBinding implements RootBinding {

  public final LinearLayout rootView;

  public final AppCompatButton btnSendReport;

  public final EditText edtMessageReport;

  public final EditText edtMessageReport1;

  public final AppCompatImageView ivClose;

  /**
   * Only the group is stored; which option is selected can be read through the group's checked
   * button ID rather than through the individual buttons.
   */
  public final RadioGroup radioGroupReport;

  public final View viewGrpReport;

  public final View viewMessageReport;

  public final View viewMessageReport1;

  /**
   * The rbCopyRight, rbOther, rbSexual and tvTitle parameters are accepted but not assigned, so
   * the binding gives no direct access to them.
   */
  private ReportDialogBinding(LinearLayout rootView,
      AppCompatButton btnSendReport, EditText edtMessageReport,
      EditText edtMessageReport1, AppCompatImageView ivClose,
      RadioGroup radioGroupReport, RadioButton rbCopyRight,
      RadioButton rbOther, RadioButton rbSexual, TextView tvTitle,
      View viewGrpReport, View viewMessageReport,
      View viewMessageReport1) {
    this.rootView = rootView;
    this.btnSendReport = btnSendReport;
    this.edtMessageReport = edtMessageReport;
    this.edtMessageReport1 = edtMessageReport1;
    this.ivClose = ivClose;
    this.radioGroupReport = radioGroupReport;
    this.viewGrpReport = viewGrpReport;
    this.viewMessageReport = viewMessageReport;
    this.viewMessageReport1 = viewMessageReport1;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  // Returns null after reporting the first required child view that is missing.
  public static ReportDialogBinding inflate(LayoutInflater inflater) {
    // With no parent and attachToRoot false, the returned root is detached and must be added to a
    // hierarchy by the caller.
    View rootView = inflater.inflate(R.layout.dialog_report, null, false);
    int id;
    // Lookups run in the order written, and id is updated before each one, so a break leaves it on
    // the failing view. If only viewMessageReport1 is missing, all eleven earlier checks pass and
    // that ID alone is reported.
    missingId: {
      id = R.id.btnSendReport;
      AppCompatButton btnSendReport = (AppCompatButton) ViewLookup.findChildViewById(id, rootView);
      if (btnSendReport == null) {
        break missingId;
      }

      id = R.id.edtMessageReport;
      EditText edtMessageReport = (EditText) ViewLookup.findChildViewById(id, rootView);
      if (edtMessageReport == null) {
        break missingId;
      }

      id = R.id.edtMessageReport1;
      EditText edtMessageReport1 = (EditText) ViewLookup.findChildViewById(id, rootView);
      if (edtMessageReport1 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.radioGroupReport;
      RadioGroup radioGroupReport = (RadioGroup) ViewLookup.findChildViewById(id, rootView);
      if (radioGroupReport == null) {
        break missingId;
      }

      id = R.id.rbCopyRight;
      RadioButton rbCopyRight = (RadioButton) ViewLookup.findChildViewById(id, rootView);
      if (rbCopyRight == null) {
        break missingId;
      }

      id = R.id.rbOther;
      RadioButton rbOther = (RadioButton) ViewLookup.findChildViewById(id, rootView);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rbSexual;
      RadioButton rbSexual = (RadioButton) ViewLookup.findChildViewById(id, rootView);
      if (rbSexual == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewGrpReport;
      // The three plain views are fetched without a cast, so their concrete type in the layout can
      // be any View subclass.
      View viewGrpReport = ViewLookup.findChildViewById(id, rootView);
      if (viewGrpReport == null) {
        break missingId;
      }

      id = R.id.viewMessageReport;
      View viewMessageReport = ViewLookup.findChildViewById(id, rootView);
      if (viewMessageReport == null) {
        break missingId;
      }

      id = R.id.viewMessageReport1;
      View viewMessageReport1 = ViewLookup.findChildViewById(id, rootView);
      if (viewMessageReport1 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a LinearLayout fails
      // with ClassCastException here, not with the missing-view report.
      return new ReportDialogBinding((LinearLayout) rootView, btnSendReport, edtMessageReport,
          edtMessageReport1, ivClose, radioGroupReport, rbCopyRight, rbOther, rbSexual, tvTitle,
          viewGrpReport, viewMessageReport, viewMessageReport1);
    }
    // The message uses the entry's package-qualified name instead of the bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
