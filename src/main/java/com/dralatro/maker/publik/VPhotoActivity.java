package com.dralatro.maker.publik;

// SKELETON (caption-sticker-text, being written)
public class VPhotoActivity {
}
