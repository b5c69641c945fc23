/*
 * Handles radio-group checks for three kinds of target, picked by index: the trim screen of
 * TrimMediaActivity, and two quality pickers, EditChoiceDialog and QualityPickerPresenter, which
 * behave alike. On the trim screen, the checked button sets the cap on the range seek bar's item
 * duration and decides which button shows the checked background. The current selection is then
 * passed to the range listener. In the quality pickers, only the exit button's label changes.
 */
package app.editor;

import android.widget.RadioGroup;

import app.editor.dialogs.EditChoiceDialog;
import app.photo.quality.QualityPickerPresenter;
import app.util.KotlinIntrinsics;

import com.core.models.MediaObject;
import com.dralatro.maker.publik.model.VideoOb;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ve.activity.TrimMediaActivity;

/**
 * The cast of target depends on index, so a target whose type does not match its index throws
 * ClassCastException on the first check.
 */
public final class TrimRadioListener implements RadioGroup.OnCheckedChangeListener {

    /** Selects which handler runs and how {@link #target} is cast. */
    public final int index;

    /** The activity, dialog or presenter whose views are updated. */
    public final Object target;

    public TrimRadioListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (index) {
            case 0: {
                TrimMediaActivity activity = (TrimMediaActivity) target;
                // Dereferences radioGroup, so a null group throws NullPointerException before any
                // view is touched.
                radioGroup.getClass();
                if (checkedId == activity.viewBinding().shotRadioButton.getId()) {
                    VideoOb videoOb = activity.getVideoObj();
                    if (videoOb != null) {
                        // Item duration is TEnd minus TStart passed through s2ms, divided by the
                        // media speed and truncated to int. For example, 10000 at speed 2.0 gives
                        // 5000.
                        float duration = (float) Utils.s2ms(videoOb.TEnd - videoOb.TStart);
                        MediaObject mediaObject = activity.getMediaObject();
                        if (mediaObject == null) {
                            KotlinIntrinsics.throwUninitialized("mMediaObject");
                            throw null;
                        }
                        int speed = (int) (duration / mediaObject.getSpeed());
                        // trimType 1 caps with maxDuration. Every other mode caps with
                        // maxDurationAlt.
                        if (activity.getTrimType() == 1) {
                            int maxDuration = activity.getSingleFixedMs();
                            // Keeps the smaller of the value and the limit: with a limit of 3000,
                            // 5000 becomes 3000, while 2000 stays.
                            speed = maxDuration < speed ? maxDuration : speed;
                        } else {
                            int maxDuration2 = activity.getFirstLimitMs();
                            speed = maxDuration2 < speed ? maxDuration2 : speed;
                        }
                        activity.viewBinding().rangeSeekBar.setItemDuration(speed);
                    }
                    // Clearing the other button with resource 0 and setting menu_item_checked on
                    // this one leaves exactly one button highlighted.
                    activity.viewBinding().longRadioButton.setBackgroundResource(0);
                    activity.viewBinding().shotRadioButton.setBackgroundResource(R.drawable.menu_item_checked);
                } else {
                    VideoOb videoOb2 = activity.getVideoObj();
                    if (videoOb2 != null) {
                        // Same formula as the first button. With a null VideoOb the seek bar keeps
                        // its previous item duration, but the highlight still switches.
                        float duration = (float) Utils.s2ms(videoOb2.TEnd - videoOb2.TStart);
                        MediaObject mediaObject = activity.getMediaObject();
                        if (mediaObject == null) {
                            KotlinIntrinsics.throwUninitialized("mMediaObject");
                            throw null;
                        }
                        int speed = (int) (duration / mediaObject.getSpeed());
                        // The second button always caps with maxDurationDefault, whatever trimType
                        // is.
                        int maxDurationDefault = activity.getSecondLimitMs();
                        speed = maxDurationDefault < speed ? maxDurationDefault : speed;
                        activity.viewBinding().rangeSeekBar.setItemDuration(speed);
                    }
                    activity.viewBinding().shotRadioButton.setBackgroundResource(0);
                    activity.viewBinding().longRadioButton.setBackgroundResource(R.drawable.menu_item_checked);
                }
                // Runs for either button, even when no VideoOb was available, and hands the seek
                // bar's current min and max selection to the range listener.
                long selectedMinValue = activity.viewBinding().rangeSeekBar.getSelectedMinValue();
                long selectedMaxValue = activity.viewBinding().rangeSeekBar.getSelectedMaxValue();
                activity.getRangeListener().onItemVideoChanged(selectedMinValue, selectedMaxValue);
                break;
            }
            case 1: {
                EditChoiceDialog dialog = (EditChoiceDialog) target;
                radioGroup.getClass();
                // Checking the 1440 option labels the exit button Watch Ad, and any other option
                // resets it to Ok, so switching away undoes the label.
                if (checkedId == dialog.getBinding().quality1440Radio.getId()) {
                    dialog.getBinding().exitButton.setText("Watch Ad");
                } else {
                    dialog.getBinding().exitButton.setText("Ok");
                }
                break;
            }
            default: {
                // Any index other than 0 or 1 lands here and uses the same label logic as the
                // dialog.
                QualityPickerPresenter presenter = (QualityPickerPresenter) target;
                radioGroup.getClass();
                if (checkedId == presenter.getBinding().quality1440Radio.getId()) {
                    presenter.getBinding().exitButton.setText("Watch Ad");
                } else {
                    presenter.getBinding().exitButton.setText("Ok");
                }
                break;
            }
        }
    }
}
