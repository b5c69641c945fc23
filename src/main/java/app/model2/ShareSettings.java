/*
 * Gson-mapped settings with a single "share" flag that stays false unless the JSON sets it.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class ShareSettings
{
    @SerializedName("share")
    private boolean share = false;

    public final boolean getShare()
    {
        return this.share;
    }
}
