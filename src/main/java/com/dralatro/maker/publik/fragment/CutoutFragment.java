package com.dralatro.maker.publik.fragment;

// SKELETON (video-editor, being written)
public class CutoutFragment {
}
