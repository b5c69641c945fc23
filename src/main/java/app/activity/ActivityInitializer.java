package app.activity;

import kotlin.Unit;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.SavedStateViewModelFactory;

import app.ads.dialog.AdDialogBinding;
import app.ads.dialog.ExportDialogBinding;
import app.ads.dialog.LoadingDialogBinding;
import app.callback2.NoArgFunction;
import app.runner.DispatchRunnable;
import dispatcher.AdManager;
import dispatcher.JoinerKt;
import kotlin.ResultKt;
import navigation.BaseFragment2;
import util.StringUtils;
import viewmodel.ExportViewModel;

// Supplies one of several activity-bound values, chosen by type.
public final class ActivityInitializer implements NoArgFunction
{
    /**
     * Selects the branch in invoke; any value outside 0 to 8 falls through to the fragment
     * default.
     */
    public final int type;
    public final ComponentActivity activity;

    public ActivityInitializer(ComponentActivity activity, int type)
    {
        this.type = type;
        this.activity    = activity;
    }

    @Override
    public Object invoke()
    {
        ComponentActivity activity = this.activity;
        // The dispatcher callback is only registered from API 33 upward; on older devices the
        // joiner is returned with nothing attached.
        int callbackSdk = 33;

        switch(this.type) {
            case 0: {
                ExportViewModel return_val = (ExportViewModel)((Application)activity.getApplication());
                return return_val;
            }
            case 1: {
                AdDialogBinding return_val = AdDialogBinding.inflate(activity.getLayoutInflater());
                return return_val;
            }
            case 2: {
                ExportDialogBinding return_val = ExportDialogBinding.inflate(activity.getLayoutInflater());
                return return_val;
            }
            case 3: {
                ExportViewModel return_val = (ExportViewModel)((Application)activity.getApplication());
                return return_val;
            }
            case 4: {
                LoadingDialogBinding return_val = LoadingDialogBinding.inflate(activity.getLayoutInflater());
                return return_val;
            }
            case 5: {
                // An activity can have no intent, so the factory may receive null default
                // arguments.
                Bundle args = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
                SavedStateViewModelFactory return_val = (SavedStateViewModelFactory)( new SavedStateViewModelFactory(activity.getApplication(), activity, args) );
                return return_val;
            }
            case 6: {
                JoinerKt return_val = new JoinerKt(new AdManager(activity, 0));
                if (Build.VERSION.SDK_INT >= callbackSdk) {
                    // Lifecycle observers must be added on the main thread, so a call from another
                    // thread defers registration through a main-looper handler, and the joiner is
                    // returned before that posted work runs.
                    if (!StringUtils.isSameLooper(Looper.myLooper(), Looper.getMainLooper())) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post( new DispatchRunnable(20, activity, return_val) );
                    } else {
                        activity.getLifecycle().addObserver( new ResultKt(1, return_val, activity) );
                    }
                }
                return return_val;
            }
            case 7: {
                // Returns the shared unit value so callers that expect a result still get one.
                activity.reportFullyDrawn();
                Unit return_val = Unit.INSTANCE;
                return return_val;
            }
            case 8: {
                Object return_val = ComponentActivity.wfanqkqiakpxkorcinhmijsmynosipbg(activity);
                return return_val;
            }
            default: {
                // The new fragment is passed to the activity's navigation dispatcher before it is
                // returned.
                BaseFragment2 return_val = (BaseFragment2)( new BaseFragment2() );
                activity.getNavigationEventDispatcher().msjuzgtnxqwanvhjknvsanleiztmdmpb(return_val);
                return return_val;
            }
        }
    }
}
