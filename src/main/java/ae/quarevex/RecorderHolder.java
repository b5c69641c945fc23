/*
 * Holds one AudioRecorder, created for the given file when the holder is constructed.
 */
package ae.quarevex;

import com.alvaza.internal.recorder.AudioRecorder;

import java.io.File;

public class RecorderHolder
{
    public final AudioRecorder recorder;


    public RecorderHolder(File file)
    {
        this.recorder = new AudioRecorder(file);
    }
}
