package com.dralatro.maker.publik.mvp.model;

// SKELETON (caption-sticker-text, being written)
public class SortModel extends BaseModel {
}
