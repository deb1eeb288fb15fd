/*
 * Application subclass that stores itself in a static field when it is created, and passes a
 * listener into ConnectivityReceiver's static listener slot.
 */
package com.priravel.gpsareacalculator.Service;

import android.app.Application;

public class MyConnectivityListener extends Application {

    private static MyConnectivityListener mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized MyConnectivityListener getInstance() {
        // Returns null until onCreate has run.
        return mInstance;
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }
}
