/*
 * Creates, without connecting, an HttpURLConnection for a URL string, wrapped by Firebase
 * Performance Monitoring so its requests are traced. URLs starting with https are cast to
 * HttpsURLConnection.
 */
package app.download;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpConnector {

    /**
     * 打开URL链接
     * @param url URL
     * @return {HttpURLConnection}
     * @throws IOException IOException 网络异常
     */
    public static HttpURLConnection openConnection(String url) throws IOException {
        URL networkURL = new URL(url);
        HttpURLConnection urlConnection;
        // The scheme check ignores case, so a URL starting with HTTPS also takes this branch.
        if (url.toLowerCase().startsWith(("https").toLowerCase())) {
            // HTTPS 连接使用系统默认的证书校验
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection)
                    FirebasePerfUrlConnection.instrument(networkURL.openConnection());
            urlConnection = httpsURLConnection;
        } else {
            // A malformed URL has already thrown from the URL constructor.
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(networkURL.openConnection());
        }
        return urlConnection;
    }

}
