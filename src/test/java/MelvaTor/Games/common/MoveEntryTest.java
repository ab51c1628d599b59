/*
 * Enters moves by clicking cell centres and checks what the board then shows and makes. A click
 * that is a legal part of the move adds the cell to the chosen cells; any other click goes to
 * handleIllegalClick, which makes the move only when the chosen cells form a complete one.
 */
package MelvaTor.Games.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoveEntryTest extends PlayerTestCase
{
	private static final int BOARD= 0xCC9966, HOT= 0x0066FF, LEGAL= 0x00CC00;

	@Test
	public void whitesFirstStoneIsChosenThenMade() throws Exception
		{
		start();
		// The first click only chooses C3, so the cell stays empty.
		click(2, 2);
		assertEquals(-1, on(2, 2));
		// The same cell again is not a legal part, and the chosen cells now make a complete move,
		// so it is made and the ply goes to 1.
		click(2, 2);
		assertEquals(0, on(2, 2));
		assertEquals(1, board.getCurrentPlayer());
		assertArrayEquals(new int[] {1, 0}, board.menOnBoard());
		assertScoresCurrent();
		}

	@Test
	public void bothGroupsAreGrownOnceBeforeTheMoveIsMade() throws Exception
		{
		start("White_Setup=C3,G3");
		click(2, 3);
		// Chosen, legal and plain cells are told apart by the colour at their centres.
		assertEquals(HOT, colourAt(2, 3));
		assertEquals(LEGAL, colourAt(6, 3));
		assertEquals(BOARD, colourAt(2, 1));
		// Both clicks are expected to be rejected without completing a move, so nothing changes
		// and the ply stays 0.
		click(2, 1);
		click(5, 5);
		assertEquals(HOT, colourAt(2, 3));
		assertEquals(BOARD, colourAt(2, 1));
		assertEquals(0, board.getCurrentPly());
		// The first click on G4 chooses it; the second makes the move.
		click(6, 3);
		click(6, 3);
		assertEquals(1, board.getCurrentPly());
		assertEquals(0, on(2, 3));
		assertEquals(0, on(6, 3));
		assertArrayEquals(new int[] {4, 0}, board.menOnBoard());
		}

	@Test
	public void aClickOnAChosenCellDeselectsIt() throws Exception
		{
		start("White_Setup=C3,G3");
		click(2, 3);
		// A second click on a chosen cell is expected to drop it rather than make a move.
		click(2, 3);
		assertEquals(BOARD, colourAt(2, 3));
		assertEquals(0, board.getCurrentPly());
		}

	@Test
	public void blackAddsOneStoneBesideItsGrownGroups() throws Exception
		{
		start("White1=C3", "Black1=K10", "White2=E5");
		// Ply 3, so Black is to move.
		press(">|");
		click(10, 10);
		click(0, 0);
		click(0, 0);
		assertEquals(4, board.getCurrentPly());
		assertEquals(1, on(10, 9));
		assertEquals(1, on(10, 10));
		assertEquals(1, on(0, 0));
		assertArrayEquals(new int[] {2, 3}, board.menOnBoard());
		}

	@Test
	public void blackGrowsSetupGroups() throws Exception
		{
		start("Black_Setup=C5,E5,G5", "White1=K10");
		// Ply 1, so Black grows its three setup stones.
		press(">|");
		click(2, 5);
		click(4, 5);
		click(6, 5);
		click(6, 5);
		assertEquals(2, board.getCurrentPly());
		assertArrayEquals(new int[] {1, 6}, board.menOnBoard());
		}
}
