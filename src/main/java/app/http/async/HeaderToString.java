/*
 * Adapts a BasicHeader into its string form as a stateless one-argument function, shared through a
 * single instance.
 */
package app.http.async;

import cz.msebera.android.httpclient.message.BasicHeader;

import app.callback2.OneArgFunction;

public final class HeaderToString implements OneArgFunction {
    public static final HeaderToString INSTANCE = new HeaderToString();

    @Override
    public final Object invoke(Object header) {
        BasicHeader basicHeader = (BasicHeader) header;
        String text = basicHeader.toString();
        return text;
    }
}
