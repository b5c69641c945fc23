package app.callback2;

/**
 * The function types that callers name through this holder: the untyped callbacks of this package,
 * and a typed three-argument one for the Kotlin binding inflaters.
 */
public interface FunctionProvider {

    interface NoArgFunction extends app.callback2.NoArgFunction {
    }

    interface OneArgFunction extends app.callback2.OneArgFunction {
    }

    interface TwoArgFunction extends app.callback2.TwoArgFunction {
    }

    interface ThreeArgFunction<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
    }
}
