/*
 * Click handler shared by two buttons of VolumeFragment2, told apart by the action code given at
 * construction: code 0 backs out through the fragment's back handling, and any other code confirms
 * through the back listener and then pushes the current factor from paramData to factorCallBack.
 */
package app.subtitle.edit;

import android.view.View;

import com.dralatro.maker.publik.fragment.helper.IFactorCallBack;
import com.dralatro.maker.publik.utils.IParamData;

public final class EditorClickListener implements View.OnClickListener {
    public final int action;
    public final VolumeFragment2 host;

    public EditorClickListener(VolumeFragment2 volumeFragment2, int i) {
        this.action = i;
        this.host = volumeFragment2;
    }

    @Override
    public final void onClick(View view) {
        VolumeFragment2 volumeFragment2 = this.host;
        // Only 0 is a distinct case; every other value takes the confirm path.
        switch (this.action) {
            case 0:
                VolumeFragment2.Companion companion = VolumeFragment2.Companion;
                volumeFragment2.onBackPressed();
                return;
            default:
                DialogActionListener dialogActionListener = volumeFragment2.backListener;
                if (dialogActionListener != null) {
                    dialogActionListener.onSure();
                }
                IFactorCallBack iFactorCallBack = volumeFragment2.factorCallBack;
                if (iFactorCallBack != null) {
                    // paramData must be non-null whenever factorCallBack is set, or getClass
                    // throws NullPointerException here.
                    IParamData iParamData = volumeFragment2.paramData;
                    iParamData.getClass();
                    iFactorCallBack.setMediaFactor(iParamData.getFactor());
                    return;
                }
                return;
        }
    }
}
