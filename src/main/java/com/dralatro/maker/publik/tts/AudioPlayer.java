/*
 * Streams 16 kHz mono 16-bit PCM chunks to an AudioTrack through a queue. setAudioData queues
 * copies, play starts the track and a worker thread that drains the queue, and isFinishSend(true)
 * lets the worker stop once the queue is empty and report playOver. Public state changes and each
 * chunk write run under the object's lock, so pause and stop take effect between chunks. pause
 * keeps queued audio for a later play, while stop drops it and releases the track.
 */
package com.dralatro.maker.publik.tts;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Plays the spoken audio as it arrives (16 kHz mono 16-bit PCM chunks), on its own thread. The
 * callback hears the start and, once the last chunk was sent and played, the end.
 */
public class AudioPlayer {

    private static final int SAMPLE_RATE = 16000;

    private final AudioPlayerCallback callback;
    private final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
    private AudioTrack track;
    /**
     * The worker reads this outside the lock on each loop turn, hence volatile; false ends the
     * worker at its next check.
     */
    private volatile boolean playing;
    private volatile boolean finishSend;
    private Thread thread;

    public AudioPlayer(AudioPlayerCallback callback) {
        this.callback = callback;
    }

    public void setAudioData(byte[] data) {
        if (data != null && data.length > 0) {
            // The chunk is cloned so the caller may reuse its buffer; null and empty chunks are
            // dropped.
            queue.offer(data.clone());
        }
    }

    /** No more audio comes after what was sent. */
    public void isFinishSend(boolean finished) {
        finishSend = finished;
    }

    public synchronized void play() {
        if (playing) {
            return;
        }
        playing = true;
        if (track == null) {
            int size = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            // The buffer is at least 3200 bytes, which at 16000 samples per second and 2 bytes per
            // sample is 100 ms of audio.
            track = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
                    .setAudioFormat(new AudioFormat.Builder().setSampleRate(SAMPLE_RATE)
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
                    .setBufferSizeInBytes(Math.max(size, 3200))
                    .build();
        }
        track.play();
        if (callback != null) {
            callback.playStart();
        }
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (playing) {
                    boolean over = false;
                    synchronized (AudioPlayer.this) {
                        // A pause followed quickly by play starts a new worker while the old one
                        // may still be asleep; this identity check makes the old one quit instead
                        // of also writing.
                        if (!playing || thread != Thread.currentThread()) {
                            return;
                        }
                        byte[] chunk = queue.poll();
                        if (chunk != null) {
                            track.write(chunk, 0, chunk.length);
                            continue;
                        } else if (finishSend) {
                            // Cleared here so a later play() can start again; playOver runs only
                            // after the lock is released.
                            playing = false;
                            over = true;
                        }
                    }
                    if (over) {
                        if (callback != null) {
                            callback.playOver();
                        }
                        return;
                    } else {
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            }
        }, "tts-audio");
        thread.start();
    }

    public synchronized void pause() {
        playing = false;
        if (track != null) {
            track.pause();
        }
    }

    public synchronized void stop() {
        playing = false;
        queue.clear();
        // Reset so the next session must mark its own end again.
        finishSend = false;
        if (track != null) {
            track.stop();
            track.release();
            track = null;
        }
    }
}
