/*
 * Stand-in for com.google.firebase.perf.session.PerfSession of Firebase Performance Monitoring (see
 * FirebasePerformance): a performance session, only named by app.perf.listener.PerfSessionListener.
 */
package com.google.firebase.perf.session;

public final class PerfSession {
}
