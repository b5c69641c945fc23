/*
 * Stores a parser, an Rn helper and two gesture states, then on invoke() passes all four to an
 * Rn.a overload. The constructor that built the object fixes which overload is used, because
 * caseIndex is set inside each constructor and is not taken as an argument.
 */
package app.dispatch6;

import com.inmobi.media.Rn;

import app.callback2.NoArgFunction;
import gesture.GestureState;

import org.xmlpull.v1.XmlPullParser;

public final class XmlParserSupplier implements NoArgFunction
{
    // The constructor's argument order picks which Rn.a overload invoke() calls.
    public final int caseIndex;
    public final XmlPullParser parser;
    public final Rn helper;
    public final GestureState firstProvider;
    public final GestureState secondProvider;

    /**
     * The gesture state before the Rn gives caseIndex 0. For example, new XmlParserSupplier(p, g1,
     * r, g2).invoke() calls Rn.a(p, g1, r, g2).
     */
    public XmlParserSupplier(final XmlPullParser xmlpullparser, final GestureState firstProvider, final Rn rn, final GestureState secondProvider) {
        this.caseIndex = 0;
        this.parser = xmlpullparser;
        this.firstProvider = firstProvider;
        this.helper = rn;
        this.secondProvider = secondProvider;
    }

    /**
     * The Rn before both gesture states gives caseIndex 1, so invoke() calls Rn.a(parser, helper,
     * firstProvider, secondProvider).
     */
    public XmlParserSupplier(final XmlPullParser xmlpullparser, final Rn rn, final GestureState firstProvider, final GestureState secondProvider) {
        this.caseIndex = 1;
        this.parser = xmlpullparser;
        this.helper = rn;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }


    @Override
    public final Object invoke() {
        // caseIndex can only be 0 or 1 here, so the default branch runs only for objects built
        // with the second constructor.
        switch (caseIndex) {
            case (0):
                return Rn.a(parser,firstProvider,helper,secondProvider);
            default:
                return Rn.a(parser,helper,firstProvider,secondProvider);
        }
    }
}
