/*
 * Callback contract for a network load: progress, failure, offline state and delivered content.
 */
package app.data;

public interface DataCallback {
    void showLoading();
    void showError();
    void showNoInternet();

    void dataFetch(Object content);
}
