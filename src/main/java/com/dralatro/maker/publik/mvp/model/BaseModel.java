package com.dralatro.maker.publik.mvp.model;

/** Base of the editor panels' data models; recycle lets a model drop what it holds. */
public class BaseModel {

    public void recycle() {
    }
}
