package com.dralatro.maker.publik.database;

// SKELETON (caption-sticker-text, being written)
public class MVData {
}
