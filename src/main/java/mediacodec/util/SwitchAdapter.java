package mediacodec.util;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import app.player2.EditorHost;

import jobs.JobException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.regex.Pattern;

import javax.net.ssl.SSLPeerUnverifiedException;

import animHandler.CodecInfo;

import app.collections.EmptyListHolder;
import app.collections.ListSupport;

import app.components.LazyValue;

import app.coordinator.ResultCore;

import app.rules.HintPathFinder;

import exportTask.InsetsWrapper;

import mediacodec.core.ButtonStyler;

import mediacodec.extractor.StreamExtractor;

import app.state.EditorState;
import app.state.LayerPool;
import app.state.savedPosition;

import app.layers.LayerGroup;

/**
 * Implements several single-method callback interfaces at once; {@link #kind} selects the
 * behaviour of each callback.
 */
public final class SwitchAdapter implements exportTask.Factory, mediacodec.extractor.ExtractorProvider, Continuation, app.base.Discardable, animHandler.Failable, animHandler.IndexResolver, app.dispatch.ArgumentThrower, app.player2.ArgumentThrower, app.components.ComponentCreator, app.rules.Discardable {
    /**
     * Selects the behaviour of every callback. Each callback handles only certain values and sends
     * any other value to its default branch.
     */
    public final int kind;

    public SwitchAdapter(int i) {
        this.kind = i;
    }

    public static void throwIllegalState(String str, Object obj, Object obj2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        throw new IllegalStateException(sb.toString());
    }

    private final void discard(Object obj) {
    }

    /**
     * Throws through sneakyThrow, so the JobException reaches callers unchanged even though no
     * throws clause is declared.
     */
    public static void throwFailure(String str) {
        try {
            throw new JobException(str);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwCertificateMismatch(Object obj, Object obj2) throws SSLPeerUnverifiedException {
        throw new SSLPeerUnverifiedException("Certificate for <" + obj + "> doesn't match any of the subject alternative names: " + obj2);
    }

    /**
     * IOException is checked, so it is rethrown through sneakyThrow to keep the method free of a
     * throws clause.
     */
    public static void throwIoException(String str) {
        try {
            throw new IOException(str);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Changes the caller's builder before throwing, so the builder keeps the path suffix
     * afterwards.
     */
    public static void throwAtPath(Object obj, StringBuilder sb) {
        sb.append(" at path ");
        sb.append(obj);
        throw new app.json.DataPathException(sb.toString());
    }

    public static void throwIllegalStateIndexed(int i, int i2, Object obj) {
        // The int constructor only sets the builder's capacity, so the message is obj followed by
        // i2 and i does not appear in it.
        StringBuilder sb = new StringBuilder(i);
        sb.append(obj);
        sb.append(i2);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    private final void ignore(Object obj) {
    }

    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    @Override
    public void accept(Object obj) {
        // Kinds 17 and 25 refresh their layer. Kind 18 and all other kinds do nothing.
        switch (this.kind) {
            case 17:
                ((LayerPool.AnimationState) obj).layer.refresh();
                return;
            case 25:
                ((LayerGroup.AnimationState) obj).layer.refresh();
                return;
            case 18:
            default:
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        ResultCore resultCore = (ResultCore) obj;
        // Throws NullPointerException on null input before any bytes are written.
        resultCore.getClass();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            app.codec.Codecs.writer.writeTo(resultCore, byteArrayOutputStream);
        } catch (IOException e) {
            // a failed write returns whatever was written so far
        }
        return byteArrayOutputStream.toByteArray();
    }

    @Override // mediacodec.extractor.ExtractorProvider
    public StreamExtractor[] createExtractors() {
        // Any kind other than 3 to 6 gets a ButtonStyler with the default extractor settings.
        switch (this.kind) {
            case 3:
                return new StreamExtractor[]{new mediacodec.core.Factory()};
            case 4:
                return new StreamExtractor[]{new mediacodec.core.getExtras()};
            case 5:
                return new StreamExtractor[]{new mediacodec.core.RefreshFactory()};
            case 6:
                return new StreamExtractor[]{new mediacodec.core.Factory2()};
            default:
                return new StreamExtractor[]{new ButtonStyler(1, app.settings.ExtractorSettings.DEFAULT)};
        }
    }

    @Override // app.components.ComponentCreator
    public Object resolve(app.components.Request request) {
        // Kinds 21 to 23 each return a different registrar executor. Every other kind returns the
        // shared instance instead.
        switch (this.kind) {
            case 21:
                return (ScheduledExecutorService) ExecutorsRegistrar.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo.get();
            case 22:
                return (ScheduledExecutorService) ExecutorsRegistrar.optjqnetsgivzxutmqpouawpqtuurbbk_3.get();
            case 23:
                return (ScheduledExecutorService) ExecutorsRegistrar.msjuzgtnxqwanvhjknvsanleiztmdmpb.get();
            default:
                LazyValue lazyValue = ExecutorsRegistrar.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
                return app.executors.SharedExecutor.INSTANCE;
        }
    }

    @Override
    public int resolveIndex(Object obj) {
        switch (this.kind) {
            case 13:
                CodecInfo codecInfo = (CodecInfo) obj;
                Pattern pattern = animHandler.CodecUtil.PATTERN;
                // Returns 1 for names with either prefix, and -1 for the raw MTK decoder below SDK
                // 26. Otherwise returns 0. The prefix checks are case-sensitive.
                if (codecInfo.name.startsWith("OMX.google") || codecInfo.name.startsWith("c2.android")) {
                    return 1;
                }
                return (HintPathFinder.sdkInt < 26 && codecInfo.name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
            default:
                CodecInfo codecInfo2 = (CodecInfo) obj;
                Pattern pattern2 = animHandler.CodecUtil.PATTERN;
                // Only the "OMX.google" prefix scores 1 here, so "c2.android" names score 0.
                return codecInfo2.name.startsWith("OMX.google") ? 1 : 0;
        }
    }

    @Override // exportTask.Factory
    public InsetsWrapper onApplyWindowInsets(View view, InsetsWrapper windowInsets) {
        // Null view or null insets fail here, before any padding changes.
        view.getClass();
        exportConfigHolder.WindowInsetsData insets = windowInsets.holder.getInsets(519);
        insets.getClass();
        // Replaces the view's existing padding entirely and returns the same insets object.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return windowInsets;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // The task is never read. Kind 9 always yields 403, and every other kind yields -1.
        switch (this.kind) {
            case 9:
                return 403;
            default:
                return -1;
        }
    }

    @Override // app.player2.ArgumentThrower
    public app.player2.ExtrasProvider restoreState(Bundle bundle) {
        List list;
        switch (this.kind) {
            case 19:
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(EditorState.KEY_HOSTS);
                // A missing host list gives an empty host array instead of null.
                if (parcelableArrayList == null) {
                    ListSupport.Companion companion = ListSupport.Companion;
                    list = EmptyListHolder.VALUE;
                } else {
                    list = app.dispatch.ListConverter.convert(EditorHost.CREATOR, parcelableArrayList);
                }
                return new EditorState(bundle.getString(EditorState.KEY_ID, ""), (EditorHost[]) list.toArray(new EditorHost[0]));
            default:
                ArrayList parcelableArrayList2 = bundle.getParcelableArrayList(savedPosition.items);
                // A missing list gives a savedPosition built with the no-argument constructor.
                return parcelableArrayList2 == null ? new savedPosition() : new savedPosition((EditorState[]) app.dispatch.ListConverter.convert(EditorState.CREATOR, parcelableArrayList2).toArray(new EditorState[0]));
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so any Throwable is thrown as is. The method never
        // returns, and its return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
