package app.poster.editor;

import android.os.Build;

import app.ads.AdConfig2;
import app.ads4.ShareDefaults;
import app.core.PosterApplication;
import app.callback2.NoArgFunction;
import app.http.async.PhotoTempClient;
import app.span.LinkSpanFactory;
import app.undo.UndoRedoManager;

import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

public final class ObjectProvider implements NoArgFunction {
    public final int kind;

    /**
     * Kind picks the branch in invoke: 0 the photo reward flag, 1 a new list, 3 the image
     * request headers, 4 an undo manager, 22 the photo template client and 23 the poster Gson.
     * Any other value gives null.
     */
    public ObjectProvider(int i) {
        this.kind = i;
    }

    @Override
    public Object invoke() {
        return switch (this.kind) {
            case 0 -> {
                AdConfig2.instance.getClass();
                yield AdConfig2.rewardPhotoEnabled;
            }
            case 1 -> new ArrayList<>();
            case 3 -> {
                LinkSpanFactory linkSpanFactory = LinkSpanFactory.INSTANCE;
                ShareDefaults.INSTANCE.getClass();
                String userAgent = "Reelix (52) (Linux; Android " + Build.VERSION.RELEASE + "; Pkg com.reelix.app) ";
                // The user agent replaces the default one of the image requests.
                yield new LazyHeaders.Builder().setHeader("User-Agent", userAgent).build();
            }
            case 4 -> new UndoRedoManager();
            case 22 -> {
                int templateId2 = PosterApplication.initFlag;
                yield new PhotoTempClient();
            }
            case 23 -> {
                int templateId3 = PosterApplication.initFlag;
                yield new GsonBuilder().serializeNulls().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            }
            default -> null;
        };
    }
}
