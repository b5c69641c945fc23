/*
 * Binds a byte array to a selector so that a no-argument callback can later pass it to one of
 * three WebViewAdPlayer byte lambdas.
 */
package app.ads.player;

import com.unity3d.ads.adplayer.WebViewAdPlayer;

import app.callback2.NoArgFunction;

public final class ByteArrayInvoker implements NoArgFunction {
    public final byte[] bytes;
    public final int value;

    public ByteArrayInvoker(byte[] bytes, int i) {
        this.value = i;
        this.bytes = bytes;
    }

    @Override
    public final Object invoke() {
        int i = this.value;
        byte[] bytes = this.bytes;
        switch (i) {
            case 0:
                return WebViewAdPlayer.bytesLambda0(bytes);
            case 1:
                return WebViewAdPlayer.bytesLambda1(bytes);
            // Any selector other than 0 or 1, negatives included, falls through to the third
            // lambda.
            default:
                return WebViewAdPlayer.bytesLambda2(bytes);
        }
    }
}
