package com.dralatro.maker.publik.listener.collage;

// SKELETON (caption-sticker-text, being written)
public interface BaseMenuListener {
}
