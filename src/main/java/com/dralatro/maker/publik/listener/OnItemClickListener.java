package com.dralatro.maker.publik.listener;

/** Hears which item of a list was picked. */
public interface OnItemClickListener {
    void onItemClick(int position, Object item);
}
