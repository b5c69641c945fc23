/*
 * Holds reward ad settings for one placement. enable defaults to true, delay to false and
 * delayTime to 0 when Gson finds no value.
 */
package p000.config.adsdata;

import com.google.gson.annotations.SerializedName;

public class RewardAdData {

    @SerializedName("delay")
    private boolean delay = false;

    @SerializedName("enable")
    private boolean enable = true;

    /**
     * delayTime is a boxed Long, so unlike the primitive fields it can come back null if the JSON
     * gives null explicitly.
     */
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
