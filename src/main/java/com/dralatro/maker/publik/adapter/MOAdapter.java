package com.dralatro.maker.publik.adapter;

// SKELETON (caption-sticker-text, being written)
public class MOAdapter extends BaseScrollAdapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {
}
