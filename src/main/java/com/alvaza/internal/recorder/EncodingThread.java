/*
 * Runs a looper thread that owns the output file and a shared encode buffer. The capture thread
 * queues copies of its PCM buffers with enqueue. Each periodic position callback from AudioRecord,
 * delivered through this thread's handler, encodes the oldest queued chunk with LameUtil and
 * appends the bytes. Message 1 drains everything still queued, writes the encoder's flushed output
 * and quits the looper, ending run. Callers must get the handler through getHandler, which waits
 * until run has created it.
 */
package com.alvaza.internal.recorder;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

class EncodingThread extends Thread implements
        AudioRecord.OnRecordPositionUpdateListener {

    private MessageHandler handler;
    /**
     * Synchronized because enqueue adds from the capture thread while writeChunk removes on this
     * thread.
     */
    private List<PcmChunk> pending
            = Collections.synchronizedList(new ArrayList<>());
    /**
     * Released once run has created the handler; getHandler waits on it.
     */
    private CountDownLatch ready = new CountDownLatch(1);
    private FileOutputStream output;
    private byte[] encodeBuffer;

    public EncodingThread(File file, int bufferSizeInBytes)
            throws FileNotFoundException {
        this.output = new FileOutputStream(file);
        // 7200 plus 1.25 times twice the buffer size, e.g. 3840 gives 7200 + 9600 = 16800 bytes.
        encodeBuffer = new byte[(int) (7200 + (bufferSizeInBytes * 2 * 1.25))];
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {
        // Do nothing
    }

    @Override
    public void onPeriodicNotification(AudioRecord recorder) {
        writeChunk();
    }


    /**
     * Takes chunks in arrival order and returns the chunk's sample count, or 0 when the queue is
     * empty, which ends the drain loop. A chunk that encodes to nothing is still consumed.
     */
    private int writeChunk() {
        if (pending.size() > 0) {
            PcmChunk chunk = pending.remove(0);
            int bytesRead = chunk.getLength();
            short[] buffer = chunk.getSamples();

            final int encodedSize = LameUtil.encode(buffer, buffer,
                    bytesRead, encodeBuffer);
            if (encodedSize > 0) {
                try {
                    output.write(encodeBuffer, 0, encodedSize);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return bytesRead;
        }
        return 0;
    }

    /**
     * Writes whatever the encoder still holds after the last chunk.
     */
    private void flushAndClose() {
        final int flushResult = LameUtil.flush(encodeBuffer);
        if (flushResult > 0) {
            try {
                output.write(encodeBuffer, 0, flushResult);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (null != output) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                LameUtil.close();
            }
        }
    }

    /**
     * Waits for run to create the handler; if interrupted it returns the current value, which may
     * still be null.
     */
    public Handler getHandler() {
        try {
            ready.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return handler;
    }

    @Override
    public void run() {
        // prepare must come before the handler is built so that the handler binds to this thread;
        // loop blocks until handleMessage quits it.
        Looper.prepare();
        handler = new MessageHandler(this);
        ready.countDown();
        Looper.loop();
    }

    public void enqueue(short[] buffer, int n) {
        pending.add(new PcmChunk(buffer, n));
    }

    public static class MessageHandler extends Handler {
        /**
         * Weak, so the handler does not keep the thread object alive on its own.
         */
        WeakReference<EncodingThread> owner;

        public MessageHandler(EncodingThread me) {
            owner = new WeakReference<EncodingThread>(me);
        }

        @Override
        public void handleMessage(Message message) {
            // Drains until writeChunk reports 0, drops other queued messages, flushes, and quits
            // the looper so run returns and join can finish.
            if (message.what == 1) {
                EncodingThread me = owner.get();
                int written = 1;
                while (written > 0) {
                    written = drainPending(me);
                }
                removeCallbacksAndMessages(null);
                finish(me);
                getLooper().quit();
            }
            super.handleMessage(message);
        }
    }

    public static int drainPending(EncodingThread me) {
        return me.writeChunk();
    }

    public static void finish(EncodingThread me) {
        me.flushAndClose();
    }

    public class PcmChunk {
        private short[] samples;
        private int length;

        public PcmChunk(short[] buffer, int length) {
            // Copied because the recorder reuses one buffer for every read, so queued chunks would
            // otherwise be overwritten.
            this.samples = buffer.clone();
            this.length = length;
        }

        public short[] getSamples() {
            return samples;
        }

        public int getLength() {
            return length;
        }

    }
}
