/*
 * Describes a request for media by id and data spec.
 */
package app.dispatch7;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class MediaRequest {
	public static final AtomicLong nextId = new AtomicLong();

	public MediaRequest(long id, androidx.media3.datasource.DataSpec handle, long sequence) {
		// Delegates with the spec's URI, an empty header map, the sequence, and zeros for the last
		// two values.
		this(id, handle, handle.uri, Collections.<String, List<String>>emptyMap(), sequence, 0L, 0L);
	}

	public MediaRequest(long j, androidx.media3.datasource.DataSpec handle, Uri uri, Map<String, List<String>> map, long j2, long j3, long j4) {

	}
}
