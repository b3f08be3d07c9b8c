/*
 * Runs DatabaseAccessor against a real SQLite file under Robolectric, opening it before each test.
 * The tests check that the best turns are kept per ordered size, that a tie in turns is broken by
 * time, and that a name with quotes and SQL text comes back unchanged. Both tests expect the table
 * to hold no rows for their sizes when they start.
 */
package com.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseAccessorTest {

	@Before
	public void open() {
		DatabaseAccessor.open(RuntimeEnvironment.getApplication());
	}

	@Test
	public void scoresAreKeptPerBoardSizeAndListedBestFirst() {
		// an empty size is beaten by any game
		assertTrue(1000 < DatabaseAccessor.getMinTries(4, 5));

		assertTrue(DatabaseAccessor.addScore("Slow", 14, 9000, 4, 5));
		assertTrue(DatabaseAccessor.addScore("Quick", 12, 3000, 4, 5));
		assertTrue(DatabaseAccessor.addScore("Steady", 12, 5000, 4, 5));
		// Other is a 5x4 game, to show that it is kept apart from the 4x5 games.
		assertTrue(DatabaseAccessor.addScore("Other", 10, 1000, 5, 4));

		assertEquals(12, DatabaseAccessor.getMinTries(4, 5));
		assertEquals(10, DatabaseAccessor.getMinTries(5, 4));
		// 4x4 has no rows in this test, so it gets the no-score value.
		assertTrue(1000 < DatabaseAccessor.getMinTries(4, 4));

		// fewest turns first, then shortest time
		List<String[]> list = DatabaseAccessor.getTriesList(4, 5);
		assertEquals(3, list.size());
		// Quick and Steady tie at 12 turns, and Quick's 3000 beats Steady's 5000.
		String[][] expected = { { "Quick", "12" }, { "Steady", "12" }, { "Slow", "14" } };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i][0], list.get(i)[0]);
			assertEquals(expected[i][1], list.get(i)[1]);
		}
	}

	@Test
	public void namesAreStoredAsTheyWereTyped() {
		// addScore passes the name through ContentValues, which binds it rather than pasting it
		// into the SQL, so quotes and SQL text are stored as typed.
		String name = "O'Brien\"; DROP TABLE scores; --";
		assertTrue(DatabaseAccessor.addScore(name, 9, 100, 4, 4));
		// get(0) works because this is the only 4x4 row in this test.
		assertEquals(name, DatabaseAccessor.getTriesList(4, 4).get(0)[0]);
	}
}
