/*
 * Walks the language setting end to end: the menu saves a language on first start and settings
 * shows it checked. A tap then saves French, and the next game draws its words from the French
 * array.
 */
package net.zennomex.trimax.android.wordsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wordsearch.wordsearchgame.wordsearchpuzzle.wordconnect.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void choosingFrenchSavesItAndNextPuzzleIsFrench() {
        Robolectric.buildActivity(MainActivity.class).setup();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                MainActivityTest.throughLoading(LoadingActivity.LoadingAdsActivity.class, "SettingsActivity")).setup().get();
        ListView list = settings.getListView();
        // The saved "en" is the first code, so position 0 is checked.
        assertEquals(0, list.getCheckedItemPosition());
        assertEquals("français", list.getItemAtPosition(1));

        shadowOf(list).performItemClick(1);
        assertEquals("fr", MainActivityTest.savedLanguage());
        assertTrue(settings.isFinishing());

        String[] words = GameActivityTest.words(GameActivityTest.launch());
        // Qualifiers switch only after the game is built, just to read the French array for
        // comparison.
        RuntimeEnvironment.setQualifiers("fr");
        assertTrue(Arrays.asList(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.words))
                .containsAll(Arrays.asList(words)));
    }
}
