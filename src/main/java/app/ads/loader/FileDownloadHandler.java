/*
 * Saves an HTTP response into a given file through the async HTTP library and runs the same
 * optional callback when the request ends, on success or failure.
 */
package app.ads.loader;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import app.callback2.NoArgFunction;

import java.io.File;

public final class FileDownloadHandler extends FileAsyncHttpResponseHandler {

    public final NoArgFunction callback;

    public FileDownloadHandler(File file, NoArgFunction nOArgFunction) {
        super(file);
        this.callback = nOArgFunction;
    }

    @Override
    public final void onFailure(int i, Header[] headerArr, Throwable th, File file) {
        // On failure a partly written file is deleted first, so no incomplete download is left
        // behind when the callback runs.
        if (file != null && file.exists()) {
            file.delete();
        }
        NoArgFunction nOArgFunction = this.callback;
        if (nOArgFunction != null) {
            nOArgFunction.invoke();
        }
    }

    @Override
    public final void onSuccess(int i, Header[] headerArr, File file) {
        NoArgFunction nOArgFunction = this.callback;
        if (nOArgFunction != null) {
            nOArgFunction.invoke();
        }
    }
}
