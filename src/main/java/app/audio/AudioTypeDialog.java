/*
 * Shows the reverse-audio choice as a dialog fragment whose views come from a lazily created
 * binding. onCreateView wires the three choice buttons to pick with their constant, and the cancel
 * button to dismiss only.
 */
package app.audio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import app.callback2.OneArgFunction;
import app.dispatch6.ProviderSupplier;
import app.ui.binding.ReverseDialogBinding;
import commonvalues.LazyFactory;
import kotlin.Lazy;

/**
 * Asks how a reversed clip should sound: its original sound (0), its sound reversed too (1), or
 * no sound (2). The choice goes to onPick; cancelling passes nothing.
 */
public class AudioTypeDialog extends DialogFragment {
    public static final int AUDIO_ORIGINAL = 0;
    public static final int AUDIO_REVERSE = 1;
    public static final int AUDIO_NONE = 2;

    public final OneArgFunction onPick;
    /**
     * Created on the first getValue call, so every getBinding call in onCreateView and any later
     * ones share one binding.
     */
    public final Lazy binding = LazyFactory.lazy(new ProviderSupplier(this, 12));

    public AudioTypeDialog(OneArgFunction onPick) {
        this.onPick = onPick;
    }

    public final ReverseDialogBinding getBinding() {
        return (ReverseDialogBinding) binding.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getBinding().osButton.setOnClickListener(view -> pick(AUDIO_ORIGINAL));
        getBinding().rsButton.setOnClickListener(view -> pick(AUDIO_REVERSE));
        getBinding().nsButton.setOnClickListener(view -> pick(AUDIO_NONE));
        getBinding().cancelButton.setOnClickListener(view -> dismiss());
        return getBinding().getRoot();
    }

    /**
     * Dismiss is requested before onPick runs, so the callback fires while the dialog is already
     * closing.
     */
    private void pick(int type) {
        dismiss();
        onPick.invoke(type);
    }
}
