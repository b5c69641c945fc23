/*
 * Adapts a one-argument function so HomeActivity can pass it to LiveData.observe: b forwards each
 * emitted value to the function. equals compares a() on both sides through ro2.a, and hashCode
 * uses a()'s hash.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity;

import unnamed.c52;
import unnamed.fo3;
import unnamed.k52;
import unnamed.l42;
import unnamed.ro2;

public final class LiveDataObserverWrapper implements fo3, k52 {
    public final l42 function;

    public LiveDataObserverWrapper(l42 function) {
        ro2.f(function, "function");
        this.function = function;
    }

    @Override
    public final void b(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof fo3 && other instanceof k52 ? ro2.a(a(), ((k52)other).a()) : false;
    }

    @Override
    public final int hashCode() {
        return this.a().hashCode();
    }

    @Override
    public final c52 a() {
        return (c52)this.function;
    }
}
