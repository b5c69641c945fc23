/*
 * Stand-in for com.inmobi.media.fk, an internal class of the InMobi SDK (which no registry serves):
 * a type of the loader steps (Lj) that app.dispatch6.LoaderTask passes on; none is ever made.
 */
package com.inmobi.media;

public final class fk {
    private fk() {
    }
}
