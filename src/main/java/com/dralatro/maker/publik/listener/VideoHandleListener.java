package com.dralatro.maker.publik.listener;

import com.core.VirtualVideo;
import com.core.models.Scene;

import java.util.List;

/** The editor's scenes as the panels read and change them. */
public interface VideoHandleListener {
    List<Scene> getSceneList();

    Scene getCurrenScene();

    int getCurrentIndex();

    void setCurrentIndex(int index);

    void onSceneUpdate(Scene scene);

    int getCurrentPosition();

    VirtualVideo getSnapshotEditor();
}
