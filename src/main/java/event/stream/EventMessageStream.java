/*
 * Serves the events of an event stream to a reader one at a time, each as an encoded sample with
 * its time. readData hands out the format first, then events in time order, using readIndex as the
 * cursor. skipData moves that cursor forward only. updateEventStream swaps in a new stream and
 * restores the cursor from a pending seek time or from the time of the last event read. The live
 * flag makes the reader wait at the end instead of ending the stream.
 */
package event.stream;

import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import decoder.InputBuffer;

import encoding.AppConfig;

import events.EventStream;

import player.EditorHost;
import player.LayerPool;

import source.Dispatchers;

import util.Util;

/** Sample stream that serves the event messages of an event stream. */
public final class EventMessageStream implements Dispatchers {

  public final EditorHost format;

  public final AppConfig encoder;

  public EventStream eventStream;
  public long[] timesUs;
  public int readIndex;

  public boolean formatSent;
  public boolean live;

  public long pendingSeekTimeUs;

  public EventMessageStream(
      EventStream eventStream,
      EditorHost format,
      boolean live) {
    this.format = format;
    this.eventStream = eventStream;
    encoder = new AppConfig();
    // Starts at the sentinel value, and readIndex starts at 0, so the constructor's call to
    // updateEventStream leaves the cursor at 0.
    pendingSeekTimeUs = -9223372036854775807L;
    timesUs = eventStream.timesUs;
    updateEventStream(eventStream, live);
  }

  @Override
  public final boolean isReady() {
    return true;
  }

  @Override
  public final void maybeThrowError() {}

  @Override
  public final int readData(LayerPool layerPool, InputBuffer buffer, int readFlags) {
    int readIndex = this.readIndex;
    // True once every event in timesUs has been handed out.
    boolean readingEnd = readIndex == timesUs.length;
    // When live, the end falls through, so a reader that already has the format gets -3 and can
    // try again after updateEventStream appends events.
    if (readingEnd && !live) {
      buffer.status = 4;
      return -4;
    }
    // Flag 2 forces the format to be returned instead of a sample.
    if ((readFlags & 2) == 0 && formatSent) {
      if (readingEnd) {
        return -3;
      }
      // Flag 1 peeks without advancing the read position.
      if ((readFlags & 1) == 0) {
        // The write below uses the local copy taken before this step, so the event at the old
        // position is the one served.
        this.readIndex = readIndex + 1;
      }
      // Flag 4 skips writing the sample data.
      if ((readFlags & 4) == 0) {
        EventMessage eventMessage = eventStream.events[readIndex];
        byte[] encodedEvent = encoder.encode(eventMessage);
        buffer.ensureSpaceForWrite(encodedEvent.length);
        buffer.data.put(encodedEvent);
      }
      buffer.timeUs = timesUs[readIndex];
      buffer.status = 1;
      return -4;
    }
    // Returned until the format has been sent once, and again whenever flag 2 asks for it.
    layerPool.format = format;
    formatSent = true;
    return -5;
  }

  @Override
  public final int skipData(long positionUs) {
    // Math.max keeps the cursor from moving backwards, so skipCount is never negative. For
    // example, with readIndex 3 and a found index of 1, the cursor stays at 3 and 0 is returned.
    int newReadIndex =
        Math.max(readIndex, Util.findTimeIndex(timesUs, positionUs, true));
    int skipCount = newReadIndex - readIndex;
    readIndex = newReadIndex;
    return skipCount;
  }

  public final void updateEventStream(
      EventStream eventStream, boolean eventStreamAppendable) {
    // Read before timesUs is replaced, because readIndex points into the old array.
    long lastReadTimeUs = readIndex == 0 ? -9223372036854775807L : timesUs[readIndex - 1];

    live = eventStreamAppendable;
    this.eventStream = eventStream;
    timesUs = eventStream.timesUs;

    // A pending seek time takes precedence over the last read time.
    if (pendingSeekTimeUs != -9223372036854775807L) {
      readIndex = Util.findTimeIndex(timesUs, pendingSeekTimeUs, true);
      // If the stream is live and the seek lands past every event, the seek time is kept so the
      // next update retries it. Otherwise it is cleared.
      boolean nextSampleAvailable = live && readIndex == timesUs.length;
      pendingSeekTimeUs = nextSampleAvailable ? pendingSeekTimeUs : -9223372036854775807L;
    } else if (lastReadTimeUs != -9223372036854775807L) {
      // Finds the last read event's place in the new array so reading resumes after it.
      readIndex = Util.findTimeIndex(timesUs, lastReadTimeUs, false);
    }
  }
}
