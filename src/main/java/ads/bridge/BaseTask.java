package ads.bridge;

// A task of the Ad Quality SDK that ThreadPoster posts to its worker or the main thread; each subclass's run does
// the work.
public abstract class BaseTask implements Runnable {
}
