/*
 * Connects an AsyncHttpClient file download to a coroutine. Completion resumes the continuation
 * with a DownloadResult, and progress callbacks update the target's delegate.
 */
package app.download6;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.Continuation;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;

// 下载处理器
public final class DownloadHandler extends FileAsyncHttpResponseHandler {
    public final Continuation<DownloadResult> continuation;
    public final ImageTarget target;

    public DownloadHandler(@NonNull String url,
                           @NonNull String filePath,
                           @NonNull ImageTarget target,
                           @NonNull Continuation<DownloadResult> continuation,
                           @NonNull File file) {
        // The response body is written into this file.
        super(file);
        this.target = target;
        this.continuation = continuation;
    }

    @Override
    public void onStart() {
        // 开始时无需处理
    }

    @Override
    public void onFailure(int statusCode, @Nullable Header[] headers,
                          @Nullable Throwable error, @Nullable File file) {
        // A failure also resumes normally, not with an exception. The caller must check the FAIL
        // status, and the file may be null.
        continuation.resumeWith(new DownloadResult(DownloadStatus.FAIL, file));
    }

    @Override
    public void onSuccess(int statusCode, @Nullable Header[] headers, @Nullable File file) {
        continuation.resumeWith(new DownloadResult(DownloadStatus.SUCCESS, file));
    }

    @Override
    public void onProgress(long current, long total) {
        // This cast throws unless the target is an AdSourceWrapper.
        AdSourceWrapper wrapper = (AdSourceWrapper) target;
        // An unknown or zero total skips the update and avoids division by zero.
        if (total > 0) {
            // The multiply is done in long before the cast. For example, current 512 and total
            // 2048 give 25.
            final int progress = (int) (current * 100 / total);
            // Progress only moves forward, so out-of-order callbacks never lower it.
            if (wrapper.delegate.progress < progress) {
                wrapper.delegate.updateProgress(progress);}
        }
    }
}
