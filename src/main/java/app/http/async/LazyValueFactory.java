/*
 * Builds one of three values chosen by kind: 0 gives an async HTTP client using port 80 for HTTP
 * and 443 for HTTPS with a 20-second timeout, 1 gives a random int, and any other kind gives a new
 * GradientDrawable.
 */
package app.http.async;

import android.graphics.drawable.GradientDrawable;

import com.loopj.android.http.AsyncHttpClient;

import app.callback2.NoArgFunction;


import kotlin.random.Random;

public final class LazyValueFactory
        implements NoArgFunction {

    public final int kind;


    public LazyValueFactory(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
                client.setTimeout(20000);
                return client;
            case 1:
                // 2147418112 + 65536 = 2^31, so the sum never overflows and values below 65536
                // never occur.
                // random value from 65536 up to Integer.MAX_VALUE
                return Random.Default.nextInt(2147418112) + 65536;
            default:
                return new GradientDrawable();
        }
    }
}
