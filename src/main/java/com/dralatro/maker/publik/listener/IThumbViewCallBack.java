package com.dralatro.maker.publik.listener;

/** Tells the thumbnail strip the size of its group view: width and height. */
public interface IThumbViewCallBack {
    int[] getSubGroupSize();
}
