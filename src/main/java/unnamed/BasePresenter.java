package unnamed;

/** A presenter bound to one view between attach and detach. */
public abstract class BasePresenter<V> {

    protected V view;

    public void attach(V view) {
        this.view = view;
    }

    public void detach() {
        this.view = null;
    }
}
