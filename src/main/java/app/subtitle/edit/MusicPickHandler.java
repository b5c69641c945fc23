/*
 * Serves an audio picker fragment in two roles chosen by switchVar. As a loader callback, it hands
 * a loaded music list to the fragment on the main thread. As a row click handler with switchVar 1,
 * a tap on a music row opens a trim dialog for its file, or reports an error when the file is
 * missing. With any other switchVar value, a tap on a folder row opens that folder.
 */
package app.subtitle.edit;

import android.view.View;

import items.AdItem;
import app.audio.MusicEditorController;
import app.connectivity.UiHelpersKt;
import app.dispatch3.DispatchTask;
import app.editor.dialogs.MusicTrimDialog;
import app.loader.MusicLoadCallback;
import app.search.adapter.AdapterBase;
import app.search.adapter.ItemActionListener;
import app.transition.ResultCallback;
import analytics.Analytics;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.filepicker.filter.entity.AudioFile;
import com.dralatro.ve.activity.MusicPickActivity;

import java.io.File;
import java.util.ArrayList;

public final class MusicPickHandler implements MusicLoadCallback, ItemActionListener {
    /**
     * Fixed at construction; 1 selects the audio file list and every other value selects the
     * folder list.
     */
    public final int switchVar;
    public final AudioPickerFragment audioPickerFragment;

    public MusicPickHandler(AudioPickerFragment audioPickerFragment, int switchVar) {
        this.switchVar = switchVar;
        this.audioPickerFragment = audioPickerFragment;
    }

    @Override
    public void loadMusicList(ArrayList list) {
        // The list is wrapped in a DispatchTask together with code 8 and the fragment, then run
        // through runOnMainThread rather than directly inside this callback.
        DispatchTask r = new DispatchTask(8, audioPickerFragment, list);
        UiHelpersKt.runOnMainThread(r);
    }

    @Override
    public void onItemAction(AdapterBase adapter, View view, int position) {
        AdapterBase fixFolderAdapter;
        AudioFile audioFile;
        // 1: audio file list, anything else: folder list
        switch (switchVar) {
            case 1:
                AdapterBase fixSrcListAdapter;
                AdItem musicItem = null;
                fixSrcListAdapter = audioPickerFragment.adapter;
                if (fixSrcListAdapter != null) {
                    musicItem = (AdItem) fixSrcListAdapter.getItem(position);
                }
                // Only music rows carry an AudioFile in data here. Other types, a null
                // adapter or a null item are ignored.
                if (musicItem != null && musicItem.type == AdItem.VIEW_TYPE_MUSIC) {
                    audioFile = null;
                    Object musicItem2 = null;
                    // The item is read again from the same adapter and position, this time to take
                    // its data as an AudioFile; a null adapter or item leaves audioFile null and
                    // nothing happens.
                    AdapterBase f = audioPickerFragment.adapter;
                    if (f != null) {
                        musicItem2 = f.getItem(position);
                    }
                    AdItem a = (AdItem) musicItem2;
                    if (a != null) {
                        audioFile = (AudioFile) a.data;
                    }
                    if (audioFile != null) {

                        // The file needs a non-null path that also exists on disk before the trim
                        // dialog opens.
                        if (audioFile.path != null && new File(audioFile.path).exists()) {
                            // The editor controller comes from the host activity cast to
                            // MusicPickActivity, and the ResultCallback is built with code 1, the
                            // file and the fragment.
                            MusicEditorController musicEditorController = (MusicEditorController) ((MusicPickActivity) audioPickerFragment.getBaseActivity()).musicEditorController.getValue();
                            (new MusicTrimDialog(audioPickerFragment.getBaseActivity(), musicEditorController, audioFile, new ResultCallback(1, audioFile, audioPickerFragment))).show();
                        } else {
                            // A failed check shows a toast and logs an error whose message
                            // separates a null path from a path that does not exist on disk.
                            UiHelpersKt.showToastRes(audioPickerFragment.getBaseActivity(), R.string.sorry_somethin_went_wrong_ptal);
                            Exception exception = new Exception("Audio File path null");
                            if (audioFile.path != null && !new File(audioFile.path).exists()) {
                                exception = new Exception("Audio File path not exists");
                            }
                            Analytics.logError(Analytics.instance, exception);
                        }

                    }
                }
                return;
            default:
                Object item = null;
                // Folder mode reads searchAdapter, and only folder rows open a folder at the
                // same position.
                fixFolderAdapter = audioPickerFragment.searchAdapter;
                if (fixFolderAdapter != null) {
                    item = fixFolderAdapter.getItem(position);
                }
                if (item != null && ((AdItem) item).type == AdItem.TYPE_ALBUM_COUNT) {
                    audioPickerFragment.showFolder(position);
                    return;
                }
                return;
        }
    }
}
