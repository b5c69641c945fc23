/*
 * Passes the session of the holder's ad loader to a ShowAdTask, which ThreadPoster.runOrPostIfMain
 * then schedules.
 */
package ads.bridge;

public final class HolderTask extends BaseTask {
    public final AdHolder holder;

    public HolderTask(final AdHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        final AdSession session = this.holder.adLoader.session;
        ThreadPoster.runOrPostIfMain(new ShowAdTask(session));
    }
}
