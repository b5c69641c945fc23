/*
 * Declares one operation that builds a list of groups from a media object and timing values.
 */
package app.media4;

import com.core.models.MediaObject;

import java.util.List;

public interface ClipProcessor {
    List buildGroups(MediaObject mediaObject, float duration, List list, float audioSampleRate, float skip_to_duration);
}
