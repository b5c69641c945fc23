/*
 * Runs the stored script in holder.container.webView when executed, passing a null callback so any
 * result is dropped.
 */
package ads.signal;

public final class JsEvalTask implements Runnable {

    public final Lazy holder;
    public final String script;

    public JsEvalTask(Lazy holder, String  str) {
        this.holder = holder;
        this.script = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        holder.container.webView.evaluateJavascript(script, null);
    }
}
