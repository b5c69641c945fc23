/*
 * Callbacks that report a compression's start, progress, error code and output path.
 */
package ae.quarevex;

public interface CompressListener {
     void onCompressStart();

     void onCompressError(int state);

     void onCompressComplete(String path);

     void onProgress(int timestamp, int duration);
}
