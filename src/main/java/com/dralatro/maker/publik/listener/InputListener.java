package com.dralatro.maker.publik.listener;

/** Hears the soft keyboard come up (true) or go down (false). */
public interface InputListener {
    void onInput(boolean inputStarted);
}
