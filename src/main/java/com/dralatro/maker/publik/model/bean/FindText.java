package com.dralatro.maker.publik.model.bean;

// SKELETON (caption-sticker-text, being written)
public class FindText {
}
