/*
 * Runs a remote request against a service taken from the connected client: on execution it fills a
 * parcel with a callback and the stored arguments, then sends it. The caller's task completion
 * source is tied to the request through that callback.
 */
package app.analytics;

import android.os.Parcel;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzbn;
import com.google.android.gms.internal.measurement.zzkk;
import com.google.android.gms.internal.measurement.zzkt;
import com.google.android.gms.internal.measurement.zzku;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ConfigFetchCall implements RemoteCall {
  public final String username;
  public final String[] keys;

  public ConfigFetchCall(String username, int pass, String[] keys, byte[] headers) {
    this.username = username;
    this.keys = keys;
  }

  @Override
  public final void tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(
      Api.AnyClient client, TaskCompletionSource callback) {
    BaseGmsClient gmsClient = (zzku) client;
    int ignored = zzkk.kidltssnhxddeltiidskcdjanahudcvi;
    // Wraps the caller's task source in a callback that goes out with the request.
    TaskCallback taskCallback = new TaskCallback(callback, null);
    zzbl service = (zzkt) gmsClient.eybndvhdiznmhotzfewwuzjowmlbeuwl();
    Parcel parcel = service.olwxsqknsymbyboiqneqzgxgslcinxiv();
    // The callback is handed over before any argument is written. This fixes the field order as
    // callback, username, a zero int, keys, then a null byte array.
    zzbn.optjqnetsgivzxutmqpouawpqtuurbbk(parcel, taskCallback);
    parcel.writeString(username);
    parcel.writeInt(0);
    parcel.writeStringArray(keys);
    parcel.writeByteArray(null);
    // Sends the filled parcel to the service with code 1.
    service.zgziamuliofadiprulvgegnuyxytxjxh(parcel, 1);
  }
}
