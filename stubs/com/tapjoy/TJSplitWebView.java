/*
 * Stand-in for com.tapjoy.TJSplitWebView of the Tapjoy SDK: its split web view, which has loaded no URL (called by
 * the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.tapjoy;

public class TJSplitWebView {
    public String getLastUrl() {
        return null;
    }
}
