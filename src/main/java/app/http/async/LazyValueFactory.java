package app.http.async;

import android.graphics.drawable.GradientDrawable;

import com.loopj.android.http.AsyncHttpClient;
import com.dralatro.ui.screen.home.story.view.drag.DraggableView;

import app.callback2.NoArgFunction;

import items.BaseImageItem;

import random.SharedRandomHolder;

public final class LazyValueFactory
        implements NoArgFunction {

    public final int kind;


    public LazyValueFactory(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // kind 0 gives an HTTP client, 1 a random id, any other value a new drawable.
        switch (this.kind) {
            case 0:
                AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
                // Timeout is in milliseconds, so 20 seconds.
                client.setTimeout(20000);
                return client;
            case 1:
                int baseId = BaseImageItem.BASE_ID;
                // 2147418112 + 65536 = 2^31, so the sum never overflows and values below 65536
                // never occur.
                SharedRandomHolder.INSTANCE.getClass();
                // random value from 65536 up to Integer.MAX_VALUE
                return SharedRandomHolder.source.random().nextInt(2147418112) + 65536;
            default:
                int initialValue = DraggableView.INITIAL_VALUE;
                return new GradientDrawable();
        }
    }
}
