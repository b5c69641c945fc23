/*
 * Builds one HTTP request from headers and parameters and sends it through Firebase's OkHttp
 * wrapper. A non-null callback makes the call asynchronous and returns an empty string at once;
 * otherwise the call blocks and returns the response body text, or an empty string on failure.
 */
package app.http;

import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.ArrayList;

import connection.Call;
import transport.ActionClickListener;
import transport.BannerAdManager;
import transport.ButtonStyler;
import transport.HttpClient;
import transport.MapEntryFormatter;
import transport.PlaybackState;
import transport.WindowInsetsListener;

public class RequestSender {
    public static String postForm(HttpClient httpClient, ArrayList headers, RequestParams2 params, NoopCallback noopCallback) throws IOException {
        ButtonStyler.Builder builder = new ButtonStyler.Builder();
        if (headers != null) {
            int size = headers.size();
            for (int i = 0; i < size; i++) {
                NameValuePair header = (NameValuePair) headers.get(i);
                // String.valueOf turns a null key or value into the text "null" rather than
                // failing.
                builder.addHeader(String.valueOf(header.key), String.valueOf(header.value));
            }
        }
        // These are added after the caller's headers, so these two always follow them.
        builder.addHeader("Connection", "Keep-Alive");
        builder.addHeader("Charset", "UTF-8");
        if (params != null) {
            builder.url(params.key);
            ArrayList pairs = params.pairs;
            ActionClickListener.Builder formBuilder = new ActionClickListener.Builder();
            if (pairs != null) {
                int pairCount = pairs.size();
                ArrayList values = formBuilder.values;
                ArrayList names = formBuilder.names;
                // Names and values go into parallel lists in the same order, each passed through
                // encode with the builder's charset.
                if (pairCount > 0) {
                    for (int i = 0; i < pairCount; i++) {
                        NameValuePair pair = (NameValuePair) pairs.get(i);
                        String name = String.valueOf(pair.key);
                        String value = String.valueOf(pair.value);
                        WindowInsetsListener.Companion companion = WindowInsetsListener.Companion;
                        names.add(WindowInsetsListener.Companion.encode(companion, name, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", formBuilder.charset, 91));
                        values.add(WindowInsetsListener.Companion.encode(companion, value, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", formBuilder.charset, 91));
                    }
                }
                // An empty but non-null pairs list still sets POST with an empty form.
                builder.method("POST", new ActionClickListener(names, values));
            }
            String body = params.body;
            // This runs after the form step, so when both pairs and a body exist the method is set
            // twice and the body call comes last.
            if (!TextUtils.isEmpty(body)) {
                // Any text that contains both braces counts as JSON, so {"a":1} is sent as JSON
                // and hello as markdown; the order of the braces is not checked.
                if (body.contains("{") && body.contains("}")) {
                    BannerAdManager jsonBody = BannerAdManager.create(MediaTypes.jsonType, body.trim());
                    jsonBody.getClass();
                    builder.method("POST", jsonBody);
                } else {
                    BannerAdManager textBody = BannerAdManager.create(MediaTypes.markdownType, body.trim());
                    textBody.getClass();
                    builder.method("POST", textBody);
                }
            }
        }
        boolean async = noopCallback != null;
        ButtonStyler request = builder.build();
        httpClient.getClass();
        Call call = new Call(httpClient, request, false);
        if (async) {
            FirebasePerfOkHttpClient.enqueue(call, noopCallback);
            return "";
        }
        PlaybackState response = FirebasePerfOkHttpClient.execute(call);
        // A null or unsuccessful response yields an empty string, and any body it has is closed
        // first.
        if (response == null || !response.isSuccessful()) {
            if (response != null && response.body != null) {
                response.body.close();
            }
            return "";
        }
        MapEntryFormatter responseBody = response.body;
        return responseBody == null ? "" : responseBody.string();
    }
}
