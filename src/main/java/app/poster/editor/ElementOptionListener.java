/*
 * Reacts to a switch in the poster text style sheet: when its checked state changes, it applies
 * the new value to the editor's element container view, then stores the same value in the settings
 * fetched for the owning activity. This keeps the live view and the saved preference in step. The
 * option index fixed at construction selects which of four settings is affected.
 */
package app.poster.editor;

import android.widget.CompoundButton;

import com.dralatro.ui.base.activity.BindingActivity;
import app.ui.binding.PosterEditBinding;
import settings.PosterMakerSettings;
import app.view.touch.ImageSaver;

public final class ElementOptionListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Case 0 is snapping, 1 auto-select and 2 overlap select; any other value, negatives included,
     * takes the unselect-on-outside-touch branch.
     */
    public final int option;

    public final PosterTextStyleSheet owner;

    public ElementOptionListener(PosterTextStyleSheet sheet, int i)
    {
        option = i;
        owner = sheet;
    }

    // option picks which element setting the switch toggles and persists
    @Override
	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        int i = option;
        BindingActivity bindingactivity;
        PosterMakerSettings posterscrapbooksettings;
        switch(i)
        {
        default:
            bindingactivity = owner.activity;
            // Throws NullPointerException when no button is passed, before any view or setting
            // changes.
            compoundbutton.getClass();
            ((PosterEditBinding)bindingactivity.getBinding()).elementContainerView.setUnselectOnOutSideTouch(flag);
            posterscrapbooksettings = ImageSaver.getSettings(bindingactivity);
            // The delegatedProperties index runs 0 to 3 in the same order as the cases, with
            // default using 3.
            posterscrapbooksettings.elementUnselectOnOutSideTouch.putValue(posterscrapbooksettings, PosterMakerSettings.delegatedProperties[3], flag);
            return;

        case 0:
            bindingactivity = owner.activity;
            compoundbutton.getClass();
            ((PosterEditBinding)bindingactivity.getBinding()).elementContainerView.setElementSnap(flag);
            posterscrapbooksettings = ImageSaver.getSettings(bindingactivity);
            posterscrapbooksettings.elementSnap.putValue(posterscrapbooksettings, PosterMakerSettings.delegatedProperties[0], flag);
            return;

        case 1:
            bindingactivity = owner.activity;
            compoundbutton.getClass();
            ((PosterEditBinding)bindingactivity.getBinding()).elementContainerView.setAutoElementSelect(flag);
            posterscrapbooksettings = ImageSaver.getSettings(bindingactivity);
            posterscrapbooksettings.autoElementSelect.putValue(posterscrapbooksettings, PosterMakerSettings.delegatedProperties[1], flag);
            return;

        case 2:
            bindingactivity = owner.activity;
            compoundbutton.getClass();
            ((PosterEditBinding)bindingactivity.getBinding()).elementContainerView.setOverlapElementSelect(flag);
            // Breaks instead of returning so the shared code after the switch persists the overlap
            // setting.
            break;
        }
        posterscrapbooksettings = ImageSaver.getSettings(bindingactivity);
        posterscrapbooksettings.overlapElementSelect.putValue(posterscrapbooksettings, PosterMakerSettings.delegatedProperties[2], flag);
    }
}
