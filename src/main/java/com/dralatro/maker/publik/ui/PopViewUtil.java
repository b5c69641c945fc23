package com.dralatro.maker.publik.ui;

// SKELETON (caption-sticker-text, being written)
public class PopViewUtil {
}
