package com.dralatro.maker.publik.model;

// SKELETON (caption-sticker-text, being written)
public class FilterEffectItem {
}
