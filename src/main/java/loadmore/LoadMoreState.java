package loadmore;

/**
 * Where an adapter's load-more stands: 1 ready (the last page loaded), 2 loading the next page,
 * 3 the last load failed, 4 nothing more to load.
 */
public final class LoadMoreState {
    public static final int READY = 1;
    public static final int LOADING = 2;
    public static final int FAILED = 3;
    public static final int END = 4;

    public int status = READY;
}
