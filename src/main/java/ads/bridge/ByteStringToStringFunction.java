/*
 * Handler that decodes a protobuf ByteString, given as the first argument, into a String.
 */
package ads.bridge;

import com.explorestack.protobuf.ByteString;

import java.util.ArrayList;

public final class ByteStringToStringFunction implements ActionHandler {
    public final AdSource source;

    public ByteStringToStringFunction(AdSource source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList temp, CallContext ctx) {
        ByteString key = (ByteString) temp.get(0);
        // The bytes are read as UTF-8.
        return key.toStringUtf8();
    }
}
