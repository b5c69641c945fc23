/*
 * Turns a zzehq response into a zzbc future. The zzbc is built from a JsonReader over the
 * response's tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo stream plus its msjuzgtnxqwanvhjknvsanleiztmdmpb
 * value. Its msjuzgtnxqwanvhjknvsanleiztmdmpb field is then replaced by JSON text built from the
 * generator's ojsfiukvzsvvpacggcepahgbzihqhwas.
 */
package ads.signal;

import android.util.JsonReader;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.nonagon.signalgeneration.zzbc;
import com.google.android.gms.internal.ads.zzcbv;
import com.google.android.gms.internal.ads.zzehq;
import com.google.android.gms.internal.ads.zzhcg;
import com.google.android.gms.internal.ads.zzhcy;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;

public final class JsonSignalGenerator implements zzhcg {
    public final zzcbv generator;

    public JsonSignalGenerator(zzcbv generator) {
        this.generator = generator;
    }

    @Override
    public ListenableFuture optjqnetsgivzxutmqpouawpqtuurbbk(Object input) throws IOException {
        zzehq response = (zzehq) input;
        // InputStreamReader uses the platform default charset, which on Android is UTF-8.
        JsonReader jsonReader = new JsonReader(new InputStreamReader(response.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo));
        zzbc signals = new zzbc(jsonReader, response.msjuzgtnxqwanvhjknvsanleiztmdmpb);
        try {
            signals.msjuzgtnxqwanvhjknvsanleiztmdmpb = zzay.zhmhbsshxfvoudmdslvxchpxkbruafkc.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo.jcxchhkdvsxlxuuuoucnyspomopusdzg(this.generator.ojsfiukvzsvvpacggcepahgbzihqhwas).toString();
        } catch (JSONException unused) {
            // Falling back to an empty JSON object keeps the field valid JSON, so a JSONException
            // never reaches the caller and the future still carries the signals.
            signals.msjuzgtnxqwanvhjknvsanleiztmdmpb = "{}";
        }
        return zzhcy.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(signals);
    }
}
