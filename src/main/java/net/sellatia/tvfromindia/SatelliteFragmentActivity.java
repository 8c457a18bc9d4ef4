/*
 * Base activity for screens that bind views with ButterKnife, show banner and interstitial ads to
 * non-premium users, and share the singleton ItemStore. Subclasses supply the layout through
 * getLayoutId; onCreate sets it, then runs setUpActivity and requests the first interstitial. Item
 * changes go through syncItemAsync, which works on a shared executor and then pushes the result to
 * every attached SatelliteListFragment. The paused and destroyed flags let resume hooks and ad
 * callbacks know where the activity is in its lifecycle.
 */
package net.sellatia.tvfromindia;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.concurrent.Executor;

import net.sellatia.tvfromindia.fragment.SatelliteListFragment;
import net.sellatia.tvfromindia.ypylibs.activity.YPYFragmentActivity;

import unnamed.Callback;
import unnamed.Item;
import unnamed.ItemStore;
import unnamed.RatePrefs;
import unnamed.AppExecutors;
import unnamed.AdUtils;
import unnamed.LinkUtils;
import unnamed.Logger;

public abstract class SatelliteFragmentActivity extends YPYFragmentActivity {
    public static final String TAG = SatelliteFragmentActivity.class.getSimpleName();
    /**
     * Set in setContentView and released in onDestroy; stays null if no layout was ever set.
     */
    private Unbinder unbinder;
    /**
     * Set in onPause and cleared in onResume, so onReturnFromPause runs only after a real pause
     * and not on the first resume.
     */
    public boolean paused;
    /**
     * Read by the interstitial close listener so no ad is reloaded and no callback runs once
     * onDestroy has happened.
     */
    private boolean destroyed;
    /**
     * Created once and reused; stays null for premium users.
     */
    private InterstitialAd interstitialAd;
    public ItemStore store;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This goes through the overridden setContentView, so views are bound and the banner is
        // requested before setUpActivity runs.
        setContentView(getLayoutId());
        store = ItemStore.getInstance();
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        setUpActivity();
        loadInterstitialAd();
        logLayoutMode();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView because the views exist only after inflation.
        unbinder = ButterKnife.bind(this);
        loadBannerAds();
        if (!AdUtils.isPremium(this)) {
            // Load the ads once the listener reports success
            registerConnectionListener(success -> {
                if (success) {
                    loadBannerAds();
                    reloadInterstitial();
                }
            });
        }
    }

    public abstract int getLayoutId();

    public void reloadInterstitial() {
        loadInterstitialAd();
    }

    public void loadBannerAds() {
        setUpBannerAd(R.id.layout_ads, true, "YOUR_BANNER_AD_UNIT_ID", "YOUR_TEST_DEVICE_ID");
    }

    @Override
    public void releaseData() {
        super.releaseData();

        // Resets the singleton store obtained in onCreate, not a copy held by this activity.
        store.reset();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (paused) {
            paused = false;
            onReturnFromPause();
        }
    }

    public void onReturnFromPause() {
    }

    public void showRateDialog() {
        // The dialog is offered only if no rating has been recorded; with zero install days and
        // three launches, the library can show it from the third launch.
        if (!RatePrefs.isRated(this)) {
            hotchemi.android.rate.AppRate
                    .with(this)
                    .setInstallDays(0)
                    .setLaunchTimes(3)
                    .setRemindInterval(1)
                    .setShowLaterButton(true)
                    .setShowNeverButton(false)
                    .setDebug(false)
                    .setOnClickButtonListener(which -> {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // Recording the rating first stops this method from offering the
                            // dialog again, even if opening the store page fails.
                            RatePrefs.setRated(this, true);

                            // For example, the package net.sellatia.tvfromindia gives
                            // ...details?id=net.sellatia.tvfromindia.
                            LinkUtils.openUrl(this, String.format("https://play.google.com/store/apps/details?id=%1$s", getPackageName()));
                        }
                    })
                    .monitor();

            // monitor must run before this check, because it records the launch that the
            // conditions count.
            hotchemi.android.rate.AppRate.showRateDialogIfMeetsConditions(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy so that a pending interstitial close callback sees it and
        // stops.
        destroyed = true;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void showItem(Item item) {
        if (item != null) {
            try {
                String description = item.describe(this);

                // A null or empty description shows nothing.
                if (!TextUtils.isEmpty(description)) {
                    showMessage(description + "\n");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void logLayoutMode() {
        try {
            Logger.info(TAG, "Working in Normal Mode, RTL Mode is Disabled");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the shared executor. Without force, the item's flag is cleared and fragments are
     * told, but only if store.check returns true. With force, a timestamped, flagged copy is
     * saved, the original is flagged too, and fragments receive the copy.
     */
    public void syncItemAsync(Item item, int action, boolean force) {
        if (item != null) {
            try {
                Executor executor = AppExecutors.getInstance().getExecutor();
                executor.execute(() -> {
                    if (!force) {
                        if (store.check(action, item)) {
                            item.setFlag(false);

                            notifyListFragments(item, false);
                        }
                    } else {
                        // A null copy skips the save and the notification entirely.
                        Item saving = item.copy();

                        if (saving != null) {
                            saving.setTimestamp(System.currentTimeMillis());
                            saving.setFlag(true);

                            store.save(action, saving);

                            item.setFlag(true);

                            notifyListFragments(saving, true);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void notifyListFragments(Item item, boolean force) {
        // Uses the superclass's fragment list; only SatelliteListFragment instances are notified.
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fr : fragments) {
                if (fr instanceof SatelliteListFragment) {
                    ((SatelliteListFragment) fr).onItemUpdated(item, force);
                }
            }
        }
    }

    public void loadInterstitialAd() {
        try {
            // The null check makes this create-once, so later calls from reloadInterstitial leave
            // an existing ad in place.
            if (!AdUtils.isPremium(this) && interstitialAd == null) {
                // Initialize and load interstitial ad
                interstitialAd = new InterstitialAd(getApplicationContext());
                interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID")
                        .build();
                interstitialAd.loadAd(adRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showInterstitial(final Callback callback) {
        // When no ad is loaded, the callback runs at once so the caller's flow never waits on ads.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            Log.e("DCM", "=========>mInterstitialAd");
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    try {
                        // A new ad is loaded into the same object after each close, so the next
                        // call can show it; the callback also waits for this point and is skipped
                        // after destruction.
                        if (!destroyed && interstitialAd != null) {
                            AdRequest adRequest = new AdRequest.Builder()
                                    .addTestDevice("YOUR_TEST_DEVICE_ID")
                                    .build();
                            interstitialAd.loadAd(adRequest);

                            if (callback != null) {
                                callback.onComplete();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            interstitialAd.show();
        } else {
            if (callback != null) {
                callback.onComplete();
            }
        }
    }
}
