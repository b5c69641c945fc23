package com.dralatro.maker.publik.utils;

// SKELETON (caption-sticker-text, being written)
public class EffectManager {
}
