/*
 * Checks the menu activity from outside: the language saved on first start, the ad view when
 * offline, the url extra, and where each button leads. Navigation is read from the intents the
 * activity starts, through Robolectric's shadows. throughLoading replays a loading hop so that
 * other tests can open screens the same way.
 */
package net.zennomex.trimax.android.wordsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import wordsearch.wordsearchgame.wordsearchpuzzle.wordconnect.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The literal key must equal the pref_key_language string resource for this to see what the
     * app saved; null means nothing is saved.
     */
    static String savedLanguage() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("pref_key_language", null);
    }

    /** Starts the loading activity as the menu does and returns the intent it started; it must finish. */
    static Intent throughLoading(Class<? extends Activity> loading, String goTo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), loading).putExtra("GoTo", goTo);
        Activity activity = Robolectric.buildActivity(loading, intent).setup().get();
        assertTrue(activity.isFinishing());
        // Null if the loading activity started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent clickAndGetStarted(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartSetsLanguageOnceFromPhone() {
        // A German phone is expected to save "en".
        RuntimeEnvironment.setQualifiers("de");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("en", savedLanguage());

        // commit writes synchronously, so the next start sees empty preferences and counts as a
        // first start.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        RuntimeEnvironment.setQualifiers("fr");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("fr", savedLanguage());

        // Once a language is saved, a start on an English phone keeps "fr".
        RuntimeEnvironment.setQualifiers("en");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("fr", savedLanguage());
    }

    @Test
    public void adViewHiddenOnlyWhenOffline() {
        MainActivity online = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, online.findViewById(R.id.adView).getVisibility());

        Application app = RuntimeEnvironment.getApplication();
        // No active network is left, so the menu must treat this start as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, offline.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void urlExtraIsOpenedAndMenuFinishes() {
        // With a url extra, the menu is expected to open it with ACTION_VIEW and finish instead of
        // staying.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("url", "https://example.org/news");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/news", opened.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuButtonsGoThroughLoadingActivityToTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each row holds the button id, the loading activity it must start, the GoTo extra and the
        // screen reached after the hop; the video button's hop leads back to the menu.
        Object[][] buttons = {
                {R.id.btn_start, LoadingActivity.LoadingAdsActivity.class, "GameActivity", GameActivity.class},
                {R.id.btn_setting, LoadingActivity.LoadingAdsActivity.class, "SettingsActivity", SettingsActivity.class},
                {R.id.btn_video, LoadingActivity.LoadingVideoActivity.class, "MainActivity", MainActivity.class},
        };
        for (Object[] button : buttons) {
            Intent loading = clickAndGetStarted(activity, (Integer) button[0]);
            assertEquals(((Class<?>) button[1]).getName(), loading.getComponent().getClassName());
            assertEquals(button[2], loading.getStringExtra("GoTo"));
            // The table holds Objects, so the cast to a class type is unchecked.
            @SuppressWarnings("unchecked")
            Intent next = throughLoading((Class<? extends Activity>) button[1], (String) button[2]);
            assertEquals(((Class<?>) button[3]).getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void bannerPrivacyPolicyAndRateOpenTheirPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("https://play.google.com/store/apps/details?id=com.popular.ludogame",
                clickAndGetStarted(activity, R.id.ivBannerApp).getDataString());
        assertEquals("http://app-developer.example/privacy_policy_wc.html",
                clickAndGetStarted(activity, R.id.tv_privacy_policy).getDataString());
        Intent rate = clickAndGetStarted(activity, R.id.btn_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=wordsearch.wordsearchgame.wordsearchpuzzle.wordconnect",
                rate.getDataString());
    }

    @Test
    public void privacyPolicyToastsWhenNothingCanOpenIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With activity checking on, an intent that nothing resolves is not started; the menu is
        // expected to catch that and show this toast, leading space included.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.tv_privacy_policy).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }
}
