/*
 * Handles the two buttons of the template report dialog, picked by the action code given at
 * construction: code 0 only dismisses the dialog, and any other code validates and submits a
 * report. Submission reads the checked radio button, the trimmed message and email fields and the
 * dialog's template id, and rejects the first missing or malformed input with a toast or a field
 * error. With a network, a row for the template id in the local TVR table blocks a repeat report.
 * Otherwise the id is stored, an analytics event and confirmations are shown and a JSON report is
 * posted. The message field and radio selection are then cleared and the dialog is cancelled.
 */
package app.editor.dialogs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.Toast;

import logging.CrashLogger;
import analytics.ShareAnalytics;
import app.ui.binding.ReportDialogBinding;
import app.ads4.ViewDatabase;
import app.connectivity.UiHelpersKt;
import app.net.request2.TemplateClient;
import kotlin.text.StringsKt;
import app.callback.ViewUtils;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class ReportClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick: 0 dismisses, and every other value runs the submit path.
     */
    public final int action;
    public final TemplateNameDialog dialog;

    public ReportClickListener(TemplateNameDialog templateNameDialog, int i) {
        this.action = i;
        this.dialog = templateNameDialog;
    }

    @Override
    public final void onClick(View it) {

        switch (action) {

            case 0:
                dialog.dismiss();
                return;

            default:

                ReportDialogBinding report = dialog.getBinding();
                BaseActivity activity = dialog.activity;

                // Returns -1 when no button in the group is checked, and no branch below then
                // changes reportTypeId.
                int selectedReportType = report.radioGroupReport.getCheckedRadioButtonId();

                // -1 means no report type is selected
                int reportTypeId = -1;

                // Each known button maps to a number from 1 to 3, but this number is only checked
                // against -1; the submitted type is the button's label text.
                if (selectedReportType == R.id.rbCopyRight)
                    reportTypeId = 1;
                else if (selectedReportType == R.id.rbSexual)
                    reportTypeId = 2;
                else if (selectedReportType == R.id.rbOther)
                    reportTypeId = 3;

                // Trimming first means a message made only of spaces counts as empty and fails the
                // check below.
                String msg = StringsKt.trim(report.edtMessageReport.getText().toString()).toString();

                String id = StringsKt.trim(report.edtMessageReport1.getText().toString()).toString();

                String currentKey = dialog.templateId;

                // The checks run in order and stop at the first failure, so each click shows one
                // error and the dialog stays open for correction.
                if (reportTypeId == -1) {

                    Toast.makeText(activity, "Please select any report type", Toast.LENGTH_SHORT).show();
                } else if (msg.length() == 0) {

                    dialog.getBinding().edtMessageReport.requestFocus();
                    dialog.getBinding().edtMessageReport.setError("Required");
                } else if (id.length() == 0) {
                    dialog.getBinding().edtMessageReport1.requestFocus();
                    dialog.getBinding().edtMessageReport1.setError("Required");
                } else if (!Pattern.compile("^[\\w.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", 2).matcher(id).matches()) {
                    dialog.getBinding().edtMessageReport1.requestFocus();
                    dialog.getBinding().edtMessageReport1.setError("Email address is not valid.");
                } else {

                    int selectedId = dialog.getBinding().radioGroupReport.getCheckedRadioButtonId();

                    RadioButton selectedRadioButton = (RadioButton) dialog.getDialog().findViewById(selectedId);
                    // String.valueOf turns a missing button into the text "null"; the checks above
                    // already require a checked button.
                    String reportType = String.valueOf(selectedRadioButton != null ? selectedRadioButton.getText() : null);

                    // The device entry avoids naming the maker twice: if the lowercased model
                    // contains the lowercased manufacturer, only the model is used, otherwise both
                    // appear; for model Pixel 7 and manufacturer google the check fails, so both
                    // parts are joined.
                    String reportSpecs = "Ver : 2.3.5\nOS : " + Build.VERSION.RELEASE + "\nDEVICE : " + (Build.MODEL.toLowerCase(Locale.getDefault()).contains(Build.MANUFACTURER.toLowerCase(Locale.getDefault())) ? ViewUtils.capitalize(Build.MODEL) : Build.MODEL + " " + ViewUtils.capitalize(Build.MANUFACTURER));

                    // The soft keyboard is hidden with the clicked view's window token before any
                    // toast or alert appears.
                    Object systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    ((InputMethodManager) systemService).hideSoftInputFromWindow(it.getWindowToken(), 0);

                    // Without a network nothing is stored or sent, yet the form is still reset and
                    // the dialog closed below.
                    if (activity.isNetworkAvailable()) {

                        SQLiteOpenHelper reportDb = (ViewDatabase) activity.getApp().getMUseWeakLazyValues().getValue();
                        // Stays false if the lookup throws, so a database error lets the report go
                        // on to the insert.
                        boolean alreadyReported = false;
                        try {
                            SQLiteDatabase readDb = reportDb.getWritableDatabase();
                            // Any row with this template id in TVR marks the template as reported
                            // earlier.
                            Cursor cursor = readDb != null
                                    ? readDb.rawQuery("SELECT * from TVR where tid = ?", new String[]{currentKey})
                                    : null;
                            if (cursor != null) {
                                int count = cursor.getCount();
                                cursor.close();
                                alreadyReported = count > 0;
                            }
                        } catch (Exception e) {
                            CrashLogger.log(e);
                        }

                        if (alreadyReported) {
                            UiHelpersKt.showToastOnUi(activity, "You have already reported.");
                        } else {
                            // The id is stored before the request is made, so a later click for
                            // the same template is blocked even if the post fails.
                            SQLiteDatabase writableDatabase = ((ViewDatabase) activity.getApp().getMUseWeakLazyValues().getValue()).getWritableDatabase();
                            ContentValues values = new ContentValues();
                            values.put("tid", currentKey);
                            writableDatabase.insert("TVR", null, values);
                            // The radio button label is the only value passed in the event's
                            // argument list besides the event itself.
                            ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.REPORT_SUBMIT, null, null, null, null, null, null, reportType, null, 382);
                            // The alert and toast are shown before the request is made, so the
                            // user sees success whatever the post returns.
                            UiHelpersKt.showAlertDialog(dialog.activity, "Thank for letting us know", "Your feedback is important in helping us keep the Clipora app safe and provide good stuff.", "OK", null, null, null, true);
                            UiHelpersKt.showToastOnUi(activity, "Report submit successfully.");
                            TemplateClient app3 = activity.getApp().getApiClient();
                            try {

                                // The body carries the template id, radio label, message, device
                                // summary and the entered email under the key id.
                                JSONObject jSONObject = new JSONObject();
                                jSONObject.put("video_id", currentKey);

                                jSONObject.put("report_type", reportType);
                                jSONObject.put("report_text", msg);
                                jSONObject.put("device_info", reportSpecs);
                                jSONObject.put("id", id);

                                // The body is wrapped by TemplateClient.buildBody and sent to
                                // report_video along with a string made of report_video and the
                                // template id.
                                app3.post2(activity.getApp(), "report_video", TemplateClient.buildBody(activity.getApp(), jSONObject), "report_video" + currentKey, null);


                            } catch (Exception e) {
                            }
                        }
                    }
                    // Only the message field and the radio selection are reset; the email field
                    // keeps its text.
                    dialog.getBinding().edtMessageReport.setText("");
                    dialog.getBinding().radioGroupReport.clearCheck();
                    // cancel is called only while the dialog is still showing.
                    if (dialog.getDialog().isShowing()) {
                        dialog.getDialog().cancel();
                    }
                }
                return;
        }

    }
}
