/*
 * Forwards to the activity of this package named by the GoTo extra and finishes at once; both
 * nested subclasses behave exactly the same.
 */
package net.zennomex.trimax.android.wordsearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shown between the menu and the screen named by the extra "GoTo" (the simple name of an activity
 * of this package): it starts that screen and finishes.
 */
public class LoadingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String goTo = getIntent().getStringExtra("GoTo");
        // The package always comes from LoadingActivity itself, also for the subclasses, e.g. GoTo
        // "GameActivity" names net.zennomex.trimax.android.wordsearch.GameActivity.
        startActivity(new Intent().setClassName(this, LoadingActivity.class.getPackage().getName() + "." + goTo));
        finish();
    }

    public static class LoadingAdsActivity extends LoadingActivity {
    }

    public static class LoadingVideoActivity extends LoadingActivity {
    }
}
