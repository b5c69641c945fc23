/*
 * Stand-in for com.inmobi.media.oj, an internal class of the InMobi SDK (which no registry serves):
 * a listener of the view steps (N0) that app.dispatch6.ViewActionRunnable passes on; none is ever
 * made.
 */
package com.inmobi.media;

public final class oj {
    private oj() {
    }
}
