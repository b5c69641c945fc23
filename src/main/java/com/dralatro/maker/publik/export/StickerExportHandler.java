package com.dralatro.maker.publik.export;

// SKELETON (caption-sticker-text, being written)
public class StickerExportHandler {
}
