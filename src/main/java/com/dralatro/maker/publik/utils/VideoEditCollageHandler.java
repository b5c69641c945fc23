package com.dralatro.maker.publik.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dralatro.maker.publik.listener.ICollageListener;

/**
 * Shows the collage panel of the video editor: the panel takes the collage container, which lies
 * inside the editor layout, so that layout stays shown; on exit the panel is removed.
 */
public class VideoEditCollageHandler implements ICollageListener {

    private final View editorLayout;
    private final ViewGroup container;
    private final FragmentManager fragmentManager;
    private Fragment current;

    public VideoEditCollageHandler(View editorLayout, ViewGroup container, FragmentManager fragmentManager) {
        this.editorLayout = editorLayout;
        this.container = container;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onCollage(int containerId, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        current = fragment;
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        // The editor then shows the panel in its own fragment container (showFragment); adding it
        // here as well would give the fragment two containers.
    }

    @Override
    public void onCollageExit(CallBack callBack) {
        if (current != null) {
            fragmentManager.beginTransaction().remove(current).commitAllowingStateLoss();
            current = null;
        }
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        if (editorLayout != null) {
            editorLayout.setVisibility(View.VISIBLE);
        }
        if (callBack != null) {
            callBack.onAnimationComplete();
        }
    }
}
