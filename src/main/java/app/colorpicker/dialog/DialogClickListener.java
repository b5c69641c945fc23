package app.colorpicker.dialog;

import android.content.DialogInterface;

import actions.SpanAction;
import bus.RxBus;
import app.callback2.OneArgFunction;
import spans.Span;

/**
 * Kind 0 expects a OneArgFunction and a ColorPickerDialog; other kinds expect a Span and an href
 * String. Other types fail with ClassCastException.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public DialogClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        switch (kind) {
            case 0:
                OneArgFunction function = (OneArgFunction) first;
                // Passes the dialog's color at click time, not its color when the listener was
                // built.
                function.invoke(((ColorPickerDialog) second).color);
                break;
            default:
                final Span span = (Span) first;
                final String href = (String) second;
                SpanAction action = Span.action;
                // Forwards the link click as an event on the RxBus singleton.
                RxBus.getInstance().post(new Span.ClickEvent(span, new Span.Href(null, href, 0), true));
        }
    }
}
