package app.player;

import java.io.IOException;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.SeekMap;

public interface ExtractorSeeker {
    void setProgress(long progress);

    /**
     * Implementations read a length from the source; callers must handle or declare the IOException.
     */
    long readLength(ExtractorInput source) throws IOException;

    SeekMap getBuffer();
}
