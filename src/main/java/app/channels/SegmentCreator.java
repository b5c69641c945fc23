/*
 * A shared two-argument function reference that builds the next channel segment. Given an id and
 * the previous segment, it returns a new DrawableOwner that is linked to the previous one and
 * shares its channel.
 */
package app.channels;

import app.callback2.TwoArgFunction;
import app.internal.AdaptedFunctionReference;
import java.util.Objects;

public final class SegmentCreator extends AdaptedFunctionReference implements TwoArgFunction {
    public static final SegmentCreator INSTANCE = new SegmentCreator();

    public SegmentCreator() {
        super(2, DeleteCallback.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);
    }

    @Override
    public final Object invoke(Object p1, Object dontSendAdVideoShow) {
        long id = ((Number) p1).longValue();
        DrawableOwner previous = (DrawableOwner) dontSendAdVideoShow;
        DrawableOwner placeholder = DeleteCallback.PLACEHOLDER;
        // requireNonNull throws NullPointerException if the previous segment's channel is null, so
        // a new segment is only built from one that has a channel.
        return new DrawableOwner(id, previous, Objects.requireNonNull(previous.channel), 0);
    }
}
