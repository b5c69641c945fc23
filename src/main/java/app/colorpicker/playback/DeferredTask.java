/*
 * Runnable that keeps an owner and a MediaPlayerState and, when run, reads the owner's AppConfig
 * and the state's value; the constructor used fixes which branch runs.
 */
package app.colorpicker.playback;

import java.io.IOException;

import app.dispatch7.MediaPlayerState;

public final  class DeferredTask implements Runnable{
    public final int taskType;

    public final AppConfig.Owner owner;

    public final MediaPlayerState policy;

    /**
     * The two-argument form sets taskType to 1, so run takes the default branch.
     */
    public DeferredTask(AppConfig.Owner owner, MediaPlayerState policy) {
        taskType = 1;
        this.owner = owner;
        this.policy = policy;
    }

    @Override
    public final void  run() {
        int taskType = this.taskType;
        MediaPlayerState policy = this.policy;
        AppConfig.Owner owner = this.owner;
        switch (taskType) {
            case 0:
                {
                    AppConfig appConfig = owner.appConfig;
                    MediaPlayerState defaultState = AppConfig.defaultState;
                    // getClass is called only to fail fast with a NullPointerException if the
                    // owner has no AppConfig.
                    appConfig.getClass();
                    int value = policy.value;
                    throw null;
                }
            default:
                {
                    AppConfig appConfig = owner.appConfig;
                    MediaPlayerState defaultState = AppConfig.defaultState;
                    appConfig.getClass();
                    int value = policy.value;
                    throw null;
                }
        }
    }

    /**
     * The three-argument form sets taskType to 0; the exception is not stored.
     */
    public DeferredTask(AppConfig.Owner owner, MediaPlayerState policy, IOException e) {
        taskType = 0;
        this.owner = owner;
        this.policy = policy;
    }
}
