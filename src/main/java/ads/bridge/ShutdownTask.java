package ads.bridge;

public final class ShutdownTask extends BaseTask {
    public final FinishActivityTask task;

    public ShutdownTask(final FinishActivityTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // only checks that the host is set
        task.controller.host.getClass();
    }
}
