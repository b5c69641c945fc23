package com.dralatro.maker.publik.adapter;

// SKELETON (caption-sticker-text, being written)
public class DataPageAdapter {
}
