/*
 * Two no-argument callbacks, one for backing out and one for confirming.
 */
package app.subtitle.edit;

public interface DialogActionListener {
    void onBack();
    void onSure();
}
