/*
 * Handles the buttons of a settings dialog owned by a PickerViewModel. Code 0 only dismisses.
 * Every other code does three things in order: when the checkbox is ticked it saves the settings
 * as JSON to shared preferences, then it passes the settings to the owner's callback, then it
 * dismisses.
 */
package app.colorpicker.dialog;

import android.view.View;

import com.google.gson.Gson;

import kotlin.reflect.KProperty;
import app.prefs.PrefEntry;
import app.photo.ImageFormat;
import androidx.appcompat.app.AlertDialog;
import settings.PosterMakerSettings;
import app.view.touch.ImageSaver;

public final class SettingsClickListener implements View.OnClickListener {

    public final int action;
    public final PickerViewModel owner;

    public SettingsClickListener(PickerViewModel owner, int i) {
        this.action = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                AlertDialog settingsDialog = this.owner.dialog;
                // A null dialog is skipped and nothing is dismissed.
                if (settingsDialog != null)
                    settingsDialog.dismiss();
                break;
            default:
                PickerViewModel pickerViewModel = this.owner;
                // Saving happens only while the mcbSS checkbox is ticked, but the callback below
                // runs either way.
                if (pickerViewModel.getBinding().mcbSS.isChecked()) {
                    // With JPG format the enabled flag is cleared before serialising, so the
                    // stored JSON holds false.
                    if (pickerViewModel.settings.getFormat() == ImageFormat.JPG) {
                        pickerViewModel.settings.setEnabled(false);
                    }
                    PosterMakerSettings settings = ImageSaver.getSettings(pickerViewModel.context);
                    String json = new Gson().toJson(pickerViewModel.settings);
                    PrefEntry prefEntry = settings.exportSetting;
                    // Index 4 of the delegated properties is the one that keyAccessor turns into
                    // the preference key for the JSON.
                    KProperty configHolder = PosterMakerSettings.delegatedProperties[4];
                    android.content.SharedPreferences.Editor edit = prefEntry.preferences.edit();
                    edit.putString((String) prefEntry.keyAccessor.invoke(configHolder), json);
                    // apply writes in the background, so the callback is not held up by disk I/O.
                    edit.apply();
                }
                pickerViewModel.callback.invoke(pickerViewModel.settings);
                AlertDialog settingsDialog2 = this.owner.dialog;
                if (settingsDialog2 != null)
                    settingsDialog2.dismiss();
                break;
        }
    }
}
