/*
 * Click handler that the story dialog attaches to its content area (type 0) and its close button
 * (type 1). Both types do the same thing: they call dismissStory on the dialog they hold.
 */
package app.settings3;

import android.view.View;

public final class StoryPopupClickListener implements View.OnClickListener {
    public final int clickType;
    public final StoryPopupDialog dialog;

    public StoryPopupClickListener(StoryPopupDialog dialog, int i) {
        this.clickType = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                this.dialog.dismissStory();
                return;
            default:
                this.dialog.dismissStory();
                return;
        }
    }
}
