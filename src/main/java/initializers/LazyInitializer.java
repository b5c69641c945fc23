package initializers;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

/**
 * Makes the value of a view model's lazy field: a new live value. (The short video task's
 * cacheLimit is made with kind 6.)
 */
public final class LazyInitializer implements Function0<Object> {
    public final int kind;

    public LazyInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return new MutableLiveData<>();
    }
}
