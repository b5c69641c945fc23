/*
 * Holds the admob and unity source flags; each getter substitutes and keeps a default RemoteFlags
 * (both booleans false, empty disableVer) when the key is absent.
 */
package app.ads.config;

import com.google.gson.annotations.SerializedName;

public class AdSourceConfig {

    @SerializedName("admob")
    private RemoteFlags admob;

    @SerializedName("unity")
    private RemoteFlags unity;


    public final RemoteFlags getUnity() {
        if(unity==null){
            unity = new RemoteFlags();
        }
        return unity;
    }

    public final RemoteFlags getAdmob() {
        if(admob==null){admob = new RemoteFlags();};
        return admob;
    }

}
