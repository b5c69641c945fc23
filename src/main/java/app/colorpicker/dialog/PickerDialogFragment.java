/*
 * Shows a full-screen dialog where the user browses one asset category, split into pages of
 * PhotoPickFragment, and hands anything picked to the caller's one-argument function.
 * Companion.show builds the dialog with its activity, category and handler and shows it. The
 * lifecycle callbacks run in order: onCreate sets the style, onCreateDialog drops the title,
 * onCreateView inflates the binding, onStart sizes the window, and onViewCreated sets up the
 * toolbar and system bars before calling fetchContent. fetchContent either shows the no-internet
 * state or starts TabsLoader, and showState switches which of four status panels is visible and
 * animated.
 */
package app.colorpicker.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelLazy;

import app.assets.AssetType;
import app.callback.ViewUtils;
import app.callback2.NoArgFunction;
import app.callback2.OneArgFunction;
import app.connectivity.UiHelpersKt;
import app.core2.CoroutineBuilders;
import app.download6.PhotoCategoryLoader;
import app.download6.PhotoPickFragment;
import app.common.MultiComponent;
import app.photo.PhotoCategoryDataItem;
import app.ui.binding2.PickDialogBinding;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;
import java.util.WeakHashMap;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.Reflection;

import data.state.LoadState;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class PickerDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * The context for the network check in fetchContent; null when the dialog was made by the
     * no-argument constructor.
     */
    public final Activity activity;
    public final Category category;
    /**
     * Given to every page created by PagerAdapter, so all pages report picks to the same handler.
     */
    public final OneArgFunction contentProvider;
    /**
     * Null until onCreateView runs; showState relies on its try block to survive being called
     * before then.
     */
    public PickDialogBinding binding;
    /**
     * Resolved from the host activity's ViewModelStore, not this fragment's, so other fragments of
     * that activity asking for PhotoCategoryLoader get the same instance, and it outlives this
     * dialog.
     */
    public final ViewModelLazy viewModel;

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Uses the tag "PickD" and returns the new fragment so the caller can keep a reference to
         * it.
         */
        public static PickerDialogFragment show(Activity activity, Category category, FragmentManager manager,
                OneArgFunction contentProvider) {
            PickerDialogFragment dialogFragment = new PickerDialogFragment(activity, category, contentProvider);
            dialogFragment.show(manager, "PickD");
            return dialogFragment;
        }

        private Companion() {}
    }

    /**
     * The title becomes the toolbar title, and the constant itself is put into each page's
     * arguments under "type"; enums are Serializable, so putSerializable accepts it.
     */
    public enum Category {
        SHAPE("Shapes", AssetType.SHAPE),
        STICKER("Stickers", AssetType.STICKER),
        BG_PATTERN("Pattern", AssetType.BG),
        GRAPHIC("Graphics", AssetType.GRAPHIC),
        FONT("Fonts", AssetType.FONT);

        public final String title;
        public final AssetType assetType;

        Category(String title, AssetType assetType) {
            this.title = title;
            this.assetType = assetType;
        }
    }

    public final class PagerAdapter extends FragmentStateAdapter {
        /**
         * Kept by reference, not copied; the page count is read from it each time getItemCount is
         * called.
         */
        public final ArrayList<PhotoCategoryDataItem> items;

        public PagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ArrayList<PhotoCategoryDataItem> arrayList) {
            super(fragmentManager, lifecycle);
            this.items = arrayList;
        }

        @Override // androidx.viewpager2.adapter.FragmentStateAdapter
        public final int getItemCount() {
            return this.items.size();
        }

        @Override // androidx.viewpager2.adapter.FragmentStateAdapter
        public final Fragment createFragment(int i) {
            PhotoPickFragment.Companion companion = PhotoPickFragment.Companion;
            String id = this.items.get(i).getId();
            Category access$getCategory$p = PickerDialogFragment.this.category;
            OneArgFunction access$getContentProvider$p = PickerDialogFragment.this.contentProvider;
            // The handler goes through the constructor, not the Bundle, so "data" and "type" are
            // the only values placed in the page's arguments.
            Fragment fragment = new PhotoPickFragment(access$getContentProvider$p);
            Bundle bundle = new Bundle();
            bundle.putString("data", id);
            bundle.putSerializable("type", access$getCategory$p);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * The fragment system makes the dialog again with this constructor after the activity is
     * recreated. The caller's category and result handler went with the old activity, so
     * onViewCreated closes such a dialog.
     */
    public PickerDialogFragment() {
        this(null, null, null);
    }

    public PickerDialogFragment(Activity activity, Category category, OneArgFunction oneArgFunction2) {
        this.activity = activity;
        this.category = category;
        this.contentProvider = oneArgFunction2;
        // ViewModelLazy does not call these suppliers until its value is first read; each one
        // calls requireActivity, which throws if the fragment is not attached at that moment.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PhotoCategoryLoader.class), () -> {
                ViewModelStore viewModelStore = PickerDialogFragment.this.requireActivity().getViewModelStore();
                return viewModelStore;
        }, () -> {
                ViewModelProvider.Factory defaultViewModelProviderFactory = PickerDialogFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory;
        }, () -> {
                CreationExtras creationExtras;
                // No extras producer is set, so the branch below always falls through to the
                // activity's default creation extras.
                NoArgFunction noArgFunction = null;
                if (noArgFunction != null) {
                    creationExtras = (CreationExtras) noArgFunction.invoke();
                } else {
                    creationExtras = null;
                }
                if (creationExtras != null) {
                    return creationExtras;
                }
                CreationExtras defaultViewModelCreationExtras = PickerDialogFragment.this.requireActivity().getDefaultViewModelCreationExtras();
                return defaultViewModelCreationExtras;
        });
        LoadState state = LoadState.LOADING;
    }

    /**
     * Hides all four panels and stops all four animations first, so that at most one panel shows
     * afterward. Any exception, including a null binding before onCreateView, is swallowed and
     * leaves the view as it was. For example, showState(ERROR) ends with only errorContainer
     * visible and errorAnimation playing.
     */
    public final void showState(LoadState state) {
        try {
            PickDialogBinding pickDialogBinding = this.binding;
            UiHelpersKt.hide(pickDialogBinding.loadingContainer);
            PickDialogBinding pickDialogBinding3 = this.binding;
            UiHelpersKt.hide(pickDialogBinding3.noInternetContainer);
            PickDialogBinding pickDialogBinding4 = this.binding;
            UiHelpersKt.hide(pickDialogBinding4.noDataContainer);
            PickDialogBinding pickDialogBinding5 = this.binding;
            UiHelpersKt.hide(pickDialogBinding5.errorContainer);
            PickDialogBinding pickDialogBinding6 = this.binding;
            pickDialogBinding6.loadingAnimation.cancelAnimation();
            PickDialogBinding pickDialogBinding7 = this.binding;
            pickDialogBinding7.noInternetAnimation.cancelAnimation();
            PickDialogBinding pickDialogBinding8 = this.binding;
            pickDialogBinding8.noDataAnimation.cancelAnimation();
            PickDialogBinding pickDialogBinding9 = this.binding;
            pickDialogBinding9.errorAnimation.cancelAnimation();
            switch (state) {
                case NODATA:
                    PickDialogBinding pickDialogBinding10 = this.binding;
                    FrameLayout frameLayout = pickDialogBinding10.noDataContainer;
                    try {
                        frameLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                    PickDialogBinding pickDialogBinding11 = this.binding;
                    pickDialogBinding11.noDataAnimation.playAnimation();
                    return;
                case ERROR:
                    PickDialogBinding pickDialogBinding12 = this.binding;
                    LinearLayout linearLayout = pickDialogBinding12.errorContainer;
                    try {
                        linearLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                    PickDialogBinding pickDialogBinding13 = this.binding;
                    pickDialogBinding13.errorAnimation.playAnimation();
                    return;
                case NO_INTERNET:
                    PickDialogBinding pickDialogBinding14 = this.binding;
                    LinearLayout linearLayout2 = pickDialogBinding14.noInternetContainer;
                    try {
                        linearLayout2.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                    PickDialogBinding pickDialogBinding15 = this.binding;
                    pickDialogBinding15.noInternetAnimation.playAnimation();
                    return;
                case LOADING:
                    PickDialogBinding pickDialogBinding16 = this.binding;
                    FrameLayout frameLayout2 = pickDialogBinding16.loadingContainer;
                    try {
                        frameLayout2.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                    PickDialogBinding pickDialogBinding17 = this.binding;
                    pickDialogBinding17.loadingAnimation.playAnimation();
                    return;
                // Any other state leaves all four panels hidden with no animation running.
                default:
                    return;
            }
        } catch (Exception unused) {
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested here, before the dialog's
        // content view is set.
        onCreateDialog.requestWindowFeature(1);
        return onCreateDialog;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called before the dialog is created; onCreate runs
        // before onCreateDialog. Style 0 is STYLE_NORMAL with the full-screen theme.
        setStyle(0, R.style.AppTheme_FullScreenDialog);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = PickDialogBinding.inflate(inflater, container);
        PickDialogBinding pickDialogBinding = this.binding;
        return pickDialogBinding.rootView;
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final void onStart() {
        Window window;
        Window window2;
        super.onStart();
        Dialog dialog = getDialog();
        if (!(dialog == null || (window2 = dialog.getWindow()) == null)) {
            // -1 is MATCH_PARENT for both width and height. It is set here because the dialog's
            // window exists by onStart.
            window2.setLayout(-1, -1);
        }
        Dialog dialog2 = getDialog();
        if (!(dialog2 == null || (window = dialog2.getWindow()) == null)) {
            window.setWindowAnimations(R.style.AppTheme_Slide);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the no-argument constructor leaves category null. Dismissing here, before any
        // binding or window work, keeps a dialog with no category or handler from loading
        // anything.
        if (this.category == null) {
            dismiss();
            return;
        }
        MultiComponent insetsListener = new MultiComponent(27);
        ViewCompat.setOnApplyWindowInsetsListener(view, insetsListener);
        PickDialogBinding pickDialogBinding = this.binding;
        pickDialogBinding.toolbar.setTitle(this.category.title);
        PickDialogBinding pickDialogBinding3 = this.binding;
        pickDialogBinding3.toolbar.setNavigationOnClickListener(new DialogButtonClickListener(this, 0));
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Integer.MIN_VALUE is the bit of FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS; the window
                // needs it for the status and navigation bar colors set below to take effect.
                window.addFlags(Integer.MIN_VALUE);
                View decorView = window.getDecorView();
                WindowInsetsControllerCompat insetsHelper = new WindowInsetsControllerCompat(window, decorView);
                // Light appearance gives dark bar icons, which stay visible on the white (-1) bar
                // colors set next.
                insetsHelper.setAppearanceLightStatusBars(true);
                insetsHelper.setAppearanceLightNavigationBars(true);
                window.setStatusBarColor(-1);
                window.setNavigationBarColor(-1);
                PickDialogBinding pickDialogBinding4 = this.binding;
                pickDialogBinding4.errorContainer.setOnClickListener(new DialogButtonClickListener(this, 1));
                // Runs only when the dialog and its window both exist, so if either is missing,
                // nothing is loaded and no state is shown.
                fetchContent();
            }
        }
    }

    /**
     * Checks the network with the activity passed at construction. With no network, it shows the
     * no-internet panel and starts nothing. Otherwise it starts TabsLoader in the lifecycle scope
     * obtained for this fragment. It does not call showState(LOADING) itself.
     */
    public final void fetchContent() {
        Activity activity = this.activity;
        if (!ViewUtils.isNetworkAvailable(activity)) {
            showState(LoadState.NO_INTERNET);
        } else {
            new TabsLoader(this).start(CoroutineBuilders.getLifecycleScope(this));
        }
    }
}
