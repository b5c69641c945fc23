package app.subtitle.edit;

import androidx.fragment.app.FragmentActivity;

import app.data.BackgroundLoader;
import app.data.StyleFetcher;

import com.dralatro.maker.publik.IPlayer;
import com.dralatro.maker.publik.listener.OnItemClickListener;
import com.dralatro.maker.publik.model.IStyle;
import com.dralatro.maker.publik.ui.ColorPicker;
import com.dralatro.media.picker.SelectMediaActivity;

/**
 * Colour and item listener for {@link BackgroundFragment}. Item clicks are
 * dispatched on {@code type}: {@link #TYPE_TABS} handles a style item, any other
 * type loads the info of a category name.
 *
 * @see BackgroundFragment
 */
public final class PickerListener implements ColorPicker.IColorListener, OnItemClickListener {

    /**
     * Any other value of type treats clicked items as category names.
     */
    private static final int TYPE_TABS = 1;

    public final int type;
    public final BackgroundFragment fragment;

    /**
     * @param fragment the background fragment; state is driven through it
     * @param type     {@link #TYPE_TABS} for style items, otherwise category names
     */
    public PickerListener(BackgroundFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * Colour pick: pauses the player and applies the chosen colour.
     *
     * @param color the chosen colour
     * @param pos   the source swatch index
     */
    @Override
    public void getColor(int color, int pos) {
        IPlayer player = fragment.player;
        // A null player throws here, before mode or colour is changed.
        player.getClass();
        player.pause();
        // Mode 1 records a colour choice; a style click sets mode 2.
        fragment.mode = 1;
        fragment.dragView = pos;
        fragment.backgroundColor = color;
        fragment.applyColor(color);
    }

    /**
     * @param pos  the clicked position
     * @param item the clicked style, or a category name
     */
    @Override
    public void onItemClick(int pos, Object item) {
        switch (type) {
            case TYPE_TABS:
                // With TYPE_TABS the item must be an IStyle, or this cast throws.
                IStyle style = (IStyle) item;
                IPlayer player = fragment.player;
                player.getClass();
                player.pause();
                fragment.mode = 2;
                // Only positions from 2 up read the style's local path; positions 0 and 1 are
                // fixed entries.
                switch (pos) {
                    case 0: // no background
                        fragment.setBackground(null);
                        break;
                    case 1: // pick an image from the device
                        SelectMediaActivity.Launcher launcher = SelectMediaActivity.INSTANCE;
                        FragmentActivity activity = fragment.requireActivity();
                        activity.getClass();
                        launcher.getClass();
                        SelectMediaActivity.Launcher.startAeMediaAlbum(activity, 2, 878);
                        break;
                    default: // a background image stored locally
                        fragment.setBackground(style.getLocalPath());
                        break;
                }
                break;
            default:
                String category = (String) item;
                // A null category name does nothing.
                if (category != null) {
                    // The loader passes back its own type and cacheable flag, and the result
                    // reaches the fragment through StyleDataCallback.
                    BackgroundLoader backgroundLoader = (BackgroundLoader) fragment.viewModel.getValue();
                    StyleDataCallback styleDataCallback = new StyleDataCallback(fragment);
                    backgroundLoader.loadCategoryInfo(backgroundLoader.type, category,
                            backgroundLoader.cacheable,
                            new StyleFetcher(styleDataCallback, backgroundLoader));
                }
                break;
        }
    }
}
