/*
 * Handles page selection in the music picker's ViewPager2. It fetches the fragment at the new
 * position from the activity's pager adapter. An audio picker is told to close its drawer if open,
 * and a media picker is told to consume a back press.
 */
package app.editor;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.subtitle.edit.AudioPickerFragment;
import com.dralatro.ve.activity.MusicPickActivity;
import com.dralatro.media.picker.MediaPickerFragment;

public final class MusicPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final MusicPickActivity activity;

    public MusicPageChangeCallback(MusicPickActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int i) {
        Fragment fragment = this.activity.getPagerAdapter().getFragment(i);
        // A fragment of any other type, or a null lookup, fails both instanceof checks, so nothing
        // happens.
        if (fragment instanceof AudioPickerFragment) {
            ((AudioPickerFragment) fragment).closeDrawerIfOpen();
        } else if (fragment instanceof MediaPickerFragment) {
            ((MediaPickerFragment) fragment).consumeBackPress();
        }
    }
}
