package com.dralatro.maker.publik.listener;

/** Tells the thumbnail strip where the player is, in milliseconds. */
public interface IPlayerCallBack {
    int getPlayerProgress();
}
