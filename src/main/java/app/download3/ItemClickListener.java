package app.download3;

import android.view.View;

/**
 * A row click of the transition list (kind 0): the adapter tells its item listener which row was
 * chosen.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final TransitionAdapter adapter;
    public final int position;
    public final int kind;

    public ItemClickListener(TransitionAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        TransitionAdapter.StickerAOnItemClick(adapter, position);
    }
}
