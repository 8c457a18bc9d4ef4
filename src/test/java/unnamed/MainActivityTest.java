/*
 * Robolectric tests that build a set-up MainActivity for each test and check its startup fragment
 * and log, banner handling, interstitial callbacks, rate dialog, item toasts, background sync and
 * item store. Asynchronous work is drained first by waiting on the single-thread executor and then
 * by idling the main looper, before anything is asserted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.ExecutorService;

import net.sellatia.tvfromindia.MainActivity;
import net.sellatia.tvfromindia.R;
import net.sellatia.tvfromindia.SatelliteApplication;
import net.sellatia.tvfromindia.fragment.SatelliteListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Counts onReturnFromPause calls so the last test can see how often the hook fires.
     */
    public static class Screen extends MainActivity {
        int returns;

        @Override
        public void onReturnFromPause() {
            returns++;
        }
    }

    /**
     * A one-slot array lets the lambdas increment a shared count.
     */
    private final int[] calls = new int[1];
    /**
     * JUnit makes a new test instance per method, so each test gets a fresh activity that setup
     * has taken through create, start and resume.
     */
    private final MainActivity activity = buildActivity(MainActivity.class).setup().get();

    @Test
    public void startsWithListFragmentAndLog() {
        assertTrue(activity.getApplication() instanceof SatelliteApplication);
        assertTrue(activity.fragments.get(0) instanceof SatelliteListFragment);
        assertTrue(ShadowLog.getLogsForTag(MainActivity.TAG).get(0).msg.startsWith("Working in Normal Mode"));
    }

    @Test
    public void bannerStandsLoadedAndReloadsWhenConnectionComesBack() {
        ViewGroup ads = activity.findViewById(R.id.layout_ads);
        // Hiding the layout first means VISIBLE afterward comes from the broadcast. One child
        // means the banner view was reused rather than a second one added.
        ads.setVisibility(View.GONE);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertEquals(1, ads.getChildCount());
    }

    @Test
    public void interstitialCallbackRunsOnCloseNotAfterDestroyAndAtOnceWithoutAd() {
        activity.showInterstitial(() -> calls[0]++);
        // The callback of a destroyed activity is expected not to run, so the count stays at one
        // from the live activity.
        buildActivity(MainActivity.class).setup().destroy().get().showInterstitial(() -> calls[0]++);
        assertEquals(1, calls[0]);
        // commit writes synchronously, so the next activity already sees premium and is expected
        // to run the callback at once, raising the count to two.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("premium", true).commit();
        buildActivity(MainActivity.class).setup().destroy().get().showInterstitial(() -> calls[0]++);
        assertEquals(2, calls[0]);
    }

    @Test
    public void rateDialogRecordsRatingAndOpensStorePage() {
        for (int i = 0; i < 3; i++) {
            activity.showRateDialog();
        }
        // -1 is DialogInterface.BUTTON_POSITIVE on the latest dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        idle();
        // Skips the first started activity, so the next one is expected to be the store page.
        shadowOf(activity).getNextStartedActivity();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("?id=net.sellatia.tvfromindia"));
        assertTrue(RatePrefs.isRated(activity));
    }

    @Test
    public void showItemShowsDescriptionUnlessEmpty() {
        activity.showItem(new Item(1, "News"));
        activity.showItem(new Item(2, ""));
        // Expects the description with a trailing newline, and no toast for the empty name.
        assertEquals("News\n", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    private void sync(Item item, boolean force) throws Exception {
        activity.syncItemAsync(item, 1, force);
        ((ExecutorService) AppExecutors.getInstance().getExecutor()).submit(() -> { }).get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void syncSavesFlaggedCopyThenRemovesItAndLeavesUnsavedItem() throws Exception {
        SatelliteListFragment list = (SatelliteListFragment) activity.fragments.get(0);
        Item item = new Item(1, "News");
        sync(item, true);
        Item saved = (Item) list.getListAdapter().getItem(0);
        // Expects the original item flagged and a flagged, timestamped entry in the list.
        assertTrue(item.flag && saved.flag && saved.timestamp > 0);
        sync(item, false);
        // A non-forced sync is expected to clear the flag, drop the store entry and remove the
        // row.
        assertFalse(item.flag || activity.store.check(1, item) || list.getListAdapter().getCount() > 0);
        sync(saved, false);
        // The listed entry is no longer stored, so syncing it leaves its flag set.
        assertTrue(saved.flag);
    }

    @Test
    public void storeKeepsOneEqualItemPerActionUntilScreenIsDestroyed() {
        ItemStore store = activity.store;
        store.save(1, new Item(1, "News"));
        store.save(1, new Item(1, "News"));
        store.save(2, new Item(3, "Music"));
        assertTrue(store.check(1, new Item(1, "")));
        // The second equal save replaced the first, so only the first check succeeds, and id 3
        // lives only under action 2.
        assertFalse(store.check(1, new Item(1, "")) || store.check(1, new Item(3, "")));
        // Destroying another MainActivity is expected to clear the store this activity uses.
        buildActivity(MainActivity.class).setup().destroy();
        assertFalse(store.check(2, new Item(3, "")));
    }

    @Test
    public void returnFromPauseRunsOnlyAfterPause() {
        // setup has already resumed once, so a count of one means only the resume after pause runs
        // the hook.
        assertEquals(1, buildActivity(Screen.class).setup().pause().resume().get().returns);
    }
}
