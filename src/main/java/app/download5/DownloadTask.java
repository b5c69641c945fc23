/*
 * Downloads a URL on a small background pool into a temporary ".io" file, then renames it to the
 * save path and reports progress, finish, cancel or error to a DownloadCallback through a Handler
 * on the main looper. start() resets the shared flags and attempt counter and schedules
 * download(). download() follows redirects itself and reacts to some status codes; any failure
 * goes to notifyFailure(), which either ends the task or sleeps one second and calls download()
 * again. The paused and cancelled flags are static, so they are shared by every instance.
 * retryCount rises once per download() call and bounds both retries and redirects.
 */
package app.download5;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.download.HttpConnector;
import app.download.ScreenUtils;
import app.download.TaskExecutor;

import app.util.ListUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.runner.PathBuilder;

import app.http.CacheKeyHelper;

public class DownloadTask {

    /**
     * Static, so setting either flag stops the copy loop and retries of every task, and start() on
     * any task clears them for all.
     */
    public static boolean cancelled = false;
    public static  boolean paused = false;
    public final long taskId;//任务id
    public DownloadCallback listener;
    public String url;//下载地址
    public boolean usePost = false;

    /**
     * Progress throttling: at least this many milliseconds between reports, a step of progressStep
     * percent, and the last percent sent.
     */
    public int progressIntervalMs = 40;
    public int progressStep = 1;
    public int lastReportedPercent = 0;
    public static boolean isActive() {
        return !cancelled && !paused;
    }
    private static final int DEFAULT_TIMEOUT_MS = 100000;
    private static final int DEFAULT_READ_TIMEOUT_MS = 300000;
    /**
     * notifyFailure retries only while retryCount <= 3; start() sets 1 and each download() adds 1,
     * so attempts run with 2, 3 and 4, and a failure at 4 cancels.
     */
    private static final int MAX_RETRIES = 3;
    /**
     * Caps redirect chains; 404 and 502 also set retryCount to this value, which is above
     * MAX_RETRIES, so the next notifyFailure cancels without retrying.
     */
    private static final int MAX_RETRY_LIMIT = 8;

    /**
     * Message codes for handler; arg1 always carries the task id cast to int.
     */
    private static final int FINISHED = 2000;
    private static final int CANCELED = -8001;
    private static final int ERROR =  -8000;
    private static final int LOADINGPROGRESS = 8000;

    public final String fileName;
    public int retryCount = 1;

    public final Context context;

