package app.data;

import app.callback2.TwoArgFunction;
import kotlin.Unit;

/**
 * Hands a loader's answer to its data callback: the text on success, an error otherwise. Kind 0
 * answers a category's items, kind 1 the category list; both are handed on the same way.
 */
public final class DataCallbackAdapter implements TwoArgFunction {
    public final DataCallback callback;
    public final int kind;

    public DataCallbackAdapter(DataCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object success, Object text) {
        if (Boolean.TRUE.equals(success) && text != null) {
            callback.dataFetch(text);
        } else {
            callback.showError();
        }
        return Unit.INSTANCE;
    }
}
