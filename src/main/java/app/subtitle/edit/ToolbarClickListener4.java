/*
 * Runs a toolbar action chosen by actionId: 0 goes back, and any other value rewrites scene
 * durations in the video editor from the fragment's list of times. Each time is taken as a point
 * on the timeline. The first media of the matching scene gets the gap from the previous accepted
 * point as its duration and time range. Playback is then restored, the music rewound and the
 * selected scene reselected, and the editor views are rebuilt.
 */
package app.subtitle.edit;

import android.view.View;

import app.editor.ActivityHolder;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.ve.activity.VideoEditActivity;

import java.util.ArrayList;

public final class ToolbarClickListener4 implements View.OnClickListener {
    public final int actionId;
    public final KadianPreviewFragment fragment;

    public ToolbarClickListener4(KadianPreviewFragment kadianPreviewFragment, int i) {
        this.actionId = i;
        this.fragment = kadianPreviewFragment;
    }

    @Override
    public final void onClick(View v) {
        float duration;
        int i = this.actionId;
        KadianPreviewFragment kadianPreviewFragment = this.fragment;
        switch (i) {
            case 0:
                kadianPreviewFragment.onBackPressed();
                break;
            default:
                ActivityHolder activityHolder = kadianPreviewFragment.editor;
                // With no editor holder the click does nothing.
                if (activityHolder != null) {
                    ArrayList arrayList = kadianPreviewFragment.items;
                    VideoEditActivity videoEditActivity = activityHolder.activity;
                    arrayList.getClass();
                    if (arrayList.size() > 0) {
                        int size = arrayList.size();
                        int size2 = videoEditActivity.getSceneList2().size();
                        // At most as many entries as there are scenes are read, so a longer list
                        // is cut off.
                        if (size > size2) {
                            size = size2;
                        }
                        float f = 0.0f;
                        int i2 = 0;
                        int i3 = 0;
                        // Entries closer than 0.1s to the previous one are skipped and shift the scene index
                        while (true) {
                            if (i2 >= size) {
                                break;
                            } else {
                                duration = ((Number) arrayList.get(i2)).floatValue() - f;
                                if (duration < 0.1d) {
                                    i3++;
                                } else {
                                    // Skipped entries shift the scene index back: for times 2.0,
                                    // 2.05 and 5.0, scene 0 gets 2.0, the 0.05 gap is skipped, and
                                    // scene 1 gets 3.0.
                                    Scene scene = videoEditActivity.getSceneAt(i2 - i3);
                                    scene.getClass();
                                    Object obj = scene.getAllMedia().get(0);
                                    obj.getClass();
                                    MediaObject mediaObject = (MediaObject) obj;
                                    Scene curScene = scene;
                                    curScene.getClass();
                                    MediaObject mediaObject2 = (MediaObject) curScene.getAllMedia().get(0);
                                    // The previous time advances only when the scene has
                                    // media.
                                    if (mediaObject2 != null) {
                                        // Both the intrinsic duration and the time range are set,
                                        // so the media spans from 0 to the gap length.
                                        mediaObject.setIntrinsicDuration(duration);
                                        mediaObject.setTimeRange(0.0f, duration);
                                        mediaObject2.setIntrinsicDuration(duration);
                                        mediaObject2.setTimeRange(0.0f, duration);
                                        Object obj2 = arrayList.get(i2);
                                        obj2.getClass();
                                        f = ((Number) obj2).floatValue();
                                    }
                                }
                                i2++;
                            }
                        }
                        // These run only when the list has entries, after every scene has been
                        // updated.
                        videoEditActivity.restorePlayback();
                        videoEditActivity.seekMusic(0.0f);
                        videoEditActivity.selectScene(videoEditActivity.selectedSceneIndex);
                    }
                    VideoEditActivity.ActivityStarter companion = VideoEditActivity.starter;
                    // The views are rebuilt whenever an editor holder exists, even when the list
                    // is empty.
                    videoEditActivity.initEditorViews();
                    break;
                }
                break;
        }
    }
}
