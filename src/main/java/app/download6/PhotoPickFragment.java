/*
 * Runs a photo grid that loads more items through its adapter. The constructor wires the binding
 * inflater and an activity-scoped view model. onCreate reads the "data" string and "type" category
 * from the arguments. onViewCreated sizes the grid, attaches the adapter with its listeners and
 * starts the first fetch in the fragment's lifecycle scope. showState switches between the status
 * layouts on top of the list.
 */
package app.download6;

import kotlin.Lazy;
import kotlin.LazyKt;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.BaseBindingFragment;
import app.core2.CoroutineBuilders;
import app.ui.binding2.PhotoPickFragmentBinding;
import app.recycler.decoration.GridSpacingItemDecoration;
import app.callback2.OneArgFunction;
import app.media.delete.FactoryFunction;
import app.editor.dialogs.ExportClickHandler;
import app.colorpicker.dialog.PickerDialogFragment.Category;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import data.state.LoadState;
import app.connectivity.UiHelpersKt;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Fragment that shows a grid of photos to pick from; showState decides which one of the loading,
 * no-internet, no-data and error layouts is visible over the list.
 */
public final class PhotoPickFragment extends BaseBindingFragment {
    /**
     * Static holder with no members of its own.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Callback given by whoever creates the page; it is null when the page is rebuilt through the
     * no-argument constructor, so code that reads it must allow for null.
     */
    public final OneArgFunction host;
    /**
     * Built by FactoryFunction with this fragment and the number 8; nothing is created until the
     * value is first read.
     */
    public final Lazy viewModel;
    /**
     * ViewModelLazy asks the store, factory and extras providers only on first access, then caches
     * the PhotoCategoryLoader it got from the activity's store.
     */
    public final ViewModelLazy viewModelProvider;
    public final PhotoPickerAdapter adapter;
    /**
     * Raw "data" argument; it stays null when there are no arguments or no such key.
     */
    public String data;
    /**
     * Starts at -1, which is outside any valid adapter position.
     */
    public int selectedIndex;
    public Category pickType;
    /**
     * Default limits of 1 and 50, set only in the constructor within this class.
     */
    public int minCount;
    public int maxCount;

    /**
     * The fragment system makes the page again with this constructor when its picker dialog is
     * restored after the activity is recreated; that dialog then closes.
     */
    public PhotoPickFragment() {
        this(null);
    }

    public PhotoPickFragment(OneArgFunction host){
        // The shared inflater lets the base class create the binding that getBinding later
        // returns; every use below casts that result to PhotoPickFragmentBinding.
        super(PhotoPickFragment$BindingInflater.INSTANCE);
        this.host = host;
        this.viewModel = LazyKt.lazy(new FactoryFunction(this, 8));
        // The class token ViewModelLazy uses as the key inside the activity's store.
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(PhotoCategoryLoader.class);
        PhotoPickFragment$ViewModelStoreProvider storeProducer = new PhotoPickFragment$ViewModelStoreProvider(this);
        // With a null producer, the activity's default extras are always the ones used.
        PhotoPickFragment$ViewModelExtrasProvider extrasProducer = new PhotoPickFragment$ViewModelExtrasProvider(null, this);
        PhotoPickFragment$ViewModelFactoryProvider factoryProducer = new PhotoPickFragment$ViewModelFactoryProvider(this);
        // Argument order is class, store, factory, extras, matching ViewModelLazy's constructor.
        this.viewModelProvider = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        this.adapter = new PhotoPickerAdapter();
        this.selectedIndex = -1;
        this.pickType = Category.STICKER;
        this.minCount = 1;
        this.maxCount = 50;
        // Initial state; not stored anywhere
        LoadState initialState = LoadState.LOADING;
    }

    /**
     * The lifecycle scope cancels the fetch when the fragment's lifecycle is destroyed;
     * onViewCreated calls this once the list is ready.
     */
    public final void loadData() {
        FetchLyricsCoroutineKt.startFetch(this, CoroutineBuilders.getLifecycleScope(this));
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            Serializable category = null;
            this.data = bundle.getString("data");
            // Reads the same arguments bundle again; the null check only guards the "type" lookup.
            Bundle bundle2 = this.getArguments();
            if (bundle2 != null) {
                category = bundle2.getSerializable("type");
            }

            // A missing "type", or one of another class, gives null here, and the next lines reset
            // it to STICKER. Without any arguments, the constructor's STICKER stays.
            this.pickType = category instanceof Category ? (Category)category : null;
            if (this.pickType == null) {
                this.pickType = Category.STICKER;
            }
        }

    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((PhotoPickFragmentBinding) this.getBinding()).errorLayout.setOnClickListener(new ExportClickHandler(this, 6));

