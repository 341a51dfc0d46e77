/*
 * Tests the puzzle with a fixed list of capital words and seeded Randoms, so each run builds the
 * same grids. locate searches a letter grid the way a player would, and GameActivityTest reuses it
 * on letters read from the screen.
 */
package net.zennomex.trimax.android.wordsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Random;

import org.junit.Test;

public class WordSearchPuzzleTest {
    private static final String[] WORDS = {"APPLE", "BRIDGE", "CASTLE", "DRAGON", "FOREST", "GARDEN", "HARBOR",
            "ISLAND", "JUNGLE", "KNIGHT", "LEMON", "MARKET", "ORANGE", "PLANET", "QUEEN", "RIVER"};

    /** The first and last cell {row, col, row, col} of the word read in a straight line in the grid, or null. */
    static int[] locate(char[][] grid, String word) {
        // Tries every start cell and all eight directions and returns the first match, e.g.
        // "APPLE" starting at (2, 7) and going left ends at (2, 3).
        int size = grid.length;
        for (int row = 0; row < size; row++) {
            for (int col = 0; col < size; col++) {
                for (int dRow = -1; dRow <= 1; dRow++) {
                    for (int dCol = -1; dCol <= 1; dCol++) {
                        int i = 0;
                        // The zero step is excluded, so the direction (0, 0) never matches a
                        // non-empty word.
                        while ((dRow != 0 || dCol != 0) && i < word.length()
                                && row + dRow * i >= 0 && row + dRow * i < size
                                && col + dCol * i >= 0 && col + dCol * i < size
                                && grid[row + dRow * i][col + dCol * i] == word.charAt(i)) {
                            i++;
                        }
                        if (i == word.length()) {
                            // The last cell is that many steps from the start, e.g. 4 for a
                            // five-letter word.
                            int last = word.length() - 1;
                            return new int[]{row, col, row + dRow * last, col + dCol * last};
                        }
                    }
                }
            }
        }
        return null;
    }

    private static char[][] letters(WordSearchPuzzle puzzle) {
        char[][] grid = new char[WordSearchPuzzle.SIZE][WordSearchPuzzle.SIZE];
        for (int row = 0; row < grid.length; row++) {
            for (int col = 0; col < grid.length; col++) {
                grid[row][col] = puzzle.letterAt(row, col);
            }
        }
        return grid;
    }

    @Test
    public void placesSixDistinctWordsInStraightLinesAmongLetters() {
        // Fifty seeds give fifty different grids; each must hold six distinct words, only capital
        // letters, and every listed word on a straight line.
        for (int seed = 0; seed < 50; seed++) {
            WordSearchPuzzle puzzle = new WordSearchPuzzle(WORDS, new Random(seed));
            assertEquals(WordSearchPuzzle.WORD_COUNT, new HashSet<>(puzzle.getWords()).size());
            char[][] grid = letters(puzzle);
            for (char[] row : grid) {
                for (char letter : row) {
                    assertTrue(letter >= 'A' && letter <= 'Z');
                }
            }
            for (String word : puzzle.getWords()) {
                assertNotNull(word, locate(grid, word));
            }
        }
    }

    @Test
    public void selectionFindsEachWordOnceFromFirstToLastLetter() {
        WordSearchPuzzle puzzle = new WordSearchPuzzle(WORDS, new Random(7));
        String word = puzzle.getWords().get(0);
        int[] ends = locate(letters(puzzle), word);
        // Reading from last to first spells the word backwards, which is not in the list, so
        // nothing is found or marked.
        assertNull(puzzle.select(ends[2], ends[3], ends[0], ends[1]));
        assertFalse(puzzle.isFoundCell(ends[0], ends[1]));
        assertEquals(word, puzzle.select(ends[0], ends[1], ends[2], ends[3]));
        assertTrue(puzzle.isFoundCell(ends[0], ends[1]) && puzzle.isFoundCell(ends[2], ends[3]));
        // The same word a second time returns null, because it is already found.
        assertNull(puzzle.select(ends[0], ends[1], ends[2], ends[3]));
        // One of six words found leaves the puzzle unsolved.
        assertFalse(puzzle.isSolved());
    }
}
