package app.net.request2;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import app.callback2.ThreeArgFunction;
import app.text2.TextCharsets;
import cz.msebera.android.httpclient.Header;

/**
 * The answer to one post2 call: the body is decrypted with the app's cipher and handed to the
 * callback as (loaded, result, json). No answer at all (or a 502 from a gateway) is
 * SERVER_NOT_REPONSE, any other error status FAIL, and a body that doesn't decrypt
 * SUCCESS_EXCEPTION. The request's handle is dropped once it has ended.
 */
public final class PostResponseHandler extends AsyncHttpResponseHandler {
    public final TemplateClient client;
    public final App app;
    public final String name;
    public final ThreeArgFunction callback;
    public final String requestName;

    public PostResponseHandler(TemplateClient client, App app, String name, ThreeArgFunction callback, String requestName) {
        this.client = client;
        this.app = app;
        this.name = name;
        this.callback = callback;
        this.requestName = requestName;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        client.requestHandles.remove(requestName);
        String json;
        try {
            String body = responseBody != null ? new String(responseBody, TextCharsets.UTF_8) : "";
            json = app.getCipher().decrypt(body);
        } catch (Exception e) {
            deliver(Boolean.FALSE, TemplateClient.ConfigResult.SUCCESS_EXCEPTION, null);
            return;
        }
        deliver(Boolean.TRUE, TemplateClient.ConfigResult.SUCCESS, json);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        client.requestHandles.remove(requestName);
        TemplateClient.ConfigResult result = statusCode == 0 || statusCode == 502
                ? TemplateClient.ConfigResult.SERVER_NOT_REPONSE
                : TemplateClient.ConfigResult.FAIL;
        deliver(Boolean.FALSE, result, null);
    }

    private void deliver(Boolean loaded, TemplateClient.ConfigResult result, String json) {
        if (callback != null) {
            callback.invoke(loaded, result, json);
        }
    }
}
