package com.dralatro.maker.publik.net;

// SKELETON (caption-sticker-text, being written)
public class SubUtils {
}
