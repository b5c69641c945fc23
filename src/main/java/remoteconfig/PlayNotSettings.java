package remoteconfig;

import com.google.gson.annotations.SerializedName;

/**
 * When the notification permission prompt is offered: on every outgoing_number-th app start or
 * every incoming_number-th save. 0 means unset.
 */
public class PlayNotSettings {
    @SerializedName("outgoing_number")
    private int outgoing_number;

    @SerializedName("incoming_number")
    private int incoming_number;

    public final int getOutgoing_number() {
        return outgoing_number;
    }

    public final int getIncoming_number() {
        return incoming_number;
    }
}
