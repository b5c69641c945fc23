/*
 * Task that forwards its stored delta to the host's updateFrame when executed.
 */
package app.animation;

public class FrameUpdateTask implements Task2 {
    public final ActivityHolder host;
    public final float delta;

    public FrameUpdateTask(ActivityHolder activityHolder, float delta) {
        this.host = activityHolder;
        this.delta = delta;
    }

    @Override
    public final void execute() {
        this.host.updateFrame(this.delta);
    }
}
