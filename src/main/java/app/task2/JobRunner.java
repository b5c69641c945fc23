package app.task2;

import java.util.logging.Level;
import java.util.logging.Logger;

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
                // A JobException is logged, so a failed job leaves a trace.
                backgroundJob.execute(this.payload, backgroundJob.status);
            } catch (JobException e) {
                Logger.getLogger(JobRunner.class.getName()).log(Level.WARNING, "Background job failed", e);
            }
        } finally {
            // The executor is shut down even when the job fails, so it takes no further tasks.
            backgroundJob.executor.shutdown();
        }
    }
}