    /**
     * Builds the temp path from filePath and ".io"; an existing file is deleted and recreated
     * empty, while a missing one is left for FileOutputStream to create.
     */
    public static File createTempFile(String filePath) {
        File tmp = new File(ListUtils.concat(filePath, ".io"));
        if (tmp.exists()) {
            try {
                tmp.delete();
                tmp.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tmp;
    }
    /**
     * Example: totalSteps 4 gives a step of 25 percent; values outside 2..99 keep the current
     * step, but minIntervalMs is always stored.
     */
    public final void setProgressConfig(int totalSteps, int minIntervalMs) {
        if (totalSteps > 1 && totalSteps < 100) {
            progressStep = 100 / totalSteps;
        }
        progressIntervalMs = minIntervalMs;
    }

    /**
     * An absolute fullPath is used as is; otherwise the file goes in the app's external downloads
     * folder, named from a hash of the url joined with "_." and fullPath, so a relative fullPath
     * acts as a suffix.
     */
    public final String resolveSavePath(String url, String fullPath) {
        if (!TextUtils.isEmpty(fullPath) && fullPath.startsWith("/")) {
            return fullPath;
        }
        if (context == null) {
            return null;
        }
        File baseDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        // A .nomedia marker keeps media scanners out of this folder; failure to create it is
        // ignored.
        File nomedia = new File(baseDir, ".nomedia");
        if (!nomedia.exists()) {
            try {
                nomedia.createNewFile();
            } catch (IOException ignored) {
            }
        }
        String safeName = CacheKeyHelper.hashKey(url);
        String finalName = PathBuilder.join(safeName, "_.", fullPath);
        return new File(baseDir.getAbsolutePath(), finalName).toString();
    }

    // 无网络时直接结束，否则延时后重试
    public final void notifyFailure() {
        // ERROR is sent only when the listener implements ErrorListener and the task is active,
        // because the handler casts the listener for that message.
        long id = taskId;
        Handler handler = this.handler;
        if (context != null && ScreenUtils.getNetworkType(context) == 0) {
            if (listener instanceof ErrorListener && isActive()) {
                handler.obtainMessage(ERROR, (int) id, -1).sendToTarget();
                return;
            }
            handler.obtainMessage(CANCELED, (int) id, 0).sendToTarget();
            return;
        }
        // Also cancels when paused, so a paused task does not retry.
        if (retryCount > MAX_RETRIES || !isActive()) {
            handler.obtainMessage(CANCELED, (int) id, 0).sendToTarget();
            return;
        }
        try {
            // Runs on the pool thread that called download(), so the retry happens as a nested
            // call on that same thread.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (isActive()) {
            download();
        } else {
            handler.obtainMessage(CANCELED, (int) id, 0).sendToTarget();
        }
    }
    /***
     * 构造方法
     **/
    @Deprecated
    public DownloadTask(long id, String url, String path){
        this(null,id,url,path);
    }
    public DownloadTask(Context ctx, long id, String url, String fullPath){
        this.context = ctx;
        taskId = id;
        this.url = url;
        // Spaces are removed from the url before any check or request.
        if (!TextUtils.isEmpty(url)) this.url = this.url.replace(" ","");
        fileName = fullPath;
    }
    /***
     * 开始任务
     **/
    public final void start(DownloadCallback lis){
        // Resets shared state, so restarting also clears a pause or cancel set for other tasks.
        retryCount = 1;
        paused = false;
        cancelled = false;
        listener = lis;
        // The scheme check is case-insensitive and by prefix, so https passes; any other url is
        // cancelled at once without a request.
        if (TextUtils.isEmpty(url)
                || !(url.toLowerCase().startsWith("http".toLowerCase())
                || url.toLowerCase().startsWith("ftp".toLowerCase()))) {
            handler.obtainMessage(CANCELED, (int) taskId, 0).sendToTarget();
        } else {
            TaskExecutor.executeOnSmallPool(this::download);
        }
    }
    /**
     * Bound to the main looper, so every listener callback runs on the main thread whatever thread
     * sent the message.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOADINGPROGRESS:
                    listener.onProgress(msg.arg1, msg.arg2);
                    break;
                case CANCELED:
                    listener.Canceled(msg.arg1);
                    break;
                case FINISHED:
                    listener.Finished(msg.arg1, (String) msg.obj);
                    break;
                // Reports the taskId field rather than msg.arg1, as the full long value.
                case ERROR:
                    ((ErrorListener) listener).onFailed(taskId, -1);
                    break;
            }
        }
    };
    /**
     * Writes the whole stream to tempFile, reporting progress along the way; it returns true even
     * when stopped early by pause or cancel, so the caller checks the flags afterwards.
     */
    public final boolean copyStreamToFile(InputStream inputStream, long totalSize, File tempFile) {
        long totalRead = 0;
        long lastUpdateTime = 0;
        byte[] buffer = new byte[4096];
        FileOutputStream outputStream = null;
        Handler handler = this.handler;

        try {
            outputStream = new FileOutputStream(tempFile);
            int read;
            int lastPercent = 0;

            while ((read = inputStream.read(buffer)) != -1 && isActive()) {
                totalRead += read;
                outputStream.write(buffer, 0, read);

                // With an unknown length (-1) the percent is negative and no progress is sent;
                // example: 512 of 2048 bytes gives 25.
                int currentProgress = (int) (100 * totalRead / (totalSize + 0.0f));
                // A report needs a rise of progressStep since the last one, more than
                // progressIntervalMs elapsed and a new high below 100; removeMessages drops any
                // unsent older report.
                if (currentProgress >= progressStep + lastPercent) {
                    long now = System.currentTimeMillis();
                    if (now - lastUpdateTime > progressIntervalMs) {
                        if (currentProgress > lastReportedPercent && lastReportedPercent < 100) {
                            lastReportedPercent = currentProgress;
                            lastUpdateTime = System.currentTimeMillis();
                            handler.removeMessages(LOADINGPROGRESS);
                            handler.obtainMessage(LOADINGPROGRESS, (int) taskId, lastReportedPercent)
                                    .sendToTarget();
                            lastPercent = currentProgress;
                        }
                    }
                }
            }
            outputStream.flush();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
    public final void download() {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        String url = this.url;
        // Counted before the request, so redirects and retries both use up attempts.
        retryCount++;
        lastReportedPercent = 0;
        try {
            connection = HttpConnector.openConnection(url);
            connection.setDoInput(true);
            connection.setDoOutput(false);
            connection.setUseCaches(false);
            // Fixed request headers sent on every attempt, whatever the method.
            connection.setRequestProperty("Content-type", "application/x-java-serialized-object");
            connection.setRequestMethod(usePost ? "POST" : "GET");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("Charsert", "UTF-8");
            if (usePost) connection.setChunkedStreamingMode(0); // a body is streamed only when posting
            connection.setConnectTimeout(DEFAULT_TIMEOUT_MS);
            connection.setReadTimeout(DEFAULT_READ_TIMEOUT_MS);
            // Redirects are handled by hand: on 301/302/303/307/308 url becomes Location, resolved
            // against the current url, and download()
            // recurses, counting as another attempt; without Location it returns with no message.
            connection.setInstanceFollowRedirects(false);
            connection.connect();

            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_MOVED_TEMP || code == HttpURLConnection.HTTP_MOVED_PERM
                    || code == HttpURLConnection.HTTP_SEE_OTHER || code == 307 || code == 308) {
                String redirectUrl = connection.getHeaderField("Location");
                if (redirectUrl != null && !redirectUrl.isEmpty()) {
                    // Throwing sends the failure to notifyFailure, which cancels because
                    // retryCount then exceeds MAX_RETRIES.
                    if (retryCount > MAX_RETRY_LIMIT) throw new Exception("redirects:" + code + "..->" + url);
                    // Resolving against the current url turns a relative Location into an absolute
                    // one.
                    this.url = new URL(new URL(url), redirectUrl).toString();
                    download();
                }
                return;
            } else if (code < 200 || code >= 400) {
                // 405 switches between GET and POST for the retry, and 411 falls back to GET.
                if (code == 405) usePost = !usePost;
                else if (code == 411) usePost = false;
                else if (code == HttpURLConnection.HTTP_NOT_FOUND || code == 502) retryCount = MAX_RETRY_LIMIT;
                throw new Exception("responscode:" + code + "..->" + this.url);
            }

            // Uses this.url, so after redirects the file name is hashed from the final url.
            String savePath = resolveSavePath(this.url, fileName);
            boolean noSavePath = TextUtils.isEmpty(savePath);
            Handler handler = this.handler;
            long id = taskId;
            if (!noSavePath) {
                File tempFile = createTempFile(savePath);
                inputStream = connection.getInputStream();
                // getContentLength() is -1 when the server sends no length, which turns off
                // progress reports.
                boolean result = copyStreamToFile(inputStream, connection.getContentLength(), tempFile);
                if (!result) {
                    notifyFailure();
                    return;
                }
                // Any CANCELED already queued is removed first so the listener gets it once; the
                // partial temp file is deleted.
                if (paused || cancelled) {
                    handler.removeMessages(CANCELED);
                    handler.obtainMessage(CANCELED, (int) id, 0).sendToTarget();
                    tempFile.delete();
                    return;
                }

                File finalFile = new File(savePath);
                // The old file is removed first so the rename can replace it.
                if (finalFile.exists()) {
                    finalFile.delete();
                }
                if (tempFile.renameTo(finalFile)) {
                    // FINISHED carries the absolute path of the finished file in obj.
                    Message finishMsg = handler.obtainMessage(FINISHED, (int) id, 0);
                    finishMsg.obj = finalFile.getAbsolutePath();
                    finishMsg.sendToTarget();
                } else {
                    tempFile.getAbsolutePath();
                    finalFile.getAbsolutePath();
                    notifyFailure();
                }
            } else {
                // No save path comes from a relative fullPath with no Context; it ends as a
                // cancel, not a retry.
                handler.obtainMessage(CANCELED, (int) id, 0).sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 重试前先断开当前连接
            if (connection != null) {
                connection.disconnect();
                // Cleared so the finally block does not disconnect it a second time.
                connection = null;
            }
            notifyFailure();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
