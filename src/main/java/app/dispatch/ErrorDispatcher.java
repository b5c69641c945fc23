/*
 * Collects static helpers that build a message and throw an exception, plus one class that
 * implements many single-method callback interfaces. The kind number set at construction decides
 * which object some callbacks create. The other callbacks ignore it. Checked exceptions escape
 * through sneakyThrow, so callers need no throws clause.
 */
package app.dispatch;

import app.clicks.SortApiService;

import android.os.Bundle;
import android.view.View;

import ar.com.hjg.pngj.PngjException;
import ar.com.hjg.pngj.PngjInputException;

import app.dispatch4.ActivityHost;
import app.dispatch4.FontListAdapterCallback;

import app.access.AccessException;
import app.access.AccessMarker;

import com.google.android.gms.internal.ads.zzigd;
import com.google.android.gms.internal.ads.zzige;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.ComponentRegistrar;

import cz.msebera.android.httpclient.ParseException;

import app.player2.ExtrasProvider;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import input.ActivityQuotesBinding;
import input.FragmentHolder;

import java.security.GeneralSecurityException;
import java.util.List;

import app.vido.callbacks.ResultKt;

import app.colorpicker.playback.WindowInsetsListener;
import app.colorpicker.playback.InsetsWrapper;

import app.subtitle.edit.StatusCallback;
import app.subtitle.edit.DbWrapper;

import app.settings.ConfigListener;
import app.config.ConfigFetchHandler;
import app.modules.DefaultHolder;
import app.wrappers.BackDisabledHolder;
import app.graphics.PaddingInsets;
import app.colorpicker.dialog.PickerDialogFragment;

public final class ErrorDispatcher implements SortApiService, ActivityQuotesBinding, StatusCallback, FontListAdapterCallback, ActivityHost, AccessMarker, extension.callback.Consumer, SuccessContinuation, WindowInsetsListener, ConfigListener {
    /**
     * Set once in the constructor. createModules tests it for 7 and createFromBundle tests it for
     * 0.
     */
    public final int kind;

    public ErrorDispatcher(int i) {
        kind = i;
    }

    /**
     * The message is str followed by both objects' string forms, so ("size ", 3, "px") gives "size
     * 3px". The method never returns normally.
     */
    public static void throwIllegalArgument(String str, Object obj, Object obj2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * The object comes first in the parameters but is appended after the prefix str.
     */
    public static void throwIllegalState(Object obj, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwInvalidArgument(String str, Object obj, Object obj2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwPngError(String str) {
        throw new PngjException(str);
    }

    public static void throwParseError(Object obj, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        throw new ParseException(sb.toString());
    }

    /**
     * The float uses Java's float formatting, so 1.5f appears as "1.5".
     */
    public static void throwIllegalFloat(String str, float f, Object obj) {
        throw new IllegalArgumentException(new StringBuilder(str).append(f).append(obj).toString());
    }

    /**
     * The try/catch only hands the exception to sneakyThrow, which rethrows the same zzigd
     * instance unwrapped.
     */
    public static void throwInvalidWireType() {
        try {
            throw new zzigd("Protocol message tag had invalid wire type.");
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static void throwInvalidProtocolBuffer(String str) {
        try {
            throw new zzige(str);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * new StringBuilder(i) uses i as an initial capacity, not as text. So (40, 3, null) gives
     * "Source subfield 3 is present but null: null".
     */
    public static void throwNullSubfield(int i, int i2, Object obj) {
        throw new IllegalStateException(new StringBuilder(i).append("Source subfield ").append(i2).append(" is present but null: ").append(obj).toString());
    }

    /**
     * A null obj prints as "null", and th is kept as the cause.
     */
    public static void throwWrapped(String str, Object obj, Throwable th) {
        throw new RuntimeException(str.concat(String.valueOf(obj)), th);
    }

    /**
     * This static method always throws, unlike the instance accept(Supplier) below.
     */
    public static void accept(String str) {
        throw new UnsupportedOperationException(str);
    }

    public static void throwPngInputError(String str) {
        throw new PngjInputException(str);
    }

    /**
     * The sneakyThrow route lets the checked GeneralSecurityException out of a method that
     * declares no throws.
     */
    public static void throwSecurityError(String str) {
        try {
            throw new GeneralSecurityException(str);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static void throwAccessError(String str, Object obj, Object obj2) {
        throw new AccessException(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    public static void throwBadArgument(String str, Object obj, Object obj2) {
        throw new IllegalArgumentException(str.concat(String.valueOf(obj)).concat(String.valueOf(obj2)));
    }

    @Override
    public final Task then(Object obj) {
        // Both branches return an already-completed Task with a null result, whatever obj is.
        switch (this.kind) {
            case 23:
                return Tasks.forResult(null);
            default:
                return Tasks.forResult(null);
        }
    }

    @Override
    public final FragmentHolder[] createModules() {
        // Each call builds a fresh one-element array: a ConfigFetchHandler for kind 7, and a
        // DefaultHolder for any other kind.
        switch (this.kind) {
            case 7:
                return new FragmentHolder[] { new ConfigFetchHandler() };
            default:
                return new FragmentHolder[] { new DefaultHolder() };
        }
    }

    @Override
    public final boolean canHandle(int region, int regionResID, int language, int code, int fcode) {
        return false;
    }

    @Override
    public final InsetsWrapper applyWindowInsets(View view, InsetsWrapper windowInsets) {
        PickerDialogFragment.DefaultImpls companion = PickerDialogFragment.companion;
        // Reads the insets for mask 519 and copies them into the view's padding, replacing any
        // earlier padding. The same insets object is then passed on unchanged.
        PaddingInsets insets = windowInsets.impl.getInsets(519);
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return windowInsets;
    }

    @Override
    public final List getComponents2(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final ExtrasProvider createFromBundle(Bundle bundle) {
        // Kind 0 uses BundleFactory.fromBundle, and every other kind uses the Compat variant.
        switch (this.kind) {
            case 0:
                return BundleFactory.fromBundle(bundle);
            default:
                return BundleFactory.Compat.fromBundle(bundle);
        }
    }

    @Override
    public final void accept(extension.callback.Supplier supplier) {
    }

    @Override
    public final DbWrapper[] createWrappers() {
        // Each call makes a new single holder built from ResultKt.DEFAULT and 16.
        return new DbWrapper[] { new BackDisabledHolder(ResultKt.DEFAULT, 16) };
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
