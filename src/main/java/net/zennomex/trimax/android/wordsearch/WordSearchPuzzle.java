/*
 * Builds a SIZE by SIZE letter grid with up to WORD_COUNT words laid along rows, columns or
 * diagonals in either direction. The constructor shuffles the list, places words through place and
 * fits, and fills each cell still zero with a random capital letter. select reads the letters
 * between two cells and marks a new find in foundCells, which isFoundCell reports.
 */
package net.zennomex.trimax.android.wordsearch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/** The rules of one puzzle: words hidden in straight lines in a square grid of letters. */
public class WordSearchPuzzle {
    public static final int SIZE = 10;
    public static final int WORD_COUNT = 6;
    /**
     * All eight steps, so words may run backwards and along both diagonals.
     */
    private static final int[][] DIRECTIONS = {{0, 1}, {1, 0}, {1, 1}, {-1, 1}, {0, -1}, {-1, 0}, {-1, -1}, {1, -1}};

    /**
     * A zero char marks a cell that no word has taken yet.
     */
    private final char[][] grid = new char[SIZE][SIZE];
    private final boolean[][] foundCells = new boolean[SIZE][SIZE];
    private final List<String> words = new ArrayList<>();
    private final Set<String> found = new HashSet<>();

    /** Places WORD_COUNT words drawn at random from the list, then fills every other cell with a random letter. */
    public WordSearchPuzzle(String[] wordList, Random random) {
        // A copy, so shuffling neither reorders the caller's array nor writes through the
        // fixed-size list view.
        List<String> candidates = new ArrayList<>(Arrays.asList(wordList));
        Collections.shuffle(candidates, random);
        for (String word : candidates) {
            // The size check comes first, so nothing more is written once WORD_COUNT words are
            // placed. A word that cannot be placed is skipped, and a short list leaves fewer
            // words.
            if (words.size() < WORD_COUNT && place(word, random)) {
                words.add(word);
            }
        }
        for (char[] row : grid) {
            for (int col = 0; col < SIZE; col++) {
                if (row[col] == 0) {
                    row[col] = (char) ('A' + random.nextInt(26));
                }
            }
        }
    }

    private boolean place(String word, Random random) {
        // Up to 100 random starts and directions; if all fail, the grid is left untouched.
        for (int attempt = 0; attempt < 100; attempt++) {
            int[] direction = DIRECTIONS[random.nextInt(DIRECTIONS.length)];
            int row = random.nextInt(SIZE);
            int col = random.nextInt(SIZE);
            if (fits(word, row, col, direction)) {
                for (int i = 0; i < word.length(); i++) {
                    grid[row + direction[0] * i][col + direction[1] * i] = word.charAt(i);
                }
                return true;
            }
        }
        return false;
    }

    private boolean fits(String word, int row, int col, int[] direction) {
        for (int i = 0; i < word.length(); i++) {
            int r = row + direction[0] * i;
            int c = col + direction[1] * i;
            // A cell that already holds the same letter may be shared, so words can cross.
            if (r < 0 || r >= SIZE || c < 0 || c >= SIZE || (grid[r][c] != 0 && grid[r][c] != word.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public char letterAt(int row, int col) {
        return grid[row][col];
    }

    public boolean isFoundCell(int row, int col) {
        return foundCells[row][col];
    }

    public List<String> getWords() {
        return words;
    }

    /**
     * With no words this is true at once.
     */
    public boolean isSolved() {
        return found.size() == words.size();
    }

    /**
     * Returns the word still to find that the cells from the first to the second spell, on one straight line,
     * and remembers it as found; returns null for any other selection.
     */
    public String select(int fromRow, int fromCol, int toRow, int toCol) {
        int dRow = toRow - fromRow;
        int dCol = toCol - fromCol;
        // Rejects pairs off any straight line, e.g. (2,3) to (4,6), where dRow is 2 and dCol is 3.
        if (dRow != 0 && dCol != 0 && Math.abs(dRow) != Math.abs(dCol)) {
            return null;
        }
        // Counts cells from first to last inclusive, e.g. (1,1) to (4,4) gives 4 letters, and the
        // same cell twice gives 1.
        int length = Math.max(Math.abs(dRow), Math.abs(dCol)) + 1;
        int stepRow = Integer.signum(dRow);
        int stepCol = Integer.signum(dCol);
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < length; i++) {
            letters.append(grid[fromRow + stepRow * i][fromCol + stepCol * i]);
        }
        String word = letters.toString();
        // Letters are read from the first tap, so a word selected backwards does not match; a word
        // already found fails add and is not marked again.
        if (!words.contains(word) || !found.add(word)) {
            return null;
        }
        for (int i = 0; i < length; i++) {
            foundCells[fromRow + stepRow * i][fromCol + stepCol * i] = true;
        }
        return word;
    }
}
