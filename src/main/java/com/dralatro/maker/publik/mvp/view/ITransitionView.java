package com.dralatro.maker.publik.mvp.view;

import com.dralatro.maker.publik.model.TransitionInfo;

import java.util.List;

/** The transitions panel as its loaders reach it: the categories, and one transition's download. */
public interface ITransitionView<T> {
    void onSuccess(List<T> list);

    void showLoading();

    void downSuccessed(int index, TransitionInfo item);

    void downFailed(int index, int msgId);
}
