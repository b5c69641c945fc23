/*
 * Maps each case number, fixed at construction, to one static no-argument call in the inmobi media
 * package and returns that call's result from invoke().
 */
package app.dispatch6;

import com.inmobi.media.T9;
import com.inmobi.media.Ti;
import com.inmobi.media.Vj;
import com.inmobi.media.X3;
import com.inmobi.media.Y5;
import com.inmobi.media.Zg;
import com.inmobi.media.am;
import com.inmobi.media.e;
import com.inmobi.media.ha;
import com.inmobi.media.hi;
import com.inmobi.media.i3;
import com.inmobi.media.im;
import com.inmobi.media.l5;
import com.inmobi.media.mk;
import com.inmobi.media.pi;
import com.inmobi.media.y7;
import com.inmobi.media.yb;

import app.callback2.NoArgFunction;

public final class StaticSupplier implements NoArgFunction
{
    /**
     * Values 0 to 28 each select their own call, and every other value, negative ones included,
     * selects yb.a().
     */
    public final int caseIndex;

    public StaticSupplier(final int i) {
        this.caseIndex = i;
    }


    @Override
    public final Object invoke() {
        // Several numbers share a class. For example, 5 through 10 all call Y5 (5 gives Y5.a(), 10
        // gives Y5.c()), and 24 through 28 all call y7.
        switch (caseIndex) {
            case (0):
                return T9.a();
            case (1):
                return T9.c();
            case (2):
                return Ti.a();
            case (3):
                return Vj.a();
            case (4):
                return X3.b();
            case (5):
                return Y5.a();
            case (6):
                return Y5.D();
            case (7):
                return Y5.d();
            case (8):
                return Y5.b();
            case (9):
                return Y5.C();
            case (10):
                return Y5.c();
            case (11):
                return Zg.c();
            case (12):
                return Zg.b();
            case (13):
                return Zg.a();
            case (14):
                return am.a();
            case (15):
                return e.a();
            case (16):
                return ha.b();
            case (17):
                return hi.a();
            case (18):
                return hi.g();
            case (19):
                return i3.b();
            case (20):
                return im.c();
            case (21):
                return l5.b();
            case (22):
                return mk.a();
            case (23):
                return pi.c();
            case (24):
                return y7.f();
            case (25):
                return y7.a();
            case (26):
                return y7.c();
            case (27):
                return y7.d();
            case (28):
                return y7.e();
            // For example, both 29 and -1 end here, so any index runs some call rather than
            // returning nothing.
            default:
                return yb.a();
        }
    }
}