        FragmentActivity activity = this.requireActivity();
        // The column count comes from the activity's width with 270 as the width argument; the
        // same count feeds the spacing decoration, so gaps line up with the grid.
        int columns = UiHelpersKt.columnsForWidth(activity, 270);
        ((PhotoPickFragmentBinding) this.getBinding()).photoList.setLayoutManager(new GridLayoutManager(this.requireContext(), columns));

        RecyclerView photoList = ((PhotoPickFragmentBinding) this.getBinding()).photoList;
        photoList.setAdapter(this.adapter);

        ((PhotoPickFragmentBinding) this.getBinding()).photoList.addItemDecoration(new GridSpacingItemDecoration(columns, 16, true));

        // The flags written just below turn load-more back on together with its listener and list.
        this.adapter.setLoadMoreEnabled(false);
        AdapterListener adapterListener = new AdapterListener(this);
        RecyclerView recyclerView = ((PhotoPickFragmentBinding) this.getBinding()).photoList;
        // Turn load-more on and attach the list if the adapter has none yet
        this.adapter.loadMoreListener = adapterListener;
        this.adapter.nextLoadEnabled = true;
        this.adapter.loadMoreEnabled = true;
        this.adapter.loading = false;
        if (this.adapter.recyclerView == null) {
            this.adapter.recyclerView = recyclerView;
        }
        // A second AdapterListener instance handles item actions, separate from the load-more
        // listener above.
        this.adapter.itemActionListener = new AdapterListener(this);

        // Runs last, so the adapter, its listeners and the layout manager are in place before any
        // results come in.
        this.loadData();
    }


    /**
     * Hides all four status layouts and cancels all four animations first, so at most one state
     * shows after a call. Any exception along the way, for example from getBinding, is swallowed
     * by the outer catch, and the layouts are left as far as the call got.
     */
    public final void showState(@NotNull LoadState type) {
        try {
            FrameLayout loadingLayout = ((PhotoPickFragmentBinding) this.getBinding()).loadingLayout;
            UiHelpersKt.hide(loadingLayout);

            LinearLayout noInternetLayout = ((PhotoPickFragmentBinding) this.getBinding()).noInternetLayout;
            UiHelpersKt.hide(noInternetLayout);

            FrameLayout noDataLayout = ((PhotoPickFragmentBinding) this.getBinding()).noDataLayout;
            UiHelpersKt.hide(noDataLayout);

            LinearLayout errorLayout = ((PhotoPickFragmentBinding) this.getBinding()).errorLayout;
            UiHelpersKt.hide(errorLayout);

            ((PhotoPickFragmentBinding) this.getBinding()).loadingAnimation.cancelAnimation();
            ((PhotoPickFragmentBinding) this.getBinding()).noInternetAnimation.cancelAnimation();
            ((PhotoPickFragmentBinding) this.getBinding()).noDataAnimation.cancelAnimation();
            ((PhotoPickFragmentBinding) this.getBinding()).errorAnimation.cancelAnimation();

            // Example: showState(NODATA) hides every layout and stops every animation, then shows
            // only noDataLayout and plays noDataAnimation.
            switch (type) {
                case LOADING: {
                    View loadingView = ((PhotoPickFragmentBinding) this.getBinding()).loadingLayout;
                    try {
                        // A failure here is ignored, so the animation below still starts.
                        loadingView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }

                    ((PhotoPickFragmentBinding) this.getBinding()).loadingAnimation.playAnimation();
                    break;
                }
                case NO_INTERNET: {
                    View noInternetView = ((PhotoPickFragmentBinding) this.getBinding()).noInternetLayout;
                    try {
                        noInternetView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }

                    ((PhotoPickFragmentBinding) this.getBinding()).noInternetAnimation.playAnimation();
                    break;
                }
                case ERROR: {
                    View errorView = ((PhotoPickFragmentBinding) this.getBinding()).errorLayout;
                    try {
                        errorView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }

                    ((PhotoPickFragmentBinding) this.getBinding()).errorAnimation.playAnimation();
                    break;
                }
                case NODATA: {
                    View noDataView = ((PhotoPickFragmentBinding) this.getBinding()).noDataLayout;
                    try {
                        noDataView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }

                    ((PhotoPickFragmentBinding) this.getBinding()).noDataAnimation.playAnimation();
                    break;
                }
                // Any other LoadState value leaves all four layouts hidden and all animations
                // stopped.
                default:
                    break;
            }
        } catch (Exception e) {
        }

    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this just calls the private constructor.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
