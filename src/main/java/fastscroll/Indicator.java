package fastscroll;

/** Something a fast scroller shows or hides as the list starts and stops scrolling. */
public interface Indicator {
    void onScrollStarted();

    void onScrollFinished();
}
