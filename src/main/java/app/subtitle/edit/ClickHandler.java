/*
 * Sends every click on the attached view to the owning fragment's onTrimStart.
 */
package app.subtitle.edit;

import android.view.View;

public class ClickHandler implements View.OnClickListener {
    public final CollageEditFragment owner;

    public ClickHandler(CollageEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.onTrimStart();
    }
}
