/*
 * Forwards compression events to the owner's delegate and does nothing while that delegate is
 * null. Error code -8 is dropped, start is reported only while the owner's progress is negative,
 * and progress is rescaled into the span between the owner's progress and the duration. Owner
 * fields are read on every call, so changes to them apply at once.
 */
package ae.quarevex;

public class CompressCallbackProxy2 implements CompressListener {
    public final CompressCallbackProxy owner;

    public CompressCallbackProxy2(CompressCallbackProxy compressCallbackProxy) {
        this.owner = compressCallbackProxy;
    }

    @Override
    public final void onCompressComplete(String str) {
        if (this.owner.delegate != null) {
            this.owner.delegate.onCompressComplete(str);
        }
    }

    @Override
    public final void onCompressError(int i) {
        if (i != -8 && this.owner.delegate != null) {
            this.owner.delegate.onCompressError(i);
        }
    }

    @Override
    public final void onCompressStart() {
        if (this.owner.delegate != null && this.owner.progress < 0) {
            this.owner.delegate.onCompressStart();
        }
    }

    @Override
    public final void onProgress(int current, int duration) {
        // With owner progress 40, current 50 and duration 100: 40 + 50 * 60 / 100 = 70, using
        // integer division.
        if (this.owner.delegate != null) {
            // Maps this stage's progress onto the range remaining after the owner's progress
            this.owner.delegate.onProgress(this.owner.progress + ((current * (duration - this.owner.progress)) / duration), duration);
        }
    }
}
