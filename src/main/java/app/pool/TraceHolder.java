package app.pool;

import app.runtime.ConstructorMarker;

/**
 * A holder class containing essential parameters.
 *
 * @param closeable Optional closeable handler.
 */
public final class TraceHolder {

    public ActivityHolder primary;

	public AutoCloseable closeable;
	
	public TraceHolder(ActivityHolder primary, AutoCloseable closeable, Marker marker, int i, ConstructorMarker constructorMarker) {
		// Bits 1, 2 and 4 select AbstractShape.instance, BaseImageItem.instance and
		// ActionClickListener.instance respectively.
		this((i & 1) != 0 ? AbstractShape.instance : primary, (i & 2) != 0 ? BaseImageItem.instance : closeable, (i & 4) != 0 ? ActionClickListener.instance : marker);
	}
	
	
	// The marker argument is accepted but not stored.
	public TraceHolder(ActivityHolder primary, AutoCloseable closeable, Marker marker) {
		this.primary = primary;
		this.closeable = closeable;
	}
	
	public TraceHolder() {
		// Mask 7 replaces all three null arguments with their defaults.
		this(null, null, null, 7, null);
	}
}
