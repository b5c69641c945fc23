/*
 * Completes a pending request. invoke clears the key from the loader's pending list and reports
 * the result to the callback. On success, it then caches the encoded text in a file under the app
 * cache directory.
 */
package app.data;

import kotlin.Unit;
import app.callback2.ThreeArgFunction;
import app.download.FileUtils2;
import app.net.request2.TemplateClient;

import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import java.io.File;
import java.util.ArrayList;

public final class CacheWriteAction implements ThreeArgFunction {

    public final BaseResourceLoader pendingHolder;
    public final String key;
    public final app.callback2.TwoArgFunction callback;
    public final String fileName;
    public final App app;

    public CacheWriteAction(BaseResourceLoader pendingHolder,
                            String key,
                            app.callback2.TwoArgFunction callback,
                            String fileName, App app) {
        this.pendingHolder = pendingHolder;
        this.key = key;
        this.callback = callback;
        this.fileName = fileName;
        this.app = app;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        final boolean success = (Boolean) p1;
        ((TemplateClient.ConfigResult) p2).getClass();
        final String s = (String) p3;
        ((ArrayList) pendingHolder.listHolder.getValue()).remove(key);
        callback.invoke(success, s);
        //cache json
        if (success) {
            // Write failures of type Exception are swallowed, and the callback has already run by
            // this point.
            try {
                final String json = app.getCodec().encode(s);
                final File cacheDir = new File(App.Companion.getInstance().getCacheDir(), fileName);
                FileUtils2.writeText2File(json, cacheDir.getAbsolutePath());
            } catch (Exception ignored) {
            }
        }
        return Unit.INSTANCE;
    }
}
