package com.dralatro.maker.publik.tts.token;

// SKELETON (caption-sticker-text, being written)
public class AccessToken {
}
