package com.dralatro.maker.publik.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import app.poster.editor.ActionClickListener;

/**
 * The chroma-key panel of the editor: the key colour is picked on the preview, and here the user
 * chooses whether the colour is keyed inside or outside and the two thresholds (0..1). Each change
 * goes to the {@link OnCutoutListener} at once; sure keeps it, cancel (or back) goes back to the
 * values the panel was opened with.
 */
public class CutoutFragment extends BaseFragment {

    public interface OnCutoutListener {
        void change(boolean isInsideKey, float thresholdUpper, float thresholdLower);

        void onSure();

        void onCancel();

        void onCancel(boolean hasChange, int color, float thresholdUpper, float thresholdLower);
    }

    private OnCutoutListener listener;
    private int color;
    private int oldColor;
    private float upperValue = 0.5f;
    private float lowerValue = 0.5f;
    private float oldUpper = 0.5f;
    private float oldLower = 0.5f;
    private int mode = 1;
    private int oldMode = 1;
    private boolean hasInitial;
    private boolean changed;
    private SeekBar upperBar;
    private SeekBar lowerBar;
    private RadioGroup modeGroup;

    public static CutoutFragment newInstance() {
        return new CutoutFragment();
    }

    public void setListener(OnCutoutListener listener) {
        this.listener = listener;
    }

    /** The key colour the media had when the panel opened. */
    public void setOldColor(int color) {
        this.oldColor = color;
        this.color = color;
    }

    /** The thresholds and mode (1 inside, 2 outside) the media had when the panel opened. */
    public void setOldValue(float upper, float lower, int mode) {
        oldUpper = upper;
        oldLower = lower;
        upperValue = upper;
        lowerValue = lower;
        this.mode = oldMode = mode;
        changed = false;
        showValues();
    }

    /** True when the media had a chroma key before the panel opened. */
    public void setHasInitial(boolean hasInitial) {
        this.hasInitial = hasInitial;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        changed = true;
    }

    public float getUpperValue() {
        return upperValue;
    }

    public float getLowerValue() {
        return lowerValue;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_cutout, container, false);
        upperBar = $(R.id.cutout_upper);
        lowerBar = $(R.id.cutout_lower);
        modeGroup = $(R.id.cutout_mode);
        for (View v : new View[] {upperBar, lowerBar, modeGroup}) v.setSaveFromParentEnabled(false); // the panel is reused: its bars show this overlay's values, not the ones the last opening left in the saved view state
        showValues();
        SeekBar.OnSeekBarChangeListener barListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                if (seekBar == upperBar) {
                    upperValue = progress / (float) seekBar.getMax();
                } else {
                    lowerValue = progress / (float) seekBar.getMax();
                }
                applyChange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        upperBar.setOnSeekBarChangeListener(barListener);
        lowerBar.setOnSeekBarChangeListener(barListener);
        modeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            int newMode = checkedId == R.id.cutout_outside ? 2 : 1;
            if (newMode != mode && ((android.widget.RadioButton) group.findViewById(checkedId)).isChecked()) { // not the one a check() takes off, reported too (setOldValue checks on the last view): that keyed an overlay that had none
                mode = newMode;
                applyChange();
            }
        });
        mRoot.findViewById(R.id.cutout_sure).setOnClickListener(v -> {
            if (listener != null) {
                listener.onSure();
            }
        });
        mRoot.findViewById(R.id.cutout_cancel).setOnClickListener(v -> onBackPressed());
        return mRoot;
    }

    private void showValues() {
        if (upperBar == null) {
            return;
        }
        upperBar.setProgress(Math.round(upperValue * upperBar.getMax()));
        lowerBar.setProgress(Math.round(lowerValue * lowerBar.getMax()));
        modeGroup.check(mode == 2 ? R.id.cutout_outside : R.id.cutout_inside);
    }

    private void applyChange() {
        changed = true;
        if (listener != null) {
            listener.change(mode == 1, upperValue, lowerValue);
        }
    }

    /** Back goes back to the opening values; with changes made it asks first. */
    @Override
    public int onBackPressed() {
        if (!changed) {
            cancel();
            return 1;
        }
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.cutout_discard)
                .setPositiveButton(R.string.sure, new ActionClickListener(this, 3))
                .setNegativeButton(R.string.cancel, new ActionClickListener(this, 3))
                .show();
        return 1;
    }

    private void cancel() {
        changed = false;
        if (listener instanceof app.editor.CutoutListener) ((app.editor.CutoutListener) listener).insideKey = oldMode == 1; // it keys the kept values in the mode it holds: the opening one, not outside (its default) or the last one tried
        if (listener != null) {
            listener.onCancel(hasInitial, oldColor, oldUpper, oldLower);
        }
    }

    /** The discard question's buttons: sure discards the changes, cancel keeps the panel open. */
    public static void onDialogClick(CutoutFragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            fragment.cancel();
        }
    }
}
