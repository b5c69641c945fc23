package ads.bridge;

public final class PendingCallback2 extends BaseTask {
    public final ReadyListener listener;
    public final ConfigManager owner;

    public PendingCallback2(ConfigManager client, ReadyListener onReadyListener) {
        this.owner = client;
        this.listener = onReadyListener;
    }

    // Registers the listener and notifies it right away if the owner's flag is already set.
    @Override
    public final void runTask() {
        this.owner.pendingCallbacks.add(this.listener);
        ConfigManager self = this.owner;
        boolean z;
        synchronized (self) {
            z = self.isLoading;
        }
        if (z) {
            this.listener.onReady();
        }
    }
}
