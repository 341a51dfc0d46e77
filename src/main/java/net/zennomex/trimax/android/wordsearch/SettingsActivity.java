/*
 * Shows the codes of language_codes as a single-choice list, each labelled with the locale's own
 * name, and checks the saved code. A tap saves the tapped code and closes the screen.
 */
package net.zennomex.trimax.android.wordsearch;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Arrays;
import java.util.Locale;

import net.zennomex.trimax.android.wordsearch.prefs.PrefsHelper;

import wordsearch.wordsearchgame.wordsearchpuzzle.wordconnect.R;

/** The language of the puzzles: one of language_codes, each shown by its name in that language. */
public class SettingsActivity extends ListActivity {
    /**
     * Kept so that a clicked position maps back to its code; names uses the same order.
     */
    private String[] languages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        languages = getResources().getStringArray(R.array.language_codes);
        String[] names = new String[languages.length];
        for (int i = 0; i < languages.length; i++) {
            Locale locale = new Locale(languages[i]);
            // Naming a locale in its own language gives, e.g., "français" for "fr".
            names[i] = locale.getDisplayName(locale);
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        String saved = PrefsHelper.getString(this, getString(R.string.pref_key_language), "en");
        // The saved code, or "en" when none is saved, is checked at its position in the array.
        getListView().setItemChecked(Arrays.asList(languages).indexOf(saved), true);
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        PrefsHelper.putString(this, getString(R.string.pref_key_language), languages[position]);
        finish();
    }
}
