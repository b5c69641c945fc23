package app.poster.editor;

import kotlin.Unit;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;

import app.ads.AdConfig2;
import app.ads6.AlbumViewModelFactory;
import bundle.BundleHelper;
import bundle.BundleStore;
import bundle.InsetsWrapper;
import callbacks.CallbackHolder;
import app.ads4.AdUnitIds;
import app.ads4.ShareDefaults;
import app.core.PosterApplication;
import counter.UpdateCounter;
import data.ColorProvider;
import data.DataHolder;
import data.FontProvider;
import data.ShapeProvider;
import data.StickerProvider;
import data.ThemeProvider;
import database.Holder;
import export.ExportViewModel;
import app.callback2.NoArgFunction;
import photo.PhotoTemplateRepositoryImpl;
import presenter.PresenterFactory;
import presenter.PresenterHolder;
import repository.TemplateRepositoryImpl;
import app.span.LinkSpanFactory;
import app.statussaver.StatusSaverFragment;
import app.sticker.LayerContainerView;
import text.TextStyleKey;
import app.undo.UndoRedoManager;
import util.StringConcat;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.inmobi.media.Ba;
import com.inmobi.media.Ej;
import com.inmobi.media.G0;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;
import com.dralatro.ui.screen.quotes.QuoteCreateActivity;
import com.dralatro.ui.screen.ws.StatusSaverHomeActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

// Creates the object selected by kind.
public final class ObjectProvider implements NoArgFunction {
    public final int kind;

    /**
     * The argument is ignored, so this constructor always selects kind 7, which yields a fresh
     * random UUID string.
     */
    public ObjectProvider(InsetsWrapper kind) {
        this.kind = 7;
    }

    /**
     * Kind picks the branch in invoke. Any value outside 0 to 28, including negatives, falls
     * through to the default branch.
     */
    public ObjectProvider(int i) {
        this.kind = i;
    }

