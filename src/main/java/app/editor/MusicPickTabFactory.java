package app.editor;

import app.callback2.FunctionProvider;
import com.dralatro.ve.activity.MusicPickActivity;

public final class MusicPickTabFactory implements FunctionProvider.NoArgFunction {

    public final int tabType;

    public final MusicPickActivity activity;

    public MusicPickTabFactory(MusicPickActivity musicPickActivity, int i) {
        super();
        this.tabType = i;
        this.activity = musicPickActivity;
    }


    /**
     * Only 0 yields the music tab. Every other value, negatives included, yields the effect tab.
     * Each call builds a new tab.
     */
    @Override
    public Object invoke() {
        switch (this.tabType) {
            case 0 :
                MusicPickActivity musicPickActivity = this.activity;
                MusicPickActivity.Companion companion = MusicPickActivity.Companion;
                return new PickerTabs.MusicTab(musicPickActivity);
            default :
                musicPickActivity = this.activity;
                companion = MusicPickActivity.Companion;
                return new EffectTabs.EffectTab(musicPickActivity);
        }
    }

}
