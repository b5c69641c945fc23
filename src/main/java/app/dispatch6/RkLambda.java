/*
 * Binds one Rk and a kind number into a FunctionProvider.NoArgFunction. invoke passes the Rk to
 * the static Rk method that kind selects and returns that method's result.
 */
package app.dispatch6;

import app.callback2.FunctionProvider;

import com.inmobi.media.Rk;

public final class RkLambda implements FunctionProvider.NoArgFunction {
    public final int kind;
    public final Rk value;

    public RkLambda(Rk rk, int i) {
        this.kind = i;
        this.value = rk;
    }

    public final Object invoke() {
        // The method letters do not follow the kind order: kinds 0 and 1 call a and b, kinds 2 to
        // 9 call l through s, and kinds 10 to 17 call c through j.
        switch (this.kind) {
            case 0:
                return Rk.a(this.value);
            case 1:
                return Rk.b(this.value);
            case 2:
                return Rk.l(this.value);
            case 3:
                return Rk.m(this.value);
            case 4:
                return Rk.n(this.value);
            case 5:
                return Rk.o(this.value);
            case 6:
                return Rk.p(this.value);
            case 7:
                return Rk.q(this.value);
            case 8:
                return Rk.r(this.value);
            case 9:
                return Rk.s(this.value);
            case 10:
                return Rk.c(this.value);
            case 11:
                return Rk.d(this.value);
            case 12:
                return Rk.e(this.value);
            case 13:
                return Rk.f(this.value);
            case 14:
                return Rk.g(this.value);
            case 15:
                return Rk.h(this.value);
            case 16:
                return Rk.i(this.value);
            case 17:
                return Rk.j(this.value);
            // Any value outside 0 to 17, negatives included, calls Rk.k.
            default:
                return Rk.k(this.value);
        }
    }
}
