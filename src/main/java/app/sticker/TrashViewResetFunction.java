package app.sticker;

import kotlin.Unit;
import com.dralatro.sticker.container.TrashElementContainerView;

import app.callback2.OneArgFunction;

/**
 * One-argument function that disables the trash view. Its argument is ignored and it always
 * returns UNIT.
 */
public final class TrashViewResetFunction implements OneArgFunction {

    public final TrashElementContainerView view;

    public final int mode;

    public TrashViewResetFunction(TrashElementContainerView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    /**
     * Accepts a single input argument and produces a result.
     *
     * @param ignored the function argument
     * @return the function result
     */
    @Override
    public Object invoke(Object ignored) {
        // Mode 1, mode 0 and any unknown mode all end with the view disabled.
        switch (mode) {
            case 1:
                view.enabled = false;
                break;
            case 0:
            default:
                view.enabled = false;
        }
        return Unit.INSTANCE;
    }
}
