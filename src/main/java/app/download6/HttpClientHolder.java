/*
 * Each holder creates its own AsyncHttpClient when it is constructed.
 */
package app.download6;

public final class HttpClientHolder {
    public final com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
}