    @Override
    public Object invoke() {
        // Branches using new or UUID return a fresh object on every call, while the others return
        // whatever shared static value or call result they read.
        return switch (this.kind) {
            case 0 -> {
                AdConfig2.instance.getClass();
                yield AdConfig2.rewardPhotoEnabled;
            }
            case 1 -> new ArrayList<>();
            case 2 -> {
                CallbackHolder.Listener listener = CallbackHolder.instance;
                // This always yields Boolean true.
                yield true;
            }
            case 3 -> {
                LinkSpanFactory linkSpanFactory = LinkSpanFactory.INSTANCE;
                TextStyleKey.Builder builder = new TextStyleKey.Builder();
                ShareDefaults.instance.getClass();
                // The Android release string is placed between the fixed parts, and the trailing
                // space is part of the header value.
                String userAgent = StringConcat.concat("Reelix (52) (Linux; Android ",
                        Build.VERSION.RELEASE, "; Pkg com.reelix.app) ");
                TextStyleKey.StringFactory userAgentFactory = new TextStyleKey.StringFactory(userAgent);
                // The first User-Agent replaces the default one, later ones are appended
                if (builder.userAgentDefault) {
                    builder.copyIfNeeded();
                    List list = (List) builder.headers.get("User-Agent");
                    if (list == null) {
                        list = new ArrayList<>();
                        builder.headers.put("User-Agent", list);
                    }
                    // Clearing drops any earlier entries, so only this agent remains when the
                    // default is replaced.
                    list.clear();
                    list.add(userAgentFactory);
                    if (builder.userAgentDefault) {
                        builder.userAgentDefault = false;
                    }
                } else {
                    builder.copyIfNeeded();
                    List list = (List) builder.headers.get("User-Agent");
                    if (list == null) {
                        list = new ArrayList<>();
                        builder.headers.put("User-Agent", list);
                    }
                    list.add(userAgentFactory);
                }
                // This is set only after the User-Agent list is complete. The same headers map is
                // then passed to TextStyleKey.
                builder.copyOnModify = true;
                yield new TextStyleKey(builder.headers);
            }
            case 4 -> {
                int defaultIndex = LayerContainerView.DEFAULT_INDEX;
                yield new UndoRedoManager();
            }
            case 5 -> {
                App.Companion companion2 = App.appInitializer;
                yield new TemplateRepositoryImpl();
            }
            case 6 -> {
                App.Companion companion3 = App.appInitializer;
                yield new AdUnitIds();
            }
            case 7 -> {
                // The string has the standard 36-character UUID form, for example 8-4-4-4-12 hex
                // digits with hyphens.
                String uuid = UUID.randomUUID().toString();
                uuid.getClass();
                yield uuid;
            }
            case 8 -> {
                BundleHelper.Companion companion4 = BundleHelper.Companion;
                yield new PresenterFactory(PresenterHolder.INSTANCE, BundleStore.Holder.INSTANCE);
            }
            case 9 -> {
                ExportViewModel.Companion companion5 = ExportViewModel.companion;
                yield new Random();
            }
            case 10 -> {
                ExportViewModel.Companion companion6 = ExportViewModel.companion;
                // A Handler built with no Looper argument binds to the calling thread's looper and
                // throws if that thread has none.
                yield new Handler();
            }
            case 11 -> {
                DataHolder dataHolder = DataHolder.INSTANCE;
                ThemeProvider.INSTANCE.getClass();
                yield ThemeProvider.value;
            }
            case 12 -> {
                DataHolder dataHolder = DataHolder.INSTANCE;
                FontProvider.INSTANCE.getClass();
                yield FontProvider.value;
            }
            case 13 -> {
                DataHolder dataHolder = DataHolder.INSTANCE;
                ColorProvider.INSTANCE.getClass();
                yield ColorProvider.value;
            }
            case 14 -> {
                DataHolder dataHolder = DataHolder.INSTANCE;
                ShapeProvider.INSTANCE.getClass();
                yield ShapeProvider.value;
            }
            case 15 -> {
                DataHolder dataHolder = DataHolder.INSTANCE;
                StickerProvider.INSTANCE.getClass();
                yield StickerProvider.value;
            }
            case 16 -> {
                int count = UpdateCounter.count;
                yield Unit.INSTANCE;
            }
            case 17 -> {
                int templateId = QuoteCreateActivity.DEFAULT_VALUE;
                App.appInitializer.getClass();
                yield new AlbumViewModelFactory(App.Companion.getInstance().getRewardConfig());
            }
            case 18 -> {
                Holder.Entry cache = Holder.cache;
                // Hidden SQLiteDatabase method, looked up by reflection
                try {
                    Method method = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    method.setAccessible(true);
                    yield method;
                } catch (Throwable th) {
                    yield null;
                }
            }
            case 19 -> {
                try {
                    Holder.cache.getClass();
                    // This looks up a four-argument beginTransaction (int, listener, int,
                    // CancellationSignal) on the return type of the method held by
                    // Holder.methodLazy. A null at either step or any thrown error yields null.
                    Method value = (Method) Holder.methodLazy.getValue();
                    if (value == null) {
                        yield null;
                    }
                    Class<?> returnType = value.getReturnType();
                    if (returnType == null) {
                        yield null;
                    }
                    yield returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                } catch (Throwable th2) {
                    yield null;
                }
            }
            case 20 -> {
                int resumeFinish = StatusSaverHomeActivity.resumeFinish;
                new StatusSaverFragment();
                StatusSaverFragment fragment = new StatusSaverFragment();
                // Cases 20 and 21 differ only in this id: 0 here and 1 below.
                fragment.statusSourceId = 0;
                yield fragment;
            }
            case 21 -> {
                int resumeFinish2 = StatusSaverHomeActivity.resumeFinish;
                new StatusSaverFragment();
                StatusSaverFragment fragment = new StatusSaverFragment();
                fragment.statusSourceId = 1;
                yield fragment;
            }
            case 22 -> {
                int templateId2 = PosterApplication.initFlag;
                yield new PhotoTemplateRepositoryImpl();
            }
            case 23 -> {
                int templateId3 = PosterApplication.initFlag;
                // With this Gson, a field named templateId is written as template_id, and null
                // fields are written out as null rather than omitted.
                yield new GsonBuilder().serializeNulls().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            }
            case 24 -> Ba.b();
            case 25 -> Ej.A();
            case 26 -> Ej.C();
            case 27 -> Ej.f();
            case 28 -> G0.a();
            default -> G0.b();
        };
    }
}
