package com.dralatro.maker.publik.utils;

// SKELETON (video-editor, being written)
public class ExportUtils {
}
