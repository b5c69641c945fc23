/*
 * Implements DbWrapper by forwarding execute, isReady, setListener and reportProgress to one
 * AvifTrack configured for image/png, and does nothing on flush. The track alone decides every
 * returned value and thrown exception, so behaviour changes belong in how that track is built, not
 * in these overrides.
 */
package app.perf.transport;

import java.io.InterruptedIOException;

import io.IoException;

import currentSortId.CorruptDataException;
import currentSortId.DataException;
import currentSortId.EndOfInputException;
import currentSortId.SeekException;
import currentSortId.SeekMapException;

import extractor.AvifTrack;
import extractor.DbWrapper;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.PositionHolder;

public final class ImageResponseAdapter implements
    DbWrapper {

    // 35152 == 0x8950, the first two bytes of the PNG signature
    public final AvifTrack pngFormat =
        new AvifTrack(
            35152,
            2,
            "image/png");

    /**
     * Returns the track's int result for this input and position holder, and lets its exceptions
     * pass through unchanged.
     */
    @Override
    public final int execute(
        final ExtractorInput input,
        final PositionHolder positionHolder) throws
        InterruptedIOException,
        IoException.Failure,
        SeekMapException.AnimationEndListener,
        DataException,
        SeekException.Failure,
        EndOfInputException.Failure,
        CorruptDataException.Failure,
        currentSortId.ExtractorErrors.Failure {

        return pngFormat.execute(input, positionHolder);
    }

    @Override
    public final boolean isReady(
        final ExtractorInput input) throws
        InterruptedIOException,
        IoException.Failure,
        SeekMapException.AnimationEndListener,
        DataException,
        SeekException.Failure,
        EndOfInputException.Failure,
        CorruptDataException.Failure,
        currentSortId.ExtractorErrors.Failure {

        return pngFormat.isReady(input);
    }

    @Override
    public final void setListener(
        final ExtractorOutput output) {

        // The output is handed straight to the track; this adapter keeps no reference of its own.
        pngFormat.setListener(output);
    }

    @Override
    public final void reportProgress(
        final long position,
        final long length) {
        pngFormat.reportProgress(position, length);
    }

    /**
     * Does nothing; the track receives no flush call from here.
     */
    @Override
    public final void flush() {}
}
