/*
 * Holds a button and an icon and sets that icon on the button when run, so the change can be
 * posted as a deferred task.
 */
package app.accessibility;

import android.graphics.drawable.Drawable;

import com.google.android.material.button.MaterialButton;

public final class IconSetter implements Runnable {

    public final int type;
    public final MaterialButton button;
    public final Drawable icon;

    public IconSetter(MaterialButton button, Drawable icon, int i) {
        this.type = i;
        this.button = button;
        this.icon = icon;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MaterialButton button = this.button;
        Drawable icon = this.icon;
        // Case 0 and the default branch both call setIcon with the stored icon, so the type value
        // does not change what happens.
        switch (this.type) {
            case 0:
                {
                    button.setIcon(icon);
                    return;
                }
            default:
                {
                    button.setIcon(icon);
                    return;
                }
        }
    }
}
