package app.task2;

import jobs.JobException;

public class JobRunner implements Runnable {
    public final BackgroundJob job;
    public final Object payload;

    public JobRunner(BackgroundJob backgroundJob, Object obj) {
        this.payload = obj;
        this.job = backgroundJob;
    }

    // Runs the job once and always shuts its executor down afterwards.
    @Override
    public final void run() {
        BackgroundJob backgroundJob = this.job;
        try {
            try {
                // A JobException is swallowed, so a failed job ends without a trace.
                backgroundJob.execute(this.payload, backgroundJob.status);
            } catch (JobException ignored) {
            }
        } finally {
            // The executor is shut down even when the job fails, so it takes no further tasks.
            backgroundJob.executor.shutdown();
        }
    }
}
