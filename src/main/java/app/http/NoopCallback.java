/*
 * Callback whose constructor ignores its RequestTask and whose failure and response hooks do
 * nothing, so enqueued calls complete without effect.
 */
package app.http;

import java.io.IOException;

import transport.AbstractShape;
import transport.DeleteCallback;
import transport.PlaybackState;

public class NoopCallback implements DeleteCallback {

    public NoopCallback(RequestTask requestTask) {
    }

    @Override
    public final void onFailure(AbstractShape call, IOException e) {
    }

    @Override
    public final void onResponse(AbstractShape call, PlaybackState response) {
    }
}
