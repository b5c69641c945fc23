package com.dralatro.maker.publik.utils;

import android.content.Context;
import android.text.TextUtils;

import com.core.VirtualVideoView;
import com.core.models.Transition;
import com.core.models.TransitionType;
import com.dralatro.maker.publik.model.TransitionInfo;
import com.dralatro.maker.publik.model.TransitionTagInfo;

import java.util.HashMap;

/**
 * Makes the engine's transitions from the panel's transitions: a built-in type as it is, a
 * downloaded shader (.glsl) as a custom filter with an id of its own, a downloaded picture as a
 * grey-mask transition. The filter ids of the shaders are kept by path.
 */
public class TransitionManager {

    private static final int FIRST_FILTER_ID = 100000;
    private static TransitionManager instance;

    private final HashMap<String, Integer> filterIds = new HashMap<>();
    private int nextFilterId = FIRST_FILTER_ID;

    public static synchronized TransitionManager getInstance() {
        if (instance == null) {
            instance = new TransitionManager();
        }
        return instance;
    }

    /** The filter id of the shader at path, or -1 when it has none. */
    public synchronized int getFilterId(String path) {
        Integer id = path != null ? filterIds.get(path) : null;
        return id != null ? id : -1;
    }

    private synchronized int registerFilter(String path) {
        Integer id = filterIds.get(path);
        if (id == null) {
            id = nextFilterId++;
            filterIds.put(path, id);
        }
        return id;
    }

    public Transition fixTransition(Context context, TransitionInfo info, VirtualVideoView editor) {
        return fixTransition(context, info, 0, 0, editor);
    }

    /** The engine transition for the panel's transition; its tag tells what it was made from. */
    public Transition fixTransition(Context context, TransitionInfo info, int layerIndex, int trackIndex,
                                    VirtualVideoView editor) {
        TransitionTagInfo tag = new TransitionTagInfo();
        Transition transition;
        if (info.getType() != null) {
            transition = new Transition(info.getType());
            tag.setBuiltin(info.getType().name());
            tag.setPath(info.getName());
        } else {
            String path = info.getLocalPath();
            tag.setPath(path);
            if (!TextUtils.isEmpty(path) && path.toLowerCase().endsWith(".glsl")) {
                int filterId = registerFilter(path);
                info.setCoreFilterId(filterId);
                tag.setCoreFilterId(filterId);
                transition = new Transition(filterId);
            } else {
                transition = new Transition(TransitionType.TRANSITION_GRAY, path);
            }
        }
        transition.setTitle(info.getName());
        transition.setTag(tag);
        return transition;
    }
}
