/*
 * Captures the arguments of one of three static calls so that the call can run later through
 * invoke(). Each constructor fixes kind at 0, 1 or 2 and spreads its arguments over the shared
 * Object and Serializable fields. invoke then casts those fields back to the types that
 * constructor took. Kinds 0 and 1 pass an XmlPullParser and an Rn to two overloads of Rn.a, and
 * kind 2 passes three strings and an AdObject to a static HandleInvocationsFromAdViewer method.
 */
package app.dispatch6;

import app.callback2.FunctionProvider;
import app.helpers.ConstructorHelper;

import com.inmobi.media.Rn;
import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

import java.io.Serializable;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public final class ParseOrInvokeCallable implements FunctionProvider.NoArgFunction {
    public final Object context;
    /**
     * Fields change meaning by kind: items and extras hold ArrayLists for kinds 0 and 1 but
     * Strings for kind 2, which is why both are typed Serializable.
     */
    public final Serializable extras;
    public final Serializable items;
    public final int kind;
    public final Object payload;
    public final Object source;

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Rn.a((XmlPullParser) this.source, (Rn) this.context, (ArrayList) this.items, (ConstructorHelper.DeepLinkData) this.payload, (ArrayList) this.extras);
            case 1:
                // Kind 1 keeps its first GestureState in extras and its second in payload, so this
                // argument order matches the constructor's.
                return Rn.a((XmlPullParser) this.source, (Rn) this.context, (ConstructorHelper.GestureState) this.extras, (ConstructorHelper.GestureState) this.payload, (ArrayList) this.items);
            default:
                // Any kind other than 0 or 1 lands here, and kind is final and set only by the
                // constructors, so this branch is reached only for kind 2.
                return HandleInvocationsFromAdViewer.btzmraxfokiqcchgfscgqpyqrrastmze((HandleInvocationsFromAdViewer) this.source, (String) this.context, (String) this.items, (String) this.extras, (AdObject) this.payload);
        }
    }

    public ParseOrInvokeCallable(XmlPullParser xmlPullParser, Rn rn, ArrayList arrayList, ConstructorHelper.DeepLinkData deepLinkData, ArrayList arrayList2) {
        this.kind = 0;
        this.source = xmlPullParser;
        this.context = rn;
        this.items = arrayList;
        this.payload = deepLinkData;
        this.extras = arrayList2;
    }

    public ParseOrInvokeCallable(XmlPullParser xmlPullParser, Rn rn, ConstructorHelper.GestureState gestureState, ConstructorHelper.GestureState gestureState2, ArrayList arrayList) {
        this.kind = 1;
        this.source = xmlPullParser;
        this.context = rn;
        this.extras = gestureState;
        this.payload = gestureState2;
        this.items = arrayList;
    }

    public ParseOrInvokeCallable(HandleInvocationsFromAdViewer handleInvocationsFromAdViewer, String str, String str2, String str3, AdObject adObject) {
        this.kind = 2;
        this.source = handleInvocationsFromAdViewer;
        this.context = str;
        this.items = str2;
        this.extras = str3;
        this.payload = adObject;
    }
}
