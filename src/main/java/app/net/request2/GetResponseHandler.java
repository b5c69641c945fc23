package app.net.request2;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import app.callback2.ThreeArgFunction;
import app.text2.TextCharsets;
import cz.msebera.android.httpclient.Header;

/**
 * The answer to one get2 call: a file fetched as it is (no cipher), handed to the callback as
 * (loaded, result, text). No answer at all (or a 502) is SERVER_NOT_REPONSE, any other error
 * status FAIL. The request's handle is dropped once it has ended.
 */
public final class GetResponseHandler extends AsyncHttpResponseHandler {
    public final TemplateClient client;
    public final App app;
    public final ThreeArgFunction callback;
    public final String requestName;

    public GetResponseHandler(TemplateClient client, App app, ThreeArgFunction callback, String requestName) {
        this.client = client;
        this.app = app;
        this.callback = callback;
        this.requestName = requestName;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        client.requestHandles.remove(requestName);
        String text = responseBody != null ? new String(responseBody, TextCharsets.UTF_8) : "";
        if (callback != null) {
            callback.invoke(Boolean.TRUE, TemplateClient.ConfigResult.SUCCESS, text);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        client.requestHandles.remove(requestName);
        TemplateClient.ConfigResult result = statusCode == 0 || statusCode == 502
                ? TemplateClient.ConfigResult.SERVER_NOT_REPONSE
                : TemplateClient.ConfigResult.FAIL;
        if (callback != null) {
            callback.invoke(Boolean.FALSE, result, null);
        }
    }
}
