/*
 * Builds one of many unrelated, lazily requested values from a single untyped target: shared
 * preferences, adapters, view bindings, a view-model factory, a DAO, a cursor row, or a cast host
 * activity or application. The selector decides both how target is cast and what is returned. A
 * mismatched pair therefore fails with ClassCastException when invoke runs, not at construction.
 * Selector numbers are sparse, and any unlisted value falls into the last branch.
 */
package app.dispatch6;

import android.app.Application;
import android.database.Cursor;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;
import com.dralatro.poster.database.PosterDatabase_Impl;
import com.dralatro.poster.ui.base.BindingActivity;
import com.dralatro.ui.screen.extra.BrowserActivity;
import com.dralatro.ui.screen.extra.ContactUsActivity;
import com.dralatro.ui.screen.share.ShareActivity;
import com.dralatro.ve.activity.TrimMediaActivity;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import app.ads4.AppPreferences;
import app.ads6.ProjectViewModelFactory;
import app.audio.AudioTypeDialog;
import app.callback2.NoArgFunction;
import app.callback2.OneArgFunction;
import adapter.CategoryPagerAdapter;
import app.core.PosterApplication;
import dao.PosterDao_Impl;
import app.layers.ColorAdapter;
import app.media.scan.ToolTabsFragment;
import app.nudge.TintFragment;
import settings.PosterMakerSettings;
import app.ui.binding.EditorModules.ActivityTrimMediaBinding;
import app.ui.binding.BrowserActivityBinding;
import app.ui.binding.ContactUsBinding;
import app.ui.binding.ReverseDialogBinding;
import app.ui.fragment.LazyFragment;
import app.ui.fragment.StatefulFragment;
import androidx.viewbinding.ViewBinding;

// Lazy value provider; selector picks which value is built from target.
public final class ProviderSupplier implements NoArgFunction {
    public final int selector;
    public final Object target;

    public ProviderSupplier(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        Object target = this.target;
        switch (selector) {
            // Mode 0 is Context.MODE_PRIVATE. Case 19 opens the same "Prefs" file through a
            // different holder type, so both cases read and write the same stored values.
            case 10:
                return ((PosterMakerSettings) target).context.getSharedPreferences("Prefs", 0);
            case 11:
                ToolTabsFragment toolTabsFragment = (ToolTabsFragment) target;
                // requireNonNull makes a null manager throw NullPointerException here rather than
                // reaching the adapter.
                return new CategoryPagerAdapter(Objects.requireNonNull(toolTabsFragment.getChildFragmentManager()));
            case 12:
                AudioTypeDialog audioTypeDialog = (AudioTypeDialog) target;
                return ReverseDialogBinding.inflate(audioTypeDialog.getLayoutInflater());
            case 14:
                TrimMediaActivity trimMediaActivity = (TrimMediaActivity) target;
                TrimMediaActivity.Companion companion = TrimMediaActivity.Companion;
                return ActivityTrimMediaBinding.inflate(trimMediaActivity.getLayoutInflater());
            case 16:
                ShareActivity shareActivity = (ShareActivity) target;
                // The factory receives the repository obtained through shareActivity.getApp(), so
                // every view model it creates works against that repository.
                return new ProjectViewModelFactory(shareActivity.getApp().getRepository());
            case 17:
                TintFragment tintFragment = (TintFragment) target;
                // The adapter starts with a new, empty ArrayList rather than any existing color
                // data.
                return new ColorAdapter(Objects.requireNonNull(tintFragment.requireContext()), new ArrayList<>());
            case 19:
                return ((AppPreferences) target).context.getSharedPreferences("Prefs", 0);
            case 20:
                PosterDatabase_Impl database = (PosterDatabase_Impl) target;
                // Each invoke builds a new DAO around the database; nothing here caches it.
                return new PosterDao_Impl(database);
            case 21:
                Cursor cursor = (Cursor) target;
                // Each call advances the cursor by one row and returns the same cursor positioned
                // there, or null once no rows remain. For example, a two-row cursor yields cursor,
                // cursor, then null, so repeated invokes step through the rows.
                if (!cursor.moveToNext()) {
                    return null;
                }
                return cursor;
            case 24:
                FragmentActivity activity = ((StatefulFragment) target).getActivity();
                // getClass() acts as a null check. If the fragment is not attached, getActivity
                // returns null and a NullPointerException is thrown here before the BaseActivity
                // cast.
                activity.getClass();
                return (BaseActivity) activity;
            case 25:
                FragmentActivity hostActivity = ((LazyFragment) target).getActivity();
                // This is the same null check as case 24, applied to the LazyFragment's host
                // activity.
                hostActivity.getClass();
                return (BaseActivity) hostActivity;
            case 26:
                com.dralatro.poster.ui.base.BaseActivity baseActivity = (com.dralatro.poster.ui.base.BaseActivity) target;
                Application application = baseActivity.getApplication();
                // The application reference is null-checked the same way before it is cast to
                // PosterApplication.
                application.getClass();
                return (PosterApplication) application;
            case 27:
                BindingActivity bindingActivity = (BindingActivity) target;
                // The subclass-supplied factory turns the inflater into its binding. Its result is
                // cast to ViewBinding, so a factory that returns another type fails at this point.
                Function1 bindingFactory = bindingActivity.getBindingFactory();
                LayoutInflater layoutInflater = bindingActivity.getLayoutInflater();
                layoutInflater.getClass();
                return (ViewBinding) bindingFactory.invoke(layoutInflater);
            case 28:
                BrowserActivity browserActivity = (BrowserActivity) target;
                return BrowserActivityBinding.inflate(browserActivity.getLayoutInflater());
            // This branch catches every selector not listed above, such as 0, 13 or 30, so each of
            // those requires a ContactUsActivity target.
            default:
                ContactUsActivity contactUsActivity = (ContactUsActivity) target;
                return ContactUsBinding.inflate(contactUsActivity.getLayoutInflater());
        }
    }
}
