package app.media.delete;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import application.MainApplication;

import com.unity3d.ads.core.data.repository.SessionRepository;
import com.unity3d.ads.core.domain.AndroidGetInitModuleListeners;
import com.unity3d.ads.core.domain.AndroidGetIsAdActivity;
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken;
import com.unity3d.ads.core.domain.CommonTokenNumberProvider;
import com.dralatro.ui.base.activity.BindingActivity;
import com.dralatro.ui.screen.home.MainActivity;
import com.dralatro.ui.screen.tool.InterceptActivity;
import com.dralatro.ui.screen.tool.VideoCompressActivity;

import factories.ModuleFactory;

import fragments.BaseFragment;

import app.callback2.NoArgFunction;
import app.callback2.OneArgFunction;

import modules.ModuleSource;

import screens.MainFragment;

/**
 * The target must have the type that the chosen kind casts it to. Otherwise invoke throws
 * ClassCastException.
 */
public final class FactoryFunction implements NoArgFunction {
    public final int kind;
    public final Object target;

    public FactoryFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Shared initializer; kind selects which value is produced from target.
    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 0 to 8 have explicit cases. Any other value, including negatives, falls to default
        // and expects a MainFragment.
        switch (kind) {
            case 0: {
                BindingActivity activity = (BindingActivity) target;
                OneArgFunction bindingInflater = activity.bindingInflater;
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                // The binding is built from the activity's own layout inflater, so it matches that
                // activity's context.
                return bindingInflater.invoke(layoutInflater);
            }
            case 1:
                return AndroidGetInitModuleListeners.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo((AndroidGetInitModuleListeners) target);
            case 2:
                return AndroidGetIsAdActivity.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo((AndroidGetIsAdActivity) target);
            case 3:
                return CommonInitAwaitingGetHeaderBiddingToken.msjuzgtnxqwanvhjknvsanleiztmdmpb((CommonInitAwaitingGetHeaderBiddingToken) target);
            case 4:
                return CommonTokenNumberProvider.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo((SessionRepository) target);
            case 5:
                return InterceptActivity.lazyInit((InterceptActivity) target);
            case 6:
                return VideoCompressActivity.lazyInit((VideoCompressActivity) target);
            case 7:
                return ModuleFactory.create(((ModuleSource) target).getModule());
            case 8: {
                Fragment fragment = (BaseFragment) target;
                BaseFragment.Companion companion = BaseFragment.Companion;
                // requireActivity throws if the fragment is not attached. The application must be
                // a MainApplication or the cast fails.
                Application application = fragment.requireActivity().getApplication();
                return (MainApplication) application;
            }
            default: {
                // Also throws when the fragment is detached, and the host activity must be a
                // MainActivity.
                FragmentActivity activity = ((MainFragment) target).requireActivity();
                return (MainActivity) activity;
            }
        }
    }
}
