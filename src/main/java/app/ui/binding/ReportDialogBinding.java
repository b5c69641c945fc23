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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Stores nine views; the title and the three radio buttons must exist at inflation but are not
 * stored.
 */
public final class ReportDialogBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final AppCompatButton btnSendReport;

  public final EditText edtMessageReport;

  public final EditText edtMessageReport1;

  public final AppCompatImageView ivClose;

  public final RadioGroup radioGroupReport;

  public final View viewGrpReport;

  public final View viewMessageReport;

  public final View viewMessageReport1;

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

  // Throws, naming the first required child view that is missing.
  public static ReportDialogBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root element's layout attributes produce no LayoutParams until
    // the caller attaches it.
    View rootView = inflater.inflate(R.layout.dialog_report, null, false);
    // Updated before every lookup so that, after a break, it names the child that was not found.
    int id;
    missingId: {
      id = R.id.btnSendReport;
      AppCompatButton btnSendReport = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSendReport == null) {
        break missingId;
      }

      id = R.id.edtMessageReport;
      EditText edtMessageReport = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edtMessageReport == null) {
        break missingId;
      }

      id = R.id.edtMessageReport1;
      EditText edtMessageReport1 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edtMessageReport1 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.radioGroupReport;
      RadioGroup radioGroupReport = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroupReport == null) {
        break missingId;
      }

      // Each radio button must exist even though only radioGroupReport is kept; one missing button
      // fails the whole inflate.
      id = R.id.rbCopyRight;
      RadioButton rbCopyRight = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbCopyRight == null) {
        break missingId;
      }

      id = R.id.rbOther;
      RadioButton rbOther = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rbSexual;
      RadioButton rbSexual = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbSexual == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewGrpReport;
      // The three view* slots take any View subtype, so no cast can fail for them.
      View viewGrpReport = ViewBindings.findChildViewById(rootView, id);
      if (viewGrpReport == null) {
        break missingId;
      }

      id = R.id.viewMessageReport;
      View viewMessageReport = ViewBindings.findChildViewById(rootView, id);
      if (viewMessageReport == null) {
        break missingId;
      }

      id = R.id.viewMessageReport1;
      View viewMessageReport1 = ViewBindings.findChildViewById(rootView, id);
      if (viewMessageReport1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type throws ClassCastException instead of
      // producing a missing-view report.
      return new ReportDialogBinding((LinearLayout) rootView, btnSendReport, edtMessageReport,
          edtMessageReport1, ivClose, radioGroupReport, rbCopyRight, rbOther, rbSexual, tvTitle,
          viewGrpReport, viewMessageReport, viewMessageReport1);
    }
    // Reached only through a break; the message names the resource in "package:type/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
