/*
 * Drives the real activity through view clicks alone: it reads the letters back from the grid's
 * TextViews, finds each word with WordSearchPuzzleTest.locate and taps its first and last cell.
 * Progress is read from the views too, as struck-through list entries and background colours.
 */
package net.zennomex.trimax.android.wordsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import wordsearch.wordsearchgame.wordsearchpuzzle.wordconnect.R;

/** Plays GameActivity as the loading activity opens it, through taps on its cells. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private static final int SIZE = WordSearchPuzzle.SIZE;
    private GameActivity activity;

    /**
     * Starts the game with the intent the loading activity produced, the same path the menu takes.
     */
    static GameActivity launch() {
        return Robolectric.buildActivity(GameActivity.class,
                MainActivityTest.throughLoading(LoadingActivity.LoadingAdsActivity.class, "GameActivity")).setup().get();
    }

    static String[] words(GameActivity activity) {
        ViewGroup list = activity.findViewById(R.id.word_list);
        String[] words = new String[list.getChildCount()];
        for (int i = 0; i < words.length; i++) {
            words[i] = ((TextView) list.getChildAt(i)).getText().toString();
        }
        return words;
    }

    /**
     * The grid received its cells row by row, so (2, 3) is child 23.
     */
    private TextView cell(int row, int col) {
        return (TextView) ((ViewGroup) activity.findViewById(R.id.grid)).getChildAt(row * SIZE + col);
    }

    private char[][] grid() {
        char[][] grid = new char[SIZE][SIZE];
        for (int row = 0; row < SIZE; row++) {
            for (int col = 0; col < SIZE; col++) {
                grid[row][col] = cell(row, col).getText().charAt(0);
            }
        }
        return grid;
    }

    private void tap(int fromRow, int fromCol, int toRow, int toCol) {
        cell(fromRow, fromCol).performClick();
        cell(toRow, toCol).performClick();
    }

    /**
     * setBackgroundColor installs a ColorDrawable, which is what lets this cast hold.
     */
    private boolean isFoundColour(TextView view) {
        return ((ColorDrawable) view.getBackground()).getColor() == activity.getResources().getColor(R.color.cell_found);
    }

    private int foundWords() {
        int found = 0;
        ViewGroup list = activity.findViewById(R.id.word_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            found += (((TextView) list.getChildAt(i)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0 ? 1 : 0;
        }
        return found;
    }

    @Test
    public void puzzleInEnglishIsPlayedToTheEnd() {
        activity = launch();
        String[] words = words(activity);
        assertEquals(WordSearchPuzzle.WORD_COUNT, words.length);
        // No language is saved, so the game uses "en", and its words must come from these
        // resources.
        assertTrue(Arrays.asList(activity.getResources().getStringArray(R.array.words)).containsAll(Arrays.asList(words)));

        for (int i = 0; i < words.length; i++) {
            int[] ends = WordSearchPuzzleTest.locate(grid(), words[i]);
            // No toast may appear before the last word is found.
            assertNull(ShadowToast.getTextOfLatestToast());
            tap(ends[0], ends[1], ends[2], ends[3]);
            assertEquals(i + 1, foundWords());
            // Both ends of the found word must show the found colour.
            assertTrue(isFoundColour(cell(ends[0], ends[1])) && isFoundColour(cell(ends[2], ends[3])));
        }
        assertEquals(activity.getString(R.string.puzzle_solved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pairsThatSpellNoWordFindNothing() {
        activity = launch();
        tap(0, 0, 0, 1);
        // dRow 1 and dCol 2 lie off any straight line, so this pair reads no letters at all.
        tap(0, 0, 1, 2);
        assertEquals(0, foundWords());
        // A miss leaves no selection highlight either, because paintCells repaints every cell.
        for (int row = 0; row < SIZE; row++) {
            for (int col = 0; col < SIZE; col++) {
                assertEquals(activity.getResources().getColor(R.color.cell_plain),
                        ((ColorDrawable) cell(row, col).getBackground()).getColor());
            }
        }
    }
}
