package jobs;

import java.io.IOException;

/**
 * An archive that can't be read: a wrong password, a broken entry.
 */
public class JobException extends IOException {
    public enum ErrorCode {
        WRONG_PASSWORD,
        UNKNOWN
    }

    public final ErrorCode errorCode;

    public JobException(String message) {
        this(message, ErrorCode.UNKNOWN);
    }

    public JobException(Throwable cause) {
        super(cause);
        this.errorCode = ErrorCode.UNKNOWN;
    }

    public JobException(String message, ErrorCode errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
