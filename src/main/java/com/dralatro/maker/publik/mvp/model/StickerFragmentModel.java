package com.dralatro.maker.publik.mvp.model;

/** The sticker panel's model; the panel keeps its stickers itself. */
public class StickerFragmentModel extends BaseModel {
}
