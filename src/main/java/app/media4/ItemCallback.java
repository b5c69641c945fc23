/*
 * Single-method callback receiving one AEFragmentInfoImpl per call.
 */
package app.media4;

import com.core.models.internal.AEFragmentInfoImpl;

public interface ItemCallback{
    void accept(AEFragmentInfoImpl t);
}
