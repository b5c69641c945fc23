package com.dralatro.maker.publik.listener;

/** The editor screen's title bar, which a panel shows or hides while it edits. */
public interface IMainBarCallBack {
    void onTitleBar(boolean show);
}
