package com.dralatro.maker.publik.tts;

// SKELETON (caption-sticker-text, being written)
public class SpeakerData {
}
