/*
 * Stand-in for com.applovin.impl.sdk.AppLovinBroadcastManager of the AppLovin SDK: the SDK's local broadcasts;
 * nothing is ever sent (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.applovin.impl.sdk;

public class AppLovinBroadcastManager {
    public interface Receiver {
    }

    public void registerReceiver(Receiver receiver, android.content.IntentFilter filter) {
    }
}
