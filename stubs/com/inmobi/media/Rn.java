/*
 * Stand-in for com.inmobi.media.Rn, an internal class of the InMobi SDK (which no registry serves).
 * The merged lambda class app.dispatch6.XmlFallbackSupplier/XmlParserSupplier names these static
 * XML parsing steps of it; with no InMobi ad ever loaded they have nothing to act on and do
 * nothing.
 */
package com.inmobi.media;

import gesture.GestureState;

import org.xmlpull.v1.XmlPullParser;

public final class Rn {
    private Rn() {
    }

    public static Object b(XmlPullParser parser, Rn helper, GestureState state) {
        return null;
    }

    public static Object a(XmlPullParser parser, Rn helper, GestureState state) {
        return null;
    }

    public static Object a(XmlPullParser parser, GestureState first, Rn helper, GestureState second) {
        return null;
    }

    public static Object a(XmlPullParser parser, Rn helper, GestureState first, GestureState second) {
        return null;
    }
}
