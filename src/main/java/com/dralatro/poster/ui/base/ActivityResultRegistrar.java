/*
 * Registers an activity result contract once with a caller and forwards each result to a callback
 * that can be swapped between launches. launch hands an Intent to the registered launcher, so the
 * contract must take an Intent as its input.
 */
package com.dralatro.poster.ui.base;


import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Intent;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import app.download4.ResultCallback;
import androidx.activity.result.ActivityResultCaller;

public class ActivityResultRegistrar {

    public final ActivityResultLauncher launcher;
    /** Receives the result of the next launch; each launch may replace it. */
    public ResultCallback callback;

    public static final Companion companion = new Companion(null);

    private ActivityResultRegistrar(ActivityResultCaller caller, ActivityResultContract contract, ResultCallback callback) {
        this.callback = callback;
        // Registration happens in the constructor, so an instance must be created while androidx
        // still allows registration, before the caller is started. The lambda reads the callback
        // field when the result arrives, so the latest callback receives it and a null one drops
        // the result.
        ActivityResultLauncher register = caller.registerForActivityResult(contract, result -> {
            if (this.callback != null) {
                this.callback.accept2(result);
            }
        });
        this.launcher = register;
    }

    /**
     * The DefaultConstructorMarker only sets this public constructor apart from the private one and is
     * never passed on.
     */
    public ActivityResultRegistrar(ActivityResultCaller caller, ActivityResultContract contract, ResultCallback callback,
            DefaultConstructorMarker constructorMarker) {
        this(caller, contract, callback);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public final void launch(Intent input) {
        this.launcher.launch(input);
    }
}
