package com.dralatro.poster.ui.base;


import kotlin.jvm.internal.DefaultConstructorMarker;
import app.base2.Marker;
import androidx.activity.result.contract.ActivityResultContract;
import dispatch.Analytics;
import result.ActionSpec;
import androidx.activity.result.ActivityResultCaller;

public class ActivityResultRegistrar {

    public final ActionSpec launcher;

    public static final Companion companion = new Companion(null);

    private ActivityResultRegistrar(ActivityResultCaller caller, ActivityResultContract contract, Marker callback) {
        // Registration runs once per instance. The spec it returns is the only launcher this
        // object holds.
        ActionSpec register = caller.registerForActivityResult(contract, new Analytics(this, 7));
        this.launcher = register;
    }

    /**
     * The DefaultConstructorMarker only sets this public constructor apart from the private one and is
     * never passed on.
     */
    public ActivityResultRegistrar(ActivityResultCaller caller, ActivityResultContract contract, Marker callback,
            DefaultConstructorMarker constructorMarker) {
        this(caller, contract, callback);
    }

    /**
     * This class holds no state. The single shared instance is built with a null marker.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

}
