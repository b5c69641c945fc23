/*
 * A preview screen that computes beat times from the video's music. onCreateView inflates the
 * layout and wires a range seek bar and cancel and confirm buttons to handler classes. It creates
 * a Handler that dispatches messages through MessageDispatcher, then calls applySpeed with the
 * initial speed. applySpeed shows a loading dialog and runs a BeatTimeTask on the large thread
 * pool, handing it this fragment. A back press pauses the editor activity and rebuilds its editor
 * views before the base class handles it.
 */
package app.subtitle.edit;

import app.audio.CoreMarker;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.VirtualVideo;
import com.dralatro.maker.publik.fragment.BaseFragment;
import com.dralatro.maker.publik.utils.SysAlertDialog;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;
import com.dralatro.ve.activity.VideoEditActivity;

import app.audio.BeatTimeTask;
import app.download.TaskExecutor;
import app.editor.ActivityHolder;
import app.editor.handler.MessageDispatcher;
import java.util.ArrayList;

public class KadianPreviewFragment extends BaseFragment implements CoreMarker {

    /**
     * onBackPressed reads editor.activity and skips the pause and view rebuild when editor is
     * null.
     */
    public ActivityHolder editor;
    public VirtualVideo video;
    public RangeSeekBar seekBar;

    public final int maxDuration = 30;
    public final ArrayList items = new ArrayList<>();
    /** The message id and beat-time list under the names BeatTimeTask reads (maxDuration, items). */
    public final int duration = maxDuration;
    /**
     * The same list object as items, so anything added through one name shows up through the
     * other.
     */
    public final ArrayList beatTimes = items;
    /**
     * The starting speed, 0.5, which onCreateView passes to applySpeed.
     */
    public float speed = 0.5f;
    public Handler handler;

    @Override
    public final int onBackPressed() {
        if (editor != null) {
            VideoEditActivity activity = editor.activity;
            activity.pause();
            activity.initEditorViews();
        }
        return super.onBackPressed();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // mRoot is set before any $ lookup and is also the view that gets returned.
        mRoot = inflater.inflate(R.layout.fragment_kadian, container, false);
        seekBar = $(R.id.sb_kadian);
        seekBar.setOnRangeChangedListener(new IncBottomBinding(this));
        ((TextView) $(R.id.tvBottomTitle)).setText(getString(R.string.preview_kadian));
        // Code 0 marks the cancel button and code 1 the confirm button.
        $(R.id.ivCancel).setOnClickListener(new ToolbarClickListener4(this, 0));
        $(R.id.ivSure).setOnClickListener(new ToolbarClickListener4(this, 1));
        handler = new Handler(new MessageDispatcher(this, 5));
        applySpeed(speed);
        return mRoot;
    }

    // Shows a loading dialog and runs the beat-time task on the video's music list in the background.
    public final void applySpeed(float speed) {
        // With no video set, nothing happens: no dialog is shown and no task starts.
        if(this.video != null){
            SysAlertDialog.showLoadingDialog(getContext(),R.string.isloading);
            VirtualVideo videoRef = this.video;
            ArrayList musicList = videoRef.musicList;
            BeatTimeTask beatTimeTask = new BeatTimeTask(musicList, speed, this);
            // The task runs on the large pool; its beat times come back to this fragment.
            TaskExecutor.executeOnLargePool(beatTimeTask);
        }
    }
}
