/*
 * Declares one factory method that produces an AudioAttributesImpl.
 */
package app.session;

import androidx.media.AudioAttributesImpl;

public interface AttributesBuilder {

    AudioAttributesImpl build();
}
