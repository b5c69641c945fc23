/*
 * Turns the async HTTP client's callbacks into a result for a suspended coroutine: every outcome
 * resumes the stored continuation once with a ResponseResult. On success the body is read as
 * UTF-8, decrypted with the app's cipher, then parsed by the app's Gson into the requested class,
 * and the status records which step failed. On failure, a 502 reply is told apart from every other
 * error.
 */
package app.http.async;

import kotlin.coroutines.Continuation;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import CommonValues.AppConstants;

import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import kotlinx.coroutines.CancellableContinuation;

import app.text2.TextCharsets;

public final class JsonResponseHandler extends AsyncHttpResponseHandler {
    /**
     * Supplies the cipher that decrypts response bodies and the Gson instance that parses them.
     */
    public final App clientFactory;
    /**
     * Coroutine waiting on this request; each callback path resumes it exactly once.
     */
    public final CancellableContinuation resultStatus;
    /**
     * Class Gson parses the decrypted body into; null leaves the body unparsed.
     */
    public final Class responseClass;

    public JsonResponseHandler(App clientFactory, CancellableContinuation resultStatus, Class responseClass) {
        this.clientFactory = clientFactory;
        this.resultStatus = resultStatus;
        this.responseClass = responseClass;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (error != null) {
            error.getMessage();
        }

        if (responseBody != null) {
            try {
                new String(responseBody, TextCharsets.UTF_8);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Continuation continuation;
        ResponseResult result;
        // A 502 maps to SERVER_NOT_RESPONSE; any other failing status maps to FAIL.
        if (statusCode == 502) {
            continuation = this.resultStatus;
            int errorCode = AppConstants.ERROR_CODE;
            // Mask 6 selects both defaults, so the result carries an empty message and null data.
            result = new ResponseResult(ResultStatus.SERVER_NOT_RESPONSE, null, null, 6, null);
            continuation.resumeWith(result);
        } else {
            continuation = this.resultStatus;
            int errorCode = AppConstants.ERROR_CODE;
            result = new ResponseResult(ResultStatus.FAIL, null, null, 6, null);
            continuation.resumeWith(result);
        }

    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String body;
        String response;
        try {
            // Starts empty so a null body, or one that fails to decode, reaches decrypt as an
            // empty string.
            body = "";
            if (responseBody != null) {
                try {
                    body = new String(responseBody, TextCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // An exception from getting the cipher or decrypting ends the call with SUCCESS_ERROR,
            // so response is set whenever the checks below run.
            response = this.clientFactory.getCipher().decrypt(body);
        } catch (Exception e) {
            e.printStackTrace();
            Continuation continuation = this.resultStatus;
            int errorCode = AppConstants.ERROR_CODE;
            continuation.resumeWith(new ResponseResult(ResultStatus.SUCCESS_ERROR, null, null, 6, null));
            return;
        }

        // An empty decrypted text counts as SUCCESS_ERROR even though the HTTP call itself
        // succeeded.
        if (response.length() == 0) {
            Continuation continuation = this.resultStatus;
            int errorCode = AppConstants.ERROR_CODE;
            continuation.resumeWith(new ResponseResult(ResultStatus.SUCCESS_ERROR, response, null));
        } else if (this.responseClass != null) {
            try {
                Object parsed = this.clientFactory.getGson().fromJson(response, this.responseClass);
                Continuation continuation = this.resultStatus;
                int errorCode = AppConstants.ERROR_CODE;
                continuation.resumeWith(new ResponseResult(ResultStatus.SUCCESS, response, parsed));
            } catch (Exception e) {
                e.printStackTrace();
                Continuation continuation = this.resultStatus;
                int errorCode = AppConstants.ERROR_CODE;
                ResultStatus status = ResultStatus.SUCCESS_CONVERT_FAIL;
                continuation.resumeWith(new ResponseResult(status, response, null));
            }
        } else {
            // Without a target class nothing is parsed, so even a non-empty response reports
            // SUCCESS_CONVERT_FAIL.
            Continuation continuation = this.resultStatus;
            int errorCode = AppConstants.ERROR_CODE;
            ResultStatus status = ResultStatus.SUCCESS_CONVERT_FAIL;
            continuation.resumeWith(new ResponseResult(status, response, null));
        }

    }
}
