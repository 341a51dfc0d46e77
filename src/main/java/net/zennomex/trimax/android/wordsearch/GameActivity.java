/*
 * Runs one game: it loads the word array of the saved language, builds a WordSearchPuzzle from it
 * and shows a SIZE by SIZE grid of letters beside the puzzle's word list. Two taps form a
 * selection, which onCellClick hands to the puzzle. paintCells then recolours every cell from the
 * puzzle's found state, and a found word is struck through in the list. Views are tied to the
 * puzzle only by position.
 */
package net.zennomex.trimax.android.wordsearch;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;
import java.util.Random;

import net.zennomex.trimax.android.wordsearch.prefs.PrefsHelper;

import wordsearch.wordsearchgame.wordsearchpuzzle.wordconnect.R;

import static net.zennomex.trimax.android.wordsearch.WordSearchPuzzle.SIZE;

/** Shows a puzzle in the saved language; the player taps a word's first letter, then its last. */
public class GameActivity extends Activity {
    private WordSearchPuzzle puzzle;
    /**
     * Indexed like the puzzle, so cells[r][c] shows letterAt(r, c).
     */
    private final TextView[][] cells = new TextView[SIZE][SIZE];
    /**
     * Children follow getWords order, which onCellClick relies on to find the view of a word.
     */
    private LinearLayout wordList;
    /**
     * Row and column of the first tap, or null while no selection is open.
     */
    private int[] selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        String language = PrefsHelper.getString(this, getString(R.string.pref_key_language), "en");
        // A copy of the configuration with the saved locale yields the words of that language
        // whatever the phone's language is; "en" is used when nothing is saved.
        Configuration configuration = new Configuration(getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        String[] words = createConfigurationContext(configuration).getResources().getStringArray(R.array.words);
        puzzle = new WordSearchPuzzle(words, new Random());

        GridLayout grid = findViewById(R.id.grid);
        grid.setColumnCount(SIZE);
        // 32 dp in pixels, e.g. 64 on a screen of density 2.0.
        int cellSize = (int) (32 * getResources().getDisplayMetrics().density);
        for (int row = 0; row < SIZE; row++) {
            for (int col = 0; col < SIZE; col++) {
                // Final copies, since the anonymous listener can capture only effectively final
                // locals.
                final int r = row;
                final int c = col;
                TextView cell = new TextView(this);
                cell.setText(String.valueOf(puzzle.letterAt(row, col)));
                cell.setGravity(Gravity.CENTER);
                cell.setWidth(cellSize);
                cell.setHeight(cellSize);
                cell.setTextColor(getResources().getColor(R.color.cell_text));
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCellClick(r, c);
                    }
                });
                cells[row][col] = cell;
                grid.addView(cell);
            }
        }
        wordList = findViewById(R.id.word_list);
        for (String word : puzzle.getWords()) {
            TextView item = new TextView(this);
            item.setText(word);
            wordList.addView(item);
        }
        paintCells();
    }

    private void onCellClick(int row, int col) {
        // The first tap only records and highlights the cell; the puzzle is asked nothing yet.
        if (selected == null) {
            selected = new int[]{row, col};
            cells[row][col].setBackgroundColor(getResources().getColor(R.color.cell_selected));
            return;
        }
        String word = puzzle.select(selected[0], selected[1], row, col);
        // Cleared on a hit and on a miss alike, and the repaint below also removes the selection
        // highlight.
        selected = null;
        paintCells();
        if (word != null) {
            // The index in getWords equals the child index because the list was built in that
            // order.
            TextView item = (TextView) wordList.getChildAt(puzzle.getWords().indexOf(word));
            item.setPaintFlags(item.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            item.setBackgroundColor(getResources().getColor(R.color.cell_found));
            // Checked only after a new find, so the toast appears once, on the last word.
            if (puzzle.isSolved()) {
                Toast.makeText(this, R.string.puzzle_solved, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void paintCells() {
        for (int row = 0; row < SIZE; row++) {
            for (int col = 0; col < SIZE; col++) {
                cells[row][col].setBackgroundColor(getResources().getColor(
                        puzzle.isFoundCell(row, col) ? R.color.cell_found : R.color.cell_plain));
            }
        }
    }
}
