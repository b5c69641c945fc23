package ae.quarevex;

import com.alvaza.internal.recorder.C0309do;

import java.io.File;

/**
 * Holds one recorder built from the given file. The field never changes.
 */
public class RecorderHolder
{
    public final C0309do recorder;


    public RecorderHolder(File file)
    {
        this.recorder = new C0309do(file);
    }
}
