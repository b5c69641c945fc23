/*
 * Binds an already inflated music list item view, without inflating anything, by checking seven
 * child ids in a fixed order. When all are found it returns a binding whose fields expose the
 * root, the duration and song name text views, and the divider view. When one is missing, its id
 * is reported through ErrorHandler and null is returned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.dralatro.particle.ly.lyrical.status.maker.R;
import androidx.viewbinding.ViewBinding;
import bindingsupport.ViewFinder;
import errors.ErrorHandler;

public final class MusicItemBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final TextView duration;

    public final TextView songName;

    public final View divider;

    private MusicItemBinding(LinearLayout rootLayout, TextView textViewArtname, TextView textViewDuration, LinearLayout linearLayout, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textViewSongName, View view) {
        this.rootLayout = rootLayout;
        this.duration = textViewDuration;
        this.songName = textViewSongName;
        this.divider = view;
    }

    /**
     * The view must be the item's LinearLayout root, since it is cast to LinearLayout on success;
     * a view of another type throws ClassCastException there.
     */
    public static MusicItemBinding bind(View view) {
        // i is set to each id before its lookup, so it names the first absent view; if llItem is
        // missing, i equals R.id.llItem and the later ids are never looked up.
        int i = R.id.artname;
        TextView textView = (TextView) ViewFinder.findChildViewById(i, view);
        if (textView != null) {
            i = R.id.duration;
            TextView textView2 = (TextView) ViewFinder.findChildViewById(i, view);
            if (textView2 != null) {
                i = R.id.llItem;
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(i, view);
                if (linearLayout != null) {
                    i = R.id.musicInfo;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(i, view);
                    if (relativeLayout != null) {
                        i = R.id.mymusic_item;
                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewFinder.findChildViewById(i, view);
                        if (relativeLayout2 != null) {
                            i = R.id.songname;
                            TextView textView3 = (TextView) ViewFinder.findChildViewById(i, view);
                            if (textView3 != null) {
                                i = R.id.viewDivider;
                                View dividerView = ViewFinder.findChildViewById(i, view);
                                if (dividerView != null) {
                                    return new MusicItemBinding((LinearLayout) view, textView, textView2, linearLayout, relativeLayout, relativeLayout2, textView3, dividerView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the id of the first view that was not found
        ErrorHandler.handleError("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
