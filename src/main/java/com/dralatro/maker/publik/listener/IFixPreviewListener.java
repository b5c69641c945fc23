package com.dralatro.maker.publik.listener;

// SKELETON (video-editor, being written)
public class IFixPreviewListener {
}
