/*
 * Stores a parser, an Rn helper and a gesture state so that a later invoke() can pass all three to
 * one of two static Rn methods.
 */
package app.dispatch6;

import com.inmobi.media.Rn;

import app.callback2.NoArgFunction;
import gesture.GestureState;

import org.xmlpull.v1.XmlPullParser;

public final class XmlFallbackSupplier implements NoArgFunction
{
    /**
     * 0 selects Rn.b, and any other value selects Rn.a. Both receive parser, helper and provider
     * in that order.
     */
    public final int caseIndex;
    public final XmlPullParser parser;
    public final Rn helper;
    public final GestureState provider;


    public XmlFallbackSupplier(final XmlPullParser xmlpullparser, final Rn rn, final GestureState provider,final int i) {
        this.caseIndex = i;
        this.parser = xmlpullparser;
        this.helper = rn;
        this.provider = provider;
    }


    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case (0):
                return Rn.b(parser,helper,provider);
            default:
                return Rn.a(parser,helper,provider);
        }
    }
}
