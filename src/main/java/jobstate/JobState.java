package jobstate;

/**
 * The progress of a background job: READY when no work runs, BUSY while it does.
 */
public class JobState {
    public enum Phase {
        READY,
        BUSY
    }

    public Phase status = Phase.READY;
}
