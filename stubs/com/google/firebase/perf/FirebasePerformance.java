/*
 * Stand-in for com.google.firebase.perf.FirebasePerformance of Firebase Performance Monitoring,
 * which no registry serves: the process-wide entry point; traces it makes measure locally and send
 * nothing.
 */
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    private FirebasePerformance() {
    }

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public Trace newTrace(String name) {
        return Trace.create(name);
    }
}
