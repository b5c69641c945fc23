/*
 * Holds a user's name and four short-keyed string values read from JSON. Only ui and ut are
 * exposed through getters; the rest are stored without accessors.
 */
package com.dralatro.particle.ly.lyrical.status.maker.model.login;

import com.google.gson.annotations.SerializedName;

public class UserInfo  {

    @SerializedName("name")
    private String name;

    @SerializedName("ut")
    private String ut;

    @SerializedName("ui")
    private String ui;

    @SerializedName("pp")
    private String pp;

    @SerializedName("pt")
    private String pt;

    public String getUi() {
        return ui;
    }


    public String getUt() {
        return ut;
    }
}
