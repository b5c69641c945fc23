/*
 * Base screen that tracks network connectivity and can switch the app locale. onCreate seeds the
 * last known connection state and builds a receiver for connectivity broadcasts, which onResume
 * registers and onPause unregisters, so changes are seen only while the screen is resumed. When a
 * broadcast reports a state that differs from the stored one, the state is updated and
 * onNetworkChange, empty here, is called for subclasses to override. Loading the class also loads
 * the native library VidoD, and onCreate finishes the screen under any other package name.
 */
package com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import java.util.Locale;

public class NetActivity extends Activity {

    /**
     * Treats a network as available only when it is fully connected; a null manager, no active
     * network or any exception gives false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null || connectivityManager.getActiveNetworkInfo() == null || !connectivityManager.getActiveNetworkInfo().isConnected()) {
                return false;
            }
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    public void lchange(Locale locale) {
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        // The new Configuration carries only the locale; passing null metrics keeps the current
        // display metrics.
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, null);
    }
    /**
     * Builds a Locale from the given language code alone, for example "hi" gives a locale with no
     * country, then applies it as the Locale overload does.
     */
    public void lchange(String str) {
        Locale locale = new Locale(str);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, null);
    }

    static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    NetActivity.NetworkChangeReceiver receiver;
    IntentFilter intentFilter;
    public NetActivity activityn;
    public String temp;

    /**
     * Inner class so it can reach the enclosing screen's state; the private constructor limits
     * creation to NetActivity.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        private NetworkChangeReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            boolean isConnected = checkForInternet();
            if (action != null) {
                if (action.equals(CONNECTIVITY_ACTION)) {
                    // Acts only when the stored state differs from the sampled one, so both a
                    // gain and a loss of network are reported.
                    if (isLastNetworkConnected(NetActivity.this) != isConnected) {
                        setLastNetworkConnected(NetActivity.this,checkForInternet());
                        onNetworkChange(isConnected);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
             try {
            super.onCreate(bundle);
        } catch (Exception e) {
            throw e;
        }
        this.activityn =this;
        // Seeding the stored state means a first broadcast that repeats the current state does not
        // call onNetworkChange.
        lastNetworkConnected = checkForInternet();
        intentFilter = new IntentFilter();
        intentFilter.addAction(CONNECTIVITY_ACTION);
        receiver = new NetworkChangeReceiver();

        // Close the screen when the app runs under a different package name
        if (getPackageName().compareToIgnoreCase("com.dralatro.particle.ly.lyrical.status.maker")!=0) {
            finish();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Must pair with the unregister in onPause; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    public void onNetworkChange(Boolean bool) {
    }

    private boolean lastNetworkConnected = false;

    public static void setLastNetworkConnected(NetActivity theClass, boolean isConnected) {
        theClass.lastNetworkConnected = isConnected;
    }

    public static boolean isLastNetworkConnected(NetActivity theClass) {
        return theClass.lastNetworkConnected;
    }


    /**
     * Unlike isNetworkAvailable, also counts a network that is still connecting; no manager or no
     * active network gives false.
     */
    public boolean checkForInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isConnectedOrConnecting();
            }
        }
        return false;
    }


    static {
        // Runs once when the class is first initialized; if the library cannot be loaded, the
        // thrown error leaves this class and its subclasses unusable.
        System.loadLibrary("VidoD");
    }

}
