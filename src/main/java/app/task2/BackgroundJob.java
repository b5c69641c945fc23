/*
 * Runs a subclass's work step and sets the given job state back to READY on every outcome,
 * wrapping any exception other than JobException in a new JobException. Settings arrive through an
 * Options holder and are copied into final fields at construction.
 */
package app.task2;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import jobs.JobException;

public abstract class BackgroundJob {
    public final ExecutorService executor;
    public final boolean retryable;
    public final jobstate.JobState status;

    /**
     * Bundles the executor, retry flag and state so the constructor takes a single argument.
     */
    public static class Options {
        public final ExecutorService executor;
        public final boolean retryable;
        public final jobstate.JobState status;

        public Options(ExecutorService executorService, boolean retryable, jobstate.JobState jobState) {
            this.executor = executorService;
            this.retryable = retryable;
            this.status = jobState;
        }
    }

    public BackgroundJob(Options options) {
        this.status = options.status;
        this.retryable = options.retryable;
        this.executor = options.executor;
    }

    public abstract void doWork(Object input, jobstate.JobState jobState) throws IOException;

    // The state goes back to READY whether the work succeeds or throws an exception.
    public final void execute(Object input, jobstate.JobState jobState) throws JobException {
        try {
            doWork(input, jobState);
            // getClass() works as a null check, so a null state ends in NullPointerException, not
            // JobException.
            jobState.getClass();
            jobState.status = jobstate.JobState.Phase.READY;
        } catch (JobException e) {
            jobState.getClass();
            jobState.status = jobstate.JobState.Phase.READY;
            throw e;
        } catch (Exception e2) {
            jobState.getClass();
            jobState.status = jobstate.JobState.Phase.READY;
            throw new JobException(e2);
        }
    }
}
