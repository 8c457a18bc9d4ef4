/*
 * Application class built on MultiDexApplication; its onCreate adds nothing further.
 */
package net.sellatia.tvfromindia;

import android.support.multidex.MultiDexApplication;

public class SatelliteApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
