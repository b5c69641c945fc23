/*
 * Carries one request's outcome to the waiting coroutine: a status and, for SUCCESS, the parsed
 * object.
 */
package app.http.async;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResponseResult {
    public final ResultStatus status;
    public final Object data;

    // bits of defaultsMask select the default for message (2) and data (4)
    public ResponseResult(ResultStatus status, String message, Object data, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, mask 6 sets both bits, giving an empty message and null data whatever was
        // passed.
        this(status, (defaultsMask & 2) != 0 ? "" : message, (defaultsMask & 4) != 0 ? null : data);
    }

    public ResponseResult(ResultStatus status, String message, Object data) {
        this.status = status;
        this.data = data;
    }
}
