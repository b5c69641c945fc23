package com.dralatro.maker.publik.listener;

/** Told once the preview's layers have been fitted to a new frame size. */
public interface IFixPreviewListener {
    void onComplete();
}
