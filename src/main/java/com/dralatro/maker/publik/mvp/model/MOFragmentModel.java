package com.dralatro.maker.publik.mvp.model;

// SKELETON (caption-sticker-text, being written)
public class MOFragmentModel extends BaseModel {
}
