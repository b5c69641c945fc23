package input;

// Placeholder whose operations are all unsupported.
public class UnsupportedInput implements AppOpenAds {

    /**
     * Every method throws and all are final, so a subclass cannot make any of them work.
     */
    @Override
    public final void setListener(BufferStore bufferStore) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clearBuffer() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final UnitValue allocateBuffer(int index, int capacity) {
        throw new UnsupportedOperationException();
    }
}
