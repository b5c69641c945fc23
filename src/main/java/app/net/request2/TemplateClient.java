/*
 * Sends encrypted JSON POSTs and GETs through an AsyncHttpClient and tracks each request by a
 * caller-chosen name. buildBody adds app fields to a JSONObject and encrypts it into a
 * StringEntity. post2 and get2 first cancel any handle stored under the same name, then issue the
 * request and store the new handle, so cancel, cancelRequest and hasRequest can find it.
 * requestTemp combines these for one template view or download hit.
 */
package app.net.request2;

import kotlin.Lazy;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import app.callback2.ThreeArgFunction;

import util.ListUtils;

import app.secure.SecureData;

import crypto.AesCipher;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;

import common.LazyFactory;

import analytics.Analytics;

import org.json.JSONObject;

import kotlin.io.CloseableKt;

import app.core2.CoroutineBuilders;

import app.text2.TextCharsets;

public final class TemplateClient {
    public enum ConfigResult {
        SUCCESS,
        FAIL,
        SUCCESS_EXCEPTION,
        EXCEPTION,
        SERVER_NOT_REPONSE
    }

    public String baseUrl;
    /**
     * A name holds at most one entry, because post2 and get2 cancel the old handle and then
     * replace it.
     */
    public final HashMap<String, RequestHandle> requestHandles;
    public final Lazy baseUrlLazy;
    public final Lazy httpClientLazy;

    public TemplateClient() {
        this.baseUrl = "";
        this.requestHandles = new HashMap<>();
        this.baseUrlLazy = LazyFactory.create(SecureData::new);
        // Reading the lazy value here forces SecureData to be created during construction.
        this.baseUrl = ((SecureData) this.baseUrlLazy.getValue()).getUrl() + "v10/";
        this.httpClientLazy = LazyFactory.create(AsyncHttpClient::new);
    }

    // Adds the app fields to the JSON and encrypts it into the request body; returns null on failure.
    public static StringEntity buildBody(App app, JSONObject json) {
        StringEntity entity = null;
        try {
            json.toString();
            AesCipher cipher = app.getCipher();
            // put changes the caller's JSONObject, so these keys stay on it after the call and
            // overwrite any existing keys with the same names.
            json.put("app_ver", "52");
            json.put("app_pkg", "com.example.app");
            String body = cipher.encrypt(json.toString());
            entity = new StringEntity(body);
            entity.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
        } catch (Exception e) {
            Analytics.logError(Analytics.instance, e);
        }
        // Stays null if any step threw; the error is only logged.
        return entity;
    }

    public static void requestTemp(TemplateClient templateClient, App app, int hitType, String hitId) {
        String name;
        // hitType 1 selects "temp_view"; any other value, including 0, selects "temp_download".
        String str = hitType == 1 ? "temp_view" : "temp_download";
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("temp_id", hitId);
            StringEntity stringEntity = buildBody(app, jSONObject);
            name = str;
            // The request name joins endpoint, type and id. For example, hitType 1 and hitId "42"
            // give "temp_view142", so a repeat hit for the same template cancels the pending one.
            templateClient.post2(app, name, stringEntity, name + hitType + hitId, null);
        } catch (Exception e) {
        }
    }

    public final void post2(App app, String name, StringEntity requestBody, String requestName, ThreeArgFunction callback) {
        try {
            // Cancelling first makes a new call under the same name replace a running one instead
            // of leaving an untracked handle behind.
            cancelRequest(requestName);
            AesCipher cipher = app.getCipher();
            InputStream content = requestBody.getContent();
            Charset charset = TextCharsets.charset;
            InputStreamReader streamReader = new InputStreamReader(content, charset);
            BufferedReader reader = new BufferedReader(streamReader, 8192);
            String body;
            try {
                // If reading throws, closeFinally closes the reader with that exception attached,
                // and the throwable reaches the outer catch.
                body = CoroutineBuilders.readText(reader);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(reader, th);
                }
            }
            reader.close();
            // The body is read back and decrypted; the result is not used.
            cipher.decrypt(body);
            PostResponseHandler handler = new PostResponseHandler(this, app, name, callback, requestName);
            RequestHandle postHandle = ((AsyncHttpClient) this.httpClientLazy.getValue()).post(app, ListUtils.joinPath(this.baseUrl, name), new ArrayList<BasicHeader>().toArray(new BasicHeader[0]), requestBody, "application/json", handler);
            this.requestHandles.put(requestName, postHandle);
        } catch (Throwable th2) {
            // Any failure, including a null body from buildBody, leaves through sneakyThrow as the
            // original throwable, unchecked and unwrapped.
            throw sneakyThrow(th2);
        }
    }

    public final void cancel(String str) {
        HashMap<String, RequestHandle> hashMap = this.requestHandles;
        try {
            RequestHandle handle = hashMap.get(str);
            if (handle != null) {
                if (!handle.isCancelled()) {
                    handle.cancel(true);
                }
                hashMap.remove(str);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reports only whether the map holds a handle under the name, not whether that request is
     * still running.
     */
    public final boolean hasRequest(String str) {
        try {
            if (this.requestHandles.get(str) != null) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same steps as cancel; post2 and get2 call this one before each request.
     */
    public final void cancelRequest(String str) {
        HashMap<String, RequestHandle> hashMap = this.requestHandles;
        try {
            RequestHandle handle = hashMap.get(str);
            if (handle != null) {
                if (!handle.isCancelled()) {
                    handle.cancel(true);
                }
                hashMap.remove(str);
            }
        } catch (Exception e) {
        }
    }

    public final void get2(App app, String name, RequestParams params, String requestName, ThreeArgFunction callback) {
        cancelRequest(requestName);
        // RequestParams carries the parameters, and no headers are sent.
        RequestHandle handle = ((AsyncHttpClient) this.httpClientLazy.getValue()).get(app, ListUtils.joinPath("", name), new ArrayList<BasicHeader>().toArray(new BasicHeader[0]), params, new GetResponseHandler(this, app, callback, requestName));
        this.requestHandles.put(requestName, handle);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because the cast is erased, the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
