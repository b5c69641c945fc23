/*
 * Task that moves the host's animator to a stored frame once the host has a composition.
 */
package app.animation;

public class DeferredTask implements Task2 {
    public final ActivityHolder host;
    public final float delta;

    public DeferredTask(ActivityHolder activityHolder, float delta) {
        this.host = activityHolder;
        this.delta = delta;
    }

    @Override
    public final void execute() {
        ActivityHolder activityHolder = this.host;
        Composition composition = activityHolder.composition;
        float delta = this.delta;

        // Without a composition the task is queued and retried later
        if (composition == null) {
            // Queues a fresh copy carrying the same delta rather than this instance.
            activityHolder.pendingTasks.add(new DeferredTask(activityHolder, delta));
        } else {
            activityHolder.valueAnimator.setFrame(delta);
        }
    }
}
