package com.dralatro.maker.publik;

// SKELETON (video-editor, being written)
public class TempVideoParams {
}
