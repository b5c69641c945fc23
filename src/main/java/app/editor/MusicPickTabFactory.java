package app.editor;

import app.callback2.FunctionProvider;
import com.dralatro.ve.activity.MusicPickActivity;

import adapters.ViewPagerAdapter;

public final class MusicPickTabFactory implements FunctionProvider.NoArgFunction {

    public final int tabType;

    public final MusicPickActivity activity;

    public MusicPickTabFactory(MusicPickActivity musicPickActivity, int i) {
        super();
        this.tabType = i;
        this.activity = musicPickActivity;
    }


    /** Each call builds a new adapter. */
    @Override
    public Object invoke() {
        // Every kind gives the pager adapter of the screen's tabs.
        return new ViewPagerAdapter(this.activity);
    }

}
