/*
 * Abstract broadcast receiver base whose static sparse map and counter (starting at 1) are shared
 * by every subclass in the process.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.util.SparseArray;

public abstract class BroadcastCache extends BroadcastReceiver
{

    public static final SparseArray entries = new SparseArray<>();
    public static int counter = 1;

}
