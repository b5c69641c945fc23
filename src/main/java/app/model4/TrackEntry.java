/*
 * Named entry holding a Supplier, with one shared default ParcelWriter created when the class
 * loads.
 */
package app.model4;

import app.host.ActivityHost;
import app.parcel.ParcelWriter;
import extension.callback.Supplier;

public final class TrackEntry {
    public static final ParcelWriter DEFAULT_WRITER;

    static {
        DEFAULT_WRITER = ParcelWriter.create();
    }

    public final String name;
    public final Supplier supplier;
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public ActivityHost host;

    public TrackEntry(Supplier supplier, String name) {
        this.name = name;
        this.supplier = supplier;
    }
}
