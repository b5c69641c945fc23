/*
 * Connects an EventRouter to its handlers. Events passed to handle go to the router's current
 * handler and are also buffered while that handler is the default one. When accept gets a source
 * provider that returns result data for "clx" or "crash", it builds a Dispatcher and a 500 ms
 * TimeoutTask. It then replays every buffered event into the dispatcher and installs both on the
 * router and on a new EventReceiver. Buffering and handler swaps both run under the router's
 * monitor.
 */
package app.events2;

import android.os.Bundle;

import app.callback.DeleteCallback;

import app.dispatch.BaseImageItem;
import app.dispatch.Dispatcher;
import app.dispatch.TimeoutScheduler;
import app.dispatch.TimeoutTask;

import app.handler.DefaultEventHandler;
import app.handler.EventHandler;

import app.message.JoinerKt;

import extension.callback.Consumer;
import extension.callback.Supplier;

import app.source.ResultAccessor;
import app.source.ResultData;
import app.source.SourceProvider;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class EventRelay implements EventHandler, TimeoutScheduler, Consumer {

    public final EventRouter router;

    public EventRelay(EventRouter router) {
        this.router = router;
    }

    @Override
    public void schedule(Bundle bundle) {
        router.timeout.schedule(bundle);
    }

    @Override
    public void handle(JoinerKt eventMessage) {
        EventRouter router = this.router;
        // Locks the same monitor as accept, so an event cannot slip between the replay and the
        // handler swap.
        synchronized (router) {
            // Buffer events while only the default handler is installed.
            if (router.handler instanceof DefaultEventHandler) {
                this.router.pending.add(eventMessage);
            }
            router.handler.handle(eventMessage);
        }
    }

    @Override
    public void accept(Supplier provider) {
        EventRouter router = this.router;
        DeleteCallback.INSTANCE.getClass();
        SourceProvider sourceProvider = (SourceProvider) provider.get();
        BaseImageItem imageItem = new BaseImageItem(sourceProvider);
        EventReceiver receiver = new EventReceiver();
        ResultAccessor accessor = (ResultAccessor) sourceProvider;
        // Register under "clx" first, falling back to "crash".
        ResultData items = accessor.fetch("clx",
                receiver);
        // When both lookups return null nothing is installed, so the router keeps its default
        // handler and keeps buffering.
        if ((items == null ?
                accessor.fetch("crash", receiver)
                : items) != null) {
            Dispatcher dispatcher = new Dispatcher();
            TimeoutTask timeoutTask = new TimeoutTask(
                    imageItem,
                    500,
                    TimeUnit.MILLISECONDS
            );
            synchronized (router) {
                // Replay the buffered events into the new dispatcher.
                ArrayList<JoinerKt> list =  router.pending;
                int size = list.size();
                int i = 0;
                while (i < size) {
                    JoinerKt eventMessage = list.get(i);
                    i++;
                    dispatcher.handle(eventMessage);
                }
                receiver.externalListener = dispatcher;
                receiver.internalListener = timeoutTask;
                // After this swap handle stops buffering, since the handler is no longer a
                // DefaultEventHandler.
                router.handler = dispatcher;
                router.timeout = timeoutTask;
            }
        }
    }
}
