/*
 * Handles a button press in the audio delete dialog for SubtitleEditFragment. When removeCurrent
 * is set, it asks the fragment to remove its current audio info. Otherwise it deletes every
 * audioList entry whose id equals audioId and posts a delayed message to the fragment's handler.
 */
package app.subtitle.edit;

import android.content.DialogInterface;

import com.dralatro.maker.publik.fragment.AudioInfo;

public final class AudioDeleteDialogListener implements android.content.DialogInterface.OnClickListener {
    public final SubtitleEditFragment fragment;
    public final boolean removeCurrent;
    public final int audioId;

    public AudioDeleteDialogListener(SubtitleEditFragment fragmentTapNode, boolean z, int i) {
        this.fragment = fragmentTapNode;
        this.removeCurrent = z;
        this.audioId = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SubtitleEditFragment fragmentTapNode = this.fragment;
        boolean z = this.removeCurrent;
        int i2 = this.audioId;
        int i3 = 0;
        // In this branch audioId is ignored and audioList is left untouched.
        if (z) {
            fragmentTapNode.removeAudioInfo(false);
            return;
        }
        if (fragmentTapNode.audioList != null && fragmentTapNode.audioList.size() > 0) {
              while(i3 < fragmentTapNode.audioList.size()) {
                if (((AudioInfo) fragmentTapNode.audioList.get(i3)).getId() == i2) {
                    fragmentTapNode.audioList.remove(i3);
                    // The index is not advanced after a removal, because the next element shifts
                    // into slot i3. This way adjacent duplicates are all removed, e.g. ids [4,4,7]
                    // with audioId 4 leave [7].
                    continue;
                }
                  i3++;
             }
            // The message is posted one second later whenever the list was non-empty, even if no
            // id matched.
            fragmentTapNode.handler.sendEmptyMessageDelayed(71360, 1000L);
        }
    }
}
