/*
 * Click handler that opens the album picker on the host's main activity and passes it a
 * ToolMediaPickCallback whose id picks the tool screen for the chosen media.
 */
package app.home.status;

import android.view.View;

import com.dralatro.media.picker.SelectMediaActivity;

/**
 * Maps a button's requestCode to a picker launch and the ToolMediaPickCallback id that handles the pick.
 */
public final class SelectMediaClickListener implements View.OnClickListener {

    public SelectMediaClickListener(HomeStatusFragment host, int requestCode) {
        this.requestCode = requestCode;
        this.host = host;
    }

    public final int requestCode;
    public final HomeStatusFragment host;

    @Override
    public void onClick(View view) {
        // requestCode is remapped rather than passed through: 0 gives callback id 2, 1 gives 0 and
        // 2 gives 3, so requestCode 1 ends in InterceptActivity.
        switch (requestCode) {
            case 0:
                SelectMediaActivity.Launcher.startAlbum(1, host.mainActivity(), new ToolMediaPickCallback(host, 2), false, true);
                break;
            case 1:
                SelectMediaActivity.Launcher.startAlbum(1, host.mainActivity(), new ToolMediaPickCallback(host, 0), false, true);
                break;
            case 2:
                SelectMediaActivity.Launcher.startAlbum(1, host.mainActivity(), new ToolMediaPickCallback(host, 3), false, true);
                break;
            // Any other requestCode, including negatives, passes 2 instead of 1 as the first
            // startAlbum argument and uses callback id 1.
            default:
                SelectMediaActivity.Launcher.startAlbum(2, host.mainActivity(), new ToolMediaPickCallback(host, 1), false, true);
                break;
        }
    }
}
