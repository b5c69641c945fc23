/*
 * Sends form POST requests through one shared HTTP client whose TLS setup uses the platform trust
 * store and a verifier that rejects empty or listed hosts. postRequest gets that client lazily
 * from getHttpClient, packs its name/value pairs into one JSON string and hands it, with the list
 * from buildCommonParams, to RequestSender. buildTokenUrl only formats a token-endpoint URL and
 * shares no state with the other methods.
 */
package app.oauth;

import android.text.TextUtils;

import java.security.KeyManagementException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

import http.ClientConfig;
import app.http.NameValuePair;
import app.http.RequestParams2;
import app.http.RequestSender;
import app.runner.PathBuilder;

import net.HttpClient;

import util.TimeoutHelper;

public class OauthClient {
    /**
     * Created once by getHttpClient and reused by every later call; it stays null if the first TLS
     * setup throws.
     */
    public static HttpClient httpClient;
    public static ClientConfig clientConfig;

    /**
     * Hostnames that NonEmptyHostVerifier always rejects.
     */
    public static final String[] rejectedHosts = new String[0];

    /**
     * Parameters added after the common parameters.
     */
    public static final ArrayList extraParams = new ArrayList<>();

    /**
     * Parameters added before the common parameters.
     */
    public static final ArrayList basicParams = new ArrayList<>();

    /**
     * 获取HttpClient
     * @return HttpClient
     */
    public static synchronized HttpClient getHttpClient() {
        // A new trust manager, SSL context and socket factory are made on every call, but they
        // reach a client only on the first call, while httpClient is still null.
        TrustManager[] tm = {new SystemTrustManager()};
        SSLContext sslContext;
        try {
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, tm, new SecureRandom());
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            if (httpClient == null) {
                HttpClient client = new HttpClient();
                HttpClient.Builder builder = new HttpClient.Builder(client);
                TimeUnit connectTimeUnit = TimeUnit.SECONDS;
                TimeUnit readTimeUnit = TimeUnit.SECONDS;
                TimeUnit writeTimeUnit = TimeUnit.SECONDS;
                // Connect, read and write timeouts are all 20 seconds; connect goes through the
                // builder method, while read and write are stored as fields from
                // TimeoutHelper.toMillis.
                builder.connectTimeout(20L, connectTimeUnit);
                builder.readTimeout = TimeoutHelper.toMillis(20L, readTimeUnit);
                builder.writeTimeout = TimeoutHelper.toMillis(20L, writeTimeUnit);
                // tm[0] is a SystemTrustManager, which implements X509TrustManager, so the cast
                // holds and the same manager backs the socket factory's context.
                builder.sslSocketFactory(socketFactory, (X509TrustManager) tm[0]);
                NonEmptyHostVerifier hostVerifier = new NonEmptyHostVerifier();
                // A different verifier invalidates the cached routes
                if (!hostVerifier.equals(builder.hostnameVerifier)) {
                    builder.routeCache = null;
                }
                builder.hostnameVerifier = hostVerifier;
                httpClient = new HttpClient(builder);
            }
        }catch (KeyManagementException e) {
            e.printStackTrace();
        }catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // After a key or algorithm failure the exception is only printed and this returns whatever
        // httpClient already holds, which is null if no client was built before.
        return httpClient;
    }


    /**
     * 请求接口
     * @param requestUrl URL
     * @param jsondata datas
     * @return json
     */
    public static String postRequest(final String requestUrl, NameValuePair... jsondata) {
        try {
            HttpClient httpClient = getHttpClient();
            final ArrayList paramsList = buildCommonParams();
            JSONObject jsonObject = new JSONObject();
            try {
                if (jsondata.length > 0) {
                    for (NameValuePair pair : jsondata) {
                        // Keys and values are stored as text through String.valueOf, so a null
                        // becomes the string "null"; a repeated key keeps its last value because
                        // put replaces.
                        jsonObject.put(String.valueOf(pair.key), String.valueOf(pair.value));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // With no pairs the body is the empty object {}.
            String jsonStr = jsonObject.toString();
            return RequestSender.postForm(httpClient, paramsList, new RequestParams2(requestUrl, jsonStr), null);
        } catch (Exception e) {
            // Any failure, from client setup to sending, is printed and turned into an empty
            // string, so callers get no exception.
            e.printStackTrace();
            return "";
        }

    }

    public static String buildTokenUrl(NameValuePair... params) {
        StringBuffer sb = new StringBuffer();
        // With pairs (a,1) and (b,2) the result is the token endpoint followed by ?a=1&b=2; with
        // none it has no question mark. Keys and values are appended verbatim, with no URL
        // encoding.
        if (params.length > 0) {
            sb.append("https://aip.baidubce.com" + "/oauth/2.0/token?");
            for (int i = 0; i < params.length; ++i) {
                if (i != 0) sb.append("&" + params[i].key + "=" + params[i].value);
                else sb.append(params[i].key + "=" + params[i].value);
            }
        } else sb.append("https://aip.baidubce.com" + "/oauth/2.0/token");
        return sb.toString();
    }

    public static ArrayList buildCommonParams() {
        // Returns a new list on each call, ordered basicParams, then Appkey and Timestamp, then
        // extraParams; the shared lists are only read and their elements are added by reference.
        ArrayList params = new ArrayList();
        for (int i = 0; i < basicParams.size(); ++i) params.add(basicParams.get(i));
        // Milliseconds since the epoch as a decimal string, taken fresh on each call.
        String timestamp = Long.toString(System.currentTimeMillis());
        ArrayList pubParams = new ArrayList();
        pubParams.add(new NameValuePair("Appkey", null));
        pubParams.add(new NameValuePair("Timestamp", timestamp));
        if(!TextUtils.isEmpty(null)){
            String nonce = "1234566";
            String data = PathBuilder.join(null+nonce, timestamp);
            String sign = "";
            try {
                MessageDigest md = MessageDigest.getInstance("SHA-1");
                md.update(data.getBytes());
                byte[] d = md.digest();  //d即签名结果
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < d.length; i++) {
                    int k = d[i] & 0xFF;
                    String tmp = Integer.toHexString(k);
                    if (tmp.length() < 2) {
                        sb.append(0);
                    }
                    sb.append(tmp);
                }
                sign = sb.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            pubParams.add(new NameValuePair("Nonce", nonce));
            pubParams.add(new NameValuePair("Signature", sign));
        }

        for (int i = 0; i < pubParams.size(); ++i) params.add(pubParams.get(i));
        for (int i = 0; i < extraParams.size(); ++i) params.add(extraParams.get(i));

        return params;
    }
}
