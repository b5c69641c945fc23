/*
 * Validates a metadata input buffer's backing ByteBuffer, then hands it to the subclass's
 * decodeBuffer, so subclasses implement only that step and can read the backing array directly.
 */
package app.metadata;

import androidx.media3.common.Metadata;

import java.nio.ByteBuffer;

import util.Assertions;

public abstract class MetadataDecoder {

    public final Metadata decode(MetadataInputBuffer inputBuffer) {
        ByteBuffer inputData = inputBuffer.data;
        // Throws NullPointerException here if the buffer has no data.
        inputData.getClass();
        // The data must be array-backed and start at the beginning of its array.
        Assertions.checkArgument(
                inputData.position() == 0
                        && inputData.hasArray()
                        && inputData.arrayOffset() == 0);
        return decodeBuffer(inputBuffer, inputData);
    }

    public abstract Metadata decodeBuffer(
            MetadataInputBuffer inputBuffer, ByteBuffer buffer);
}
