/*
 * Combines static helpers that build a message and throw, with two callbacks. A window-insets
 * listener pads a view by its insets, and a Task continuation returns a fixed code chosen by kind.
 * The throwing helpers rely on sneakyThrow to raise exceptions their signatures do not declare.
 */
package mediacodec.util;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import jobs.JobException;

import java.io.IOException;
import java.util.ConcurrentModificationException;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Implements several single-method callback interfaces at once; {@link #kind} selects the
 * behaviour of each callback.
 */
public final class SwitchAdapter implements OnApplyWindowInsetsListener, Continuation {
    /**
     * Read only by then(): 9 yields 403 and any other value yields -1; the insets listener ignores
     * it.
     */
    public final int kind;

    public SwitchAdapter(int i) {
        this.kind = i;
    }

    /**
     * The parts are joined with no separator, so ("bad ", 1, 2) gives "bad 12".
     */
    public static void throwIllegalState(String str, Object obj, Object obj2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        throw new IllegalStateException(sb.toString());
    }

    private final void discard(Object obj) {
    }

    public static void throwFailure(String str) {
        try {
            throw new JobException(str);
        } catch (Throwable thrown) {
            // sneakyThrow never returns, but the throw lets the compiler treat this path as ending
            // here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Unlike throwIoException, this declares its checked exception in the signature.
     */
    public static void throwCertificateMismatch(Object obj, Object obj2) throws SSLPeerUnverifiedException {
        throw new SSLPeerUnverifiedException("Certificate for <" + obj + "> doesn't match any of the subject alternative names: " + obj2);
    }

    public static void throwIoException(String str) {
        try {
            throw new IOException(str);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The caller's builder is modified in place before the exception is thrown.
     */
    public static void throwAtPath(Object obj, StringBuilder sb) {
        sb.append(" at path ");
        sb.append(obj);
        throw new app.json.DataPathException(sb.toString());
    }

    public static void throwIllegalStateIndexed(int i, int i2, Object obj) {
        // The int goes to the capacity constructor, so it is not part of the message: (16, 3, "x")
        // gives "x3".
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






    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Calling getClass on null throws NullPointerException, so a null view or null insets
        // fails here early.
        view.getClass();
        Insets insets = windowInsets.getInsets(519);
        insets.getClass();
        // Replaces the view's existing padding rather than adding to it; the insets are then
        // returned unchanged for further handling.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return windowInsets;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // The task argument is not read; only kind decides the result.
        switch (this.kind) {
            case 9:
                return 403;
            default:
                return -1;
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
