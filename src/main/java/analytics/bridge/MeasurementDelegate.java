/*
 * Adapts a zzez instance to the zzlk interface. Setters and event calls wrap their arguments in a
 * task object bound to the same zzez and hand it to its optjqnetsgivzxutmqpouawpqtuurbbk method.
 * Calls that return a String create a fresh zzcm, pass it into a task, then read the answer back
 * from that zzcm with the value 500L (50L in one case) and convert it to String. Counts, lists and
 * maps are returned straight from the zzez without a task.
 */
package analytics.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzcm;
import com.google.android.gms.internal.measurement.zzez;
import com.google.android.gms.measurement.internal.zzlk;

import app.analytics.AppInstanceIdCallback;
import app.analytics.GetAppInstanceIdTask;
import app.analytics.GetCurrentScreenTask;
import app.analytics.GetSessionIdTask;
import app.analytics.LogEventTask;
import app.analytics.RemoveUserPropertyTask;
import app.analytics.SetDefaultParamsTask;
import app.analytics.SetUserIdTask;
import app.analytics.AnalyticsEvent2;

import java.util.List;
import java.util.Map;

public final class MeasurementDelegate implements zzlk {

    /**
     * The single target of every call; each task object is built with this same instance.
     */
    public final zzez delegate;

    public MeasurementDelegate(zzez delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int wlhnepzlbwdmgeaujcokgwbeugihkiua(String eventName) {
        return delegate.msjuzgtnxqwanvhjknvsanleiztmdmpb(eventName);
    }

    @Override
    public final void optjqnetsgivzxutmqpouawpqtuurbbk(final String userId) {

        zzez delegate = this.delegate;
        // The user id is not applied here; it is packaged into a task and handed to the delegate.
        delegate.optjqnetsgivzxutmqpouawpqtuurbbk(new SetUserIdTask(
                delegate,
                userId
        ));
    }

    @Override
    public final void msjuzgtnxqwanvhjknvsanleiztmdmpb(Bundle bundle) {

        zzez delegate = this.delegate;
        delegate.optjqnetsgivzxutmqpouawpqtuurbbk(new SetDefaultParamsTask(
                delegate,
                bundle
        ));
    }

    @Override
    public final String zlwpkswzhwpupfndneropaynxgildgrd() {

        zzez delegate = this.delegate;
        delegate.getClass();
        // A new zzcm is made per call, so concurrent reads never share one result holder.
        zzcm zzcm = new zzcm();
        delegate.optjqnetsgivzxutmqpouawpqtuurbbk(new GetCurrentScreenTask(
                delegate,
                zzcm
        ));
        // The answer is read back from the same zzcm the task was given, using 500L, then cast to
        // String.
        return (String) zzcm.zgziamuliofadiprulvgegnuyxytxjxh(zzcm.olwxsqknsymbyboiqneqzgxgslcinxiv(500L), String.class);
    }

    @Override
    public final String gyujwxcjaklirnmqawysqhipljuwmbhu() {

        zzez delegate = this.delegate;
        delegate.getClass();
        zzcm output = new zzcm();
        delegate.optjqnetsgivzxutmqpouawpqtuurbbk(new AppInstanceIdCallback(
                delegate,
                output
        ));
        return (String) zzcm.zgziamuliofadiprulvgegnuyxytxjxh(
                output.olwxsqknsymbyboiqneqzgxgslcinxiv(500L),
                String.class
        );
    }

    @Override
    public final String izjxnxcdfycewtznagbrnegndghjpvro() {

        zzez delegate = this.delegate;
        delegate.getClass();
        zzcm output = new zzcm();
        delegate.optjqnetsgivzxutmqpouawpqtuurbbk(new GetSessionIdTask(
                delegate,
                output
        ));
        return (String) zzcm.zgziamuliofadiprulvgegnuyxytxjxh(
                output.olwxsqknsymbyboiqneqzgxgslcinxiv(500L),
                String.class
        );
    }

    @Override
    public final String zhmhbsshxfvoudmdslvxchpxkbruafkc() {

        zzez appMeasurement = this.delegate;
        appMeasurement.getClass();
        zzcm input = new zzcm();
        appMeasurement.optjqnetsgivzxutmqpouawpqtuurbbk(new GetAppInstanceIdTask(
                appMeasurement,
                input
        ));
        // Uses 50L here, where the other String reads in this class use 500L.
        return (String) zzcm.zgziamuliofadiprulvgegnuyxytxjxh(
                input.olwxsqknsymbyboiqneqzgxgslcinxiv(50L),
                String.class
        );
    }

    @Override
    public final long ajjdngkovrknrtwspvabgqhlxhdumcid() {
        // Returned directly from the delegate with no task queued.
        return delegate.zhmhbsshxfvoudmdslvxchpxkbruafkc();
    }

    @Override
    public final void emgkhbshigxhpbslivlfkznurdhiqcow(final String name, Bundle params, String origin) {
        zzez delegate = this.delegate;
        delegate.getClass();
        // LogEventTask takes origin before params, the reverse of this method's parameter order.
        delegate.optjqnetsgivzxutmqpouawpqtuurbbk(new LogEventTask(
                delegate,
                name,
                origin,
                params
        ));
    }

    @Override
    public final void tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(String name, Bundle params, String origin) {
        zzez delegate = this.delegate;
        delegate.getClass();
        // The two nulls and both true flags are fixed here; only name, origin and params come from
        // the caller.
        delegate.optjqnetsgivzxutmqpouawpqtuurbbk(new AnalyticsEvent2(
                delegate,
                null,
                null,
                name,
                origin,
                params,
                true,
                true
        ));
    }

    @Override
    public final List kidltssnhxddeltiidskcdjanahudcvi(String str, String str2) {
        // Forwarded synchronously; the list comes straight back from the delegate.
        return delegate.emgkhbshigxhpbslivlfkznurdhiqcow(str, str2);
    }

    @Override
    public final Map vdvwtymvdmxrncjekgbhsljxssucmupk(String name, String origin, boolean includeParams) {
        return delegate.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(name, origin, includeParams);
    }

    @Override
    public final void gbthbtgykkxrtssvvlzjseygqqjkeloj(String name) {
        zzez delegate = this.delegate;
        delegate.getClass();
        // Removal is queued as a task, like the other writes.
        delegate.optjqnetsgivzxutmqpouawpqtuurbbk(new RemoveUserPropertyTask(
                delegate,
                name
        ));
    }
}
