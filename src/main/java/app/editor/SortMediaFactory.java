/*
 * Builds one of two objects for SortMediaActivity on each invoke() call, chosen by type. Type 0
 * gives the inflated view binding, and any other value gives a preview adapter over the activity's
 * scene list.
 */
package app.editor;

import app.ads.grid.EditPreviewAdapter;
import app.callback2.FunctionProvider;
import app.ui.binding.ActivitySortMediaBinding;

import com.dralatro.ve.activity.SortMediaActivity;

import java.util.Objects;

import com.bumptech.glide.Glide;

/**
 * Creates the view binding (type 0) or the preview adapter (any other type) for a {@link SortMediaActivity}.
 */
public final class SortMediaFactory implements FunctionProvider.NoArgFunction {

    /** Selects what {@link #invoke()} creates. */
    public final int type;

    public final SortMediaActivity activity;

    public SortMediaFactory(SortMediaActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public Object invoke() {
        switch (type) {
            case 0: {
                SortMediaActivity.Companion companion = SortMediaActivity.Companion;
                return ActivitySortMediaBinding.inflate(activity.getLayoutInflater());
            }
            default: {
                // The scene list goes in through a raw List cast. requireNonNull throws
                // NullPointerException if Glide.with returns null, so the adapter never gets a
                // null request manager.
                return new EditPreviewAdapter(activity, (java.util.List) activity.getSceneList(),
                        Objects.requireNonNull(Glide.with(activity)));
            }
        }
    }
}
