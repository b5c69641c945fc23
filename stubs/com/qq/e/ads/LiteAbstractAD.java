/*
 * Stand-in for com.qq.e.ads.LiteAbstractAD of the Tencent GDT (Youlianghui) SDK: an ad with no extra info (called by
 * the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.qq.e.ads;

public abstract class LiteAbstractAD {
    public java.util.Map<String, Object> getExtraInfo() {
        return null;
    }
}
