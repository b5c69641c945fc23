/*
 * Checked exception for processing timeouts. Its constructors take a message, a cause, or both,
 * each with an optional microsecond timestamp.
 */
package app.media.core;

public final class ProcessingTimeoutException extends Exception {
   public static final int NO_TIMESTAMP = 0;

   public ProcessingTimeoutException(String message) {
      // Constructors without a timestamp all delegate with the same fixed value,
      // -9223372036854775807L.
      this(message, -9223372036854775807L);
   }

   public ProcessingTimeoutException(String message, long timestampUs) {
      super(message);
   }

   public ProcessingTimeoutException(String message, Throwable timeoutCause) {
      this(message, timeoutCause, -9223372036854775807L);
   }

   public ProcessingTimeoutException(String message, Throwable timeoutCause, long timestampUs) {
      super(message, timeoutCause);
   }

   public ProcessingTimeoutException(Throwable timeoutCause) {
      this(timeoutCause, -9223372036854775807L);
   }

   public ProcessingTimeoutException(Throwable timeoutCause, long timestampUs) {
      super(timeoutCause);
   }
}
