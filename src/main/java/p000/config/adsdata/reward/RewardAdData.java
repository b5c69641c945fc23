/*
 * Holds per-placement reward settings: "enable" defaults to true, "delay" to false, and
 * "delayTime" to 0 when the JSON omits them.
 */
package p000.config.adsdata.reward;

import com.google.gson.annotations.SerializedName;

public class RewardAdData {

    @SerializedName("delay")
    private boolean delay = false;

    @SerializedName("enable")
    private boolean enable = true;

    @SerializedName("delayTime")
    private Long delayTime = 0L;

    public Long getDelayTime() {
        return delayTime;
    }

    public boolean isDelay() {
        return delay;
    }

    public boolean isEnable() {
        return enable;
    }
}
