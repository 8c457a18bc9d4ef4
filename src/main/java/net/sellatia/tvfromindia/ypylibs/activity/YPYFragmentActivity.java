/*
 * Base activity that keeps every fragment attached to it, can report network connectivity changes
 * to a listener, shows or hides a banner ad inside a given layout, and shows short toasts.
 * Subclasses supply setUpActivity. onDestroy calls releaseData after the framework teardown, which
 * unregisters the connectivity receiver and empties the fragment list.
 */
package net.sellatia.tvfromindia.ypylibs.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public abstract class YPYFragmentActivity extends FragmentActivity {
    /**
     * Filled in attach order by onAttachFragment. A fragment that attaches again is added again.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    private BroadcastReceiver connectionReceiver;
    private AdView adView;

    public interface ConnectionListener {
        void onConnectionChanged(boolean success);
    }

    public abstract void setUpActivity();

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        fragments.add(fragment);
    }

    public void registerConnectionListener(ConnectionListener listener) {
        connectionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // An intent without the extra counts as connected, because the default false is
                // negated to true.
                listener.onConnectionChanged(!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
            }
        };
        registerReceiver(connectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * The AdView is created only once and then reused, so repeated calls never add a second child
     * to the layout. Passing show as false only hides the layout and keeps the view.
     */
    public void setUpBannerAd(int layoutId, boolean show, String adUnitId, String testDeviceId) {
        ViewGroup layout = findViewById(layoutId);
        layout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            if (adView == null) {
                adView = new AdView(this);
                adView.setAdUnitId(adUnitId);
                adView.setAdSize(AdSize.BANNER);
                layout.addView(adView);
            }
            // Runs on every call with show true, so calling again reloads the existing banner.
            adView.loadAd(new AdRequest.Builder().addTestDevice(testDeviceId).build());
        }
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Unregisters only when registerConnectionListener has stored a receiver.
     */
    public void releaseData() {
        if (connectionReceiver != null) {
            unregisterReceiver(connectionReceiver);
        }
        fragments.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseData();
    }
}
