package app.counter.ConstructorHelper;

/**
 * A count shared by one download run: the screen hands it to the run's listener
 * (app.download4.DownloadListener), which counts the files it is told about.
 */
public final class Counter {
    public int count;
}
