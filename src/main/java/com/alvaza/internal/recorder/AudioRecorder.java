/*
 * Records microphone audio at 44100 Hz mono and hands each read buffer to an EncodingThread, which
 * encodes it into the given file. start prepares the recorder and encoder thread, launches a
 * capture thread and blocks until that thread sets running. stop clears running. The capture
 * thread then catches up on samples for the elapsed time, releases the recorder and sends message
 * 1 so the encoder drains, flushes and exits. stop waits up to 1500 ms for that exit.
 */
package com.alvaza.internal.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Message;

import java.io.File;
import java.io.FileNotFoundException;

public final class AudioRecorder {
    private AudioRecord recorder = null;

    private short[] buffer;
    /**
     * Volatile because running is set and read from both the caller's thread and the capture
     * thread.
     */
    private volatile boolean running = false;
    private File file;
    private long startTime;

    public AudioRecorder(File file) {
        this.file = file;
    }

    private EncodingThread writer;

    /**
     * Rounds the buffer up so its share per source count is a multiple of 160. With DEFAULT's 2, a
     * minimum of 3584 gives 1792, padded to 1920, so bufferSize becomes 3840.
     */
    private void prepareRecorder() throws FileNotFoundException {
        this.bufferSize = AudioRecord.getMinBufferSize(44100,
                CHANNEL_CONFIG, CONFIG.getEncoding());
        final int sourceChannelCount = CONFIG.getSourceId();
        int bufferSizeAvg =   bufferSize / sourceChannelCount;
        final int i = bufferSizeAvg % 160;
        if (i != 0) {
            bufferSizeAvg += (160 - i);
            bufferSize = bufferSizeAvg * sourceChannelCount;
        }
        this.recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100
                , CHANNEL_CONFIG, CONFIG.getEncoding(), bufferSize);
        // The short array has bufferSize elements, and each read asks for up to bufferSize shorts.
        buffer = new short[bufferSize];

        LameUtil.init(44100, CHANNEL_COUNT
                , 44100, 32, 7);

        writer = new EncodingThread(file, bufferSize);
        writer.start();

        // getHandler blocks until the encoder thread has its handler, so the position callbacks,
        // one every 160 frames, run on that thread.
        recorder.setRecordPositionUpdateListener(writer, writer.getHandler());
        recorder.setPositionNotificationPeriod(160);
    }

    private int bufferSize;

    /**
     * Only clears the flag; the capture thread finishes reading, releases the recorder and signals
     * the writer, and join waits at most 1500 ms.
     */
    public void stop() {
        running = false;
        try {
            writer.join(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void start() throws FileNotFoundException {
        // A start while already running does nothing.
        if (!running) {
            prepareRecorder();
            recorder.startRecording();
            new Thread() {
                long total = 0;

                @Override
                public void run() {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                    // running is set here rather than in start, so the wait in start ends only
                    // once capture is live.
                    running = true;
                    synchronized (AudioRecorder.this) {
                        AudioRecorder.this.notifyAll();
                    }

                    startTime = System.currentTimeMillis();
                    while (running) {
                        final int bufferReadResult = recorder.read(buffer, 0, bufferSize);
                        if (bufferReadResult > 0) {
                            total += bufferReadResult;
                            writer.enqueue(buffer, bufferReadResult);
                        }
                    }
                    // Reads on until the total matches the samples expected for the elapsed
                    // wall-clock time, e.g. 2000 ms gives 88200, and stops early when a read
                    // returns nothing.
                    long totalPossible = (System.currentTimeMillis() - startTime) * 44100L / 1000L;
                    while (total < totalPossible) {
                        final int bufferReadResult = recorder.read(buffer, 0, bufferSize);
                        if (bufferReadResult > 0) {
                            total += bufferReadResult;
                            writer.enqueue(buffer, bufferReadResult);
                        } else {
                            break;
                        }
                    }
                    recorder.stop();
                    recorder.release();
                    recorder = null;

                    // Message 1 is sent only after the recorder is released and tells the encoder
                    // to drain its queue, flush and quit.
                    Message.obtain(writer.getHandler(), 1).sendToTarget();
                }
            }.start();
            // Blocks the caller until the capture thread sets running; an interrupt ends the wait
            // early.
            synchronized (AudioRecorder.this) {
                try {
                    while (!running) {
                        wait();
                    }
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    private static final AudioSourceConfig CONFIG = AudioSourceConfig.DEFAULT;

    private static final int CHANNEL_COUNT = 1;
    private static final int CHANNEL_CONFIG = CHANNEL_COUNT == 2 ? AudioFormat.CHANNEL_IN_STEREO
            : AudioFormat.CHANNEL_IN_MONO;

}
