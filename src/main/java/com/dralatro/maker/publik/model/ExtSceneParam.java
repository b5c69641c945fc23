package com.dralatro.maker.publik.model;

// SKELETON (video-editor, being written)
public class ExtSceneParam {
}
