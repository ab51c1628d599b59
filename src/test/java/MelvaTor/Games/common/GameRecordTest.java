/*
 * Replays a game given as parameters with the step buttons and checks the pieces, cell colours and
 * counts at the last, one-before-last and first plies.
 */
package MelvaTor.Games.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameRecordTest extends PlayerTestCase
{
	/**
	 * Colours expected at cell centres.
	 */
	private static final int MARKER= 0xFF0000, WHITE= 0xFFFF99;

	@Test
	public void aGameGivenAsParametersReplaysForwardAndBack() throws Exception
		{
		// setupGame reads White1 to White3 as plies 0 to 4; K11-A1 is cells (10,10) and (0,0).
		start("Black_Setup=M13", "White1=C3", "Black1=K10", "White2=E5", "Black2=K11-A1", "White3=C4-E6");
		// ">|" goes to the sequence size, five.
		press(">|");
		assertEquals(5, board.getCurrentPly());
		assertEquals(0, on(2, 3));
		assertEquals(0, on(4, 5));
		assertEquals(1, on(0, 0));
		assertEquals(MARKER, colourAt(2, 3));
		assertEquals(MARKER, colourAt(4, 5));
		assertEquals(WHITE, colourAt(2, 2));
		assertArrayEquals(new int[] {4, 4}, board.menOnBoard());
		assertEquals(2, board.setGroupIndicators(0));
		assertEquals(3, board.setGroupIndicators(1));
		assertScoresCurrent();

		// Back to ply 4: White3's cells C4 and E6, (2,3) and (4,5), are empty again.
		press("<");
		assertEquals(-1, on(2, 3));
		assertEquals(-1, on(4, 5));
		assertEquals(1, on(0, 0));
		assertArrayEquals(new int[] {2, 4}, board.menOnBoard());
		assertEquals(MARKER, colourAt(0, 0));
		assertScoresCurrent();

		// At ply 0 only the setup stone M13, cell (12,12), is left.
		press("|<");
		assertArrayEquals(new int[] {0, 1}, board.menOnBoard());
		assertEquals(1, on(12, 12));
		assertScoresCurrent();
		}

	@Test
	public void anUnreadableMoveIsEmptyAndTheGameGoesOn() throws Exception
		{
		// Black1 is expected to be unreadable, yet it still takes a ply, so White2 is the third.
		start("White1=C3", "Black1=5C", "White2=C4");
		press(">|");
		assertEquals(3, board.getCurrentPly());
		assertArrayEquals(new int[] {2, 0}, board.menOnBoard());
		assertEquals(0, on(2, 3));
		}
}
