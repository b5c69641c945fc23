package app.search.adapter;

/**
 * Asked for the next page when a list adapter with load-more enabled binds its last row.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
