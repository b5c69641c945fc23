package com.dralatro.maker.publik.adapter;

// SKELETON (caption-sticker-text, being written)
public class AnimDataAdapter extends BaseScrollAdapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {
}
