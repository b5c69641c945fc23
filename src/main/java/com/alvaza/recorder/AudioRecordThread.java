/*
 * Captures mono PCM from the camcorder microphone source on its own thread and hands each buffer
 * to an AudioRecordListener. startRecording starts the AudioRecord, sets the running flag and
 * starts the thread. run then loops while running: it reads a buffer, drops the first few reads,
 * and reports the first buffer it delivers with onRecordingChanged(true). The running and
 * loopEnded flags are guarded by the audioRecord monitor. stopRecording clears running and waits
 * on that monitor until the loop signals its end, and only then stops and releases the recorder.
 */
package com.alvaza.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.alvaza.recorder.modal.AudioParams;
import com.alvaza.recorder.camera.Logger2;

import Diagnostics.ErrorReporter;

/**
 * 录制的音频处理
 *
 */
public class AudioRecordThread extends Thread {

    private final AudioRecord audioRecord;
    private boolean running = false;
    private boolean loopEnded = false;
    private long startTimeMs = 0;
    private long frameIndex = 0;
    private long elapsedSamples = 0;
    private long pendingTimeMs = 0;
    private int bufferSize = 0;
    private int sampleRate = 44100;
    private AudioRecordListener listener;

    public AudioRecordThread(AudioParams audioParams, AudioRecordListener listener) {
        // Only a bit depth of exactly 8 selects 8-bit PCM; every other value falls back to 16-bit.
        int audioFormat = audioParams.getBitDepth() == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
        // The minimum buffer size reported by the platform sizes the AudioRecord buffer, and run
        // reuses it as the short-array length and the read count.
        bufferSize = AudioRecord.getMinBufferSize(audioParams.getSampleRate(), AudioFormat.CHANNEL_IN_MONO, audioFormat);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.CAMCORDER, audioParams.getSampleRate(), AudioFormat.CHANNEL_IN_MONO, audioFormat, bufferSize);
        // Replaces the 44100 default; run uses it to convert between sample counts and
        // milliseconds.
        sampleRate = audioParams.getSampleRate();

        this.listener = listener;
        if (listener == null) {
            ErrorReporter.report("Listener can`t null.");
            throw null;
        }
    }

    /**
     * A failure to start the platform recorder is only printed; the running flag is still set and
     * the thread still starts.
     */
    public void startRecording() {
        try {
            audioRecord.startRecording();
            startTimeMs = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The flag must be set before start(), otherwise run could see running false and leave the
        // loop at once.
        setRunning(true);
        start();
    }

    public boolean isRunning() {
        synchronized (audioRecord) {
            return running;
        }
    }

    @Override
    public void run() {
        // The buffer holds shorts, and each read fills at most bufferSize of them. Waiters on the
        // monitor are woken, and the listener hears that recording is not active until the first
        // buffer is delivered.
        short[] buffer = new short[bufferSize];
        synchronized (audioRecord) {
            audioRecord.notifyAll();
        }
        listener.onRecordingChanged(false);

        boolean startRecording = true;
        // Reads with frameIndex below this value are taken but not delivered, and frame 0 is
        // always skipped. With 3, indexes 0 to 2 are dropped and the fourth counted read is the
        // first one sent.
        int firstFrameIndex = 3;
        frameIndex = 0;
        int bufferReadResult = 0;
        while (AudioRecordThread.this.isRunning()) {
            // 从麦克风读取原始数据。
            try {
                Long tsBegin = 0l;
                Long tsEnd = 0l;
                if (frameIndex == 0) {
                    tsBegin = System.currentTimeMillis();
                    bufferReadResult = audioRecord.read(buffer, 0, bufferSize);
                    tsEnd = System.currentTimeMillis();
                    elapsedSamples = (int) (System.currentTimeMillis() - startTimeMs) * sampleRate / 1000;
                } else {
                    tsBegin = System.currentTimeMillis();
                    bufferReadResult = audioRecord.read(buffer, 0, bufferSize);
                    tsEnd = System.currentTimeMillis();
                }
                // If a read returned in under half the audio it holds, the skip count rises to 5.
                // Example: 4096 samples at 44100 Hz gives 4096*1000/44100/2 = 46, so a read
                // finishing in under 46 ms makes indexes up to 4 be skipped.
                if (tsEnd - tsBegin < (bufferReadResult * 1000 / sampleRate / 2)) {
                    // 读取返回过快时，多跳过几帧
                    firstFrameIndex = 5;
                }
                // A zero or negative result stops the loop, and onFinished is sent only if no
                // frame had been counted yet. continue goes straight to the loop test, which then
                // exits.
                if (bufferReadResult <= 0) {
                    Integer.toString(bufferReadResult);
                    AudioRecordThread.this.setRunning(false);
                    listener.onRecordingChanged(false);
                    if (frameIndex == 0) {
                        listener.onFinished();
                    }
                    continue;
                }
            } catch (Exception e) {
                // An exception while reading is logged and reported, but running stays set, so the
                // loop keeps reading.
                listener.onRecordingChanged(false);
                listener.onFinished();

                Logger2.log("AudioRecorderRead PCM data failed! result = " + Integer.toString(bufferReadResult));

            }

            // While the listener reports recording inactive, buffers are dropped and frameIndex
            // does not advance, so the skipped leading reads count only active reads.
            if (!listener.isRecordingActive()) {
                continue;
            }
            if (frameIndex != 0 && frameIndex >= firstFrameIndex) {
                if (startRecording) {
                    // first audio data
                    startRecording = false;

                    listener.onRecordingChanged(true);
                }

                // Passes the shared array with the number of shorts read; the next read overwrites
                // the same array.
                listener.onAudioData(buffer, bufferReadResult);
            }


            frameIndex++;
        }

        // Sets loopEnded under the monitor and wakes stopRecording, which waits for exactly this
        // flag.
        synchronized (audioRecord) {
            loopEnded = true;
            audioRecord.notifyAll();
        }
    }

    /**
     * Clearing running lets the loop exit after its current read. The wait on loopEnded keeps stop
     * and release from running while the loop may still be reading. If the thread was not running,
     * the recorder is stopped and released directly.
     */
    public void stopRecording() {
        if (AudioRecordThread.this.isRunning()) {
            AudioRecordThread.this.setRunning(false);
            // 等待该线程完成
            synchronized (this.audioRecord) {
                try {
                    while (!loopEnded) {
                        audioRecord.wait();
                    }
                } catch (final InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        listener.onRecordingChanged(false);


        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
        }
    }

    private void setRunning(Boolean running) {
        synchronized (audioRecord) {
            this.running = running;
        }
    }

    public interface AudioRecordListener {

        void onRecordingChanged(boolean recording);

        void onAudioData(short[] buffer,int count);

        boolean isRecordingActive();

        void onFinished();
    }

}
