/*
 * Answers volume and timestamp queries either from an optional delegate fragment or from a
 * LocalController built around the given TimeService. Volume follows the delegate whenever one is
 * set, while timestamps follow the useLocal flag, which starts true.
 */
package app.player2;

public final class DelegatingController implements app.editor.handler.BackgroundFragment {
    public final app.editor.handler.LocalController trackHolder;
    public final Handle renderTarget;
    public boolean useLocal;
    public app.editor.handler.BackgroundFragment delegate;
    public boolean ready;
    public Track track;

    public DelegatingController(Handle renderTarget, app.editor.handler.TimeService service) {
        this.renderTarget = renderTarget;
        this.trackHolder = new app.editor.handler.LocalController(service);
        useLocal = true;
    }

    @Override
    public final BannerAdHolder getVolume() {
        if (delegate != null) return delegate.getVolume();
        return trackHolder.volume;
    }

    @Override
    public final void setVolume(BannerAdHolder volume) {
        if (delegate != null) {
            delegate.setVolume(volume);
            // Reads the volume back so the local holder mirrors what the delegate actually kept,
            // not only what was requested.
            volume = delegate.getVolume();
        }
        trackHolder.setVolume(volume);
    }

    @Override
    public final long getTimestamp() {
        if (useLocal) {
            return trackHolder.getTimestamp();
        }
        // Reached only when useLocal is false, so delegate must be non-null by then.
        return delegate.getTimestamp();
    }
}
