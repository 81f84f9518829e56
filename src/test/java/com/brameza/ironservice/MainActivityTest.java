/*
 * Drives MainActivity under Robolectric with real clicks on its views, menu items and lifecycle
 * steps, then reads the shown count from the tapResult text. The count lives in default shared
 * preferences under "counter", so the restart and settings tests go through that store. Each test
 * starts with that store empty, as the first assertion requires. The ad checks read the stub
 * AdView's laid-out height and the stub InterstitialAd's log line.
 */
package com.brameza.ironservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so views
     * are laid out and clicks reach their listeners.
     */
    private static ActivityController<MainActivity> start() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static String count(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.tapResult)).getText().toString();
    }

    /**
     * Clicks go in the given order, which matters because toggleLock changes what later clicks do.
     */
    private static void click(MainActivity activity, int... ids) {
        for (int id : ids) activity.findViewById(id).performClick();
    }

    @Test
    public void startShowsStoredCountTruncatedOrZeroWhenNoneStored() {
        assertEquals("0", count(start().get()));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("counter", "7.9").commit();
        // The stored string "7.9" shows as "7", so the count is read as a number and cut to its
        // whole part.
        assertEquals("7", count(start().get()));
    }

    @Test
    public void tapAddsMinusTakesAndResetZeroesEvenWhileLocked() {
        MainActivity activity = start().get();
        // Two taps on the layout give 2, then minus brings it to 1.
        click(activity, R.id.relLayout_main, R.id.relLayout_main, R.id.btnminus);
        assertEquals("1", count(activity));
        // Reset still zeroes the count with the lock just turned on.
        click(activity, R.id.toggleLock, R.id.btnReset);
        assertEquals("0", count(activity));
    }

    @Test
    public void lockBlocksTapsAndMinusUntilTurnedOff() {
        MainActivity activity = start().get();
        // With the lock on, the tap and both minus clicks leave the count at 0.
        click(activity, R.id.toggleLock, R.id.relLayout_main, R.id.btnminus, R.id.btnminus);
        assertEquals("0", count(activity));
        // Toggling again unlocks: two taps give 2 and minus gives 1.
        click(activity, R.id.toggleLock, R.id.relLayout_main, R.id.relLayout_main, R.id.btnminus);
        assertEquals("1", count(activity));
    }

    @Test
    public void countSurvivesRestart() {
        ActivityController<MainActivity> controller = start();
        click(controller.get(), R.id.relLayout_main);
        // Full teardown, so the next start() must read the 1 back from preferences.
        controller.pause().stop().destroy();
        assertEquals("1", count(start().get()));
    }

    @Test
    public void settingsItemStartsSettingActivity() {
        MainActivity activity = start().get();
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerTakesItsHeightInSlideAdView() {
        View banner = start().get().<LinearLayout>findViewById(R.id.slide_ad_view).getChildAt(0);
        assertTrue(banner instanceof AdView);
        // This is the 50 dp banner height in pixels; at density 2 it is 100.
        assertEquals(Math.round(50 * banner.getResources().getDisplayMetrics().density), banner.getHeight());
    }

    @Test
    public void pauseShowsTheLoadedInterstitial() {
        ActivityController<MainActivity> controller = start();
        // No interstitial has been shown before the first pause.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        controller.pause();
        // Pausing shows the interstitial, and the stub logs that with its ad unit id.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.contains("YOUR_INTERSTITIAL_AD_UNIT_ID"));
    }

    private static void typeCounterSetting(MainActivity activity, String value) {
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        SettingActivity settings = Robolectric
                .buildActivity(SettingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Clicking position 0 opens the first preference's dialog, so the counter preference must
        // be listed first.
        settings.getListView().performItemClick(null, 0, 0);
        EditTextPreference counter = (EditTextPreference) settings.findPreference("counter");
        counter.getEditText().setText(value);
        ((AlertDialog) counter.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs anything posted to the main looper when the dialog closes, before the caller clicks
        // again.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void nextTapContinuesFromTheCounterSettingAndEmptyCountsAsZero() {
        MainActivity activity = start().get();
        // The tap continues from the typed 41, giving 42.
        typeCounterSetting(activity, "41");
        click(activity, R.id.relLayout_main);
        assertEquals("42", count(activity));
        // An empty setting acts as 0, so the next tap gives 1.
        typeCounterSetting(activity, "");
        click(activity, R.id.relLayout_main);
        assertEquals("1", count(activity));
    }
}
