/*
 * Checks how a game player sets itself up, through SymplePlayer: the site lock, the sizes each
 * Board value gives, setup cells, parameter info, pictures that fail to load and the bean info.
 * All but the first start through PlayerTestCase.start, which calls setupGame directly and so
 * skips init's host check.
 */
package MelvaTor.Games.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import MelvaTor.Games.Symple.SymplePlayer;
import browser.AppletHost;

import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.beans.Introspector;
import java.net.URL;
import java.util.Vector;
import org.junit.Test;

public class GamePlayerTest extends PlayerTestCase
{
	@Test
	public void startedAsTheReadmeSaysShowsTheSiteLock() throws Exception
		{
		// main runs init, and the host's page is a file: address, so no allowed host matches and
		// init adds only the lock label.
		AppletHost.main(new String[] {"MelvaTor.Games.Symple.SymplePlayer", "Board=13x13"});
		Frame[] frames= Frame.getFrames();
		for (int f= 0; f < frames.length; f++)
			if (frames[f].isShowing())
				{
				// The host adds the applet to its Frame first; the window is disposed before the
				// asserts so a failure does not leave it open.
				Applet applet= (Applet)frames[f].getComponent(0);
				frames[f].dispose();
				assertEquals(1, applet.getComponentCount());
				assertTrue(((Label)applet.getComponent(0)).getText().startsWith("This game may be played only at http://www.contest.example/"));
				return;
				}
		// Reached only when no frame is showing.
		throw new AssertionError("no window");
		}

	@Test
	public void eachBoardValueHasItsSizeCellsAndPicture() throws Exception
		{
		// Each row: Board value, cells per side, piece image width, board preferred size; the
		// 20x20 row expects the same as 19x19.
		Object[][] boards= { {"11x11", 11, 36, new Dimension(448, 412)}, {"13x13", 13, 32, new Dimension(440, 420)},
			{"15x15", 15, 26, new Dimension(452, 408)}, {"17x17", 17, 23, new Dimension(437, 425)},
			{"19x19", 19, 21, new Dimension(443, 419)}, {"20x20", 19, 21, new Dimension(443, 419)} };
		for (int b= 0; b < boards.length; b++)
			{
			start("Board=" + boards[b][0]);
			int n= (Integer)boards[b][1];
			// The corner n-1 must be on the board and column n off it.
			assertTrue(board.validCoord(new Point(n - 1, n - 1)));
			assertFalse(board.validCoord(new Point(n, 0)));
			assertEquals(boards[b][2], board.getPieceImage(0, 0).getWidth(board));
			// The preferred size is that of the board picture.
			assertEquals(boards[b][3], board.getPreferredSize());
			close();
			}
		}

	@Test
	public void setupPlacesWellFormedOnBoardCellsOnly() throws Exception
		{
		start();
		assertEquals(0, board.menOnBoard()[0] + board.menOnBoard()[1]);
		close();
		// C5, D7 and E3 are columns 2, 3, 4 and rows 4, 6, 2 ('A'+c, r+1); the other Black entries
		// are expected to place nothing, giving counts 2 and 1.
		start("White_Setup=C5,D7", "Black_Setup=Z;5C,E3,T30");
		assertEquals(0, on(2, 4));
		assertEquals(0, on(3, 6));
		assertEquals(1, on(4, 2));
		assertArrayEquals(new int[] {2, 1}, board.menOnBoard());
		}

	@Test
	public void infoRowsAndPenaltyFactorReachTheBoardAndPanel() throws Exception
		{
		start("PenaltyFactor=4");
		assertTrue(player.getAppletInfo().contains("Symple"));
		String names= "";
		String[][] info= player.getParameterInfo();
		for (int r= 0; r < info.length; r++)
			names+= info[r][0] + ";";
		// The common rows of GamePlayer.getParameterInfo come first, then the game's own.
		assertEquals("White_Setup, Black_Setup;White1, Black1, White2, ...;Board;PenaltyFactor;", names);
		assertEquals(4, board.getPenaltyFactor());
		Vector labels= components(player, Label.class);
		// Labels come in depth-first order; the second is expected to show the factor.
		assertEquals("4", ((Label)labels.elementAt(1)).getText());
		}

	@Test
	public void picturesThatDoNotLoadShowOneLine() throws Exception
		{
		// With the code base moved to the page folder the pictures are expected not to load.
		host= new AppletHost(new String[] {"MelvaTor.Games.Symple.SymplePlayer"})
			{
			public URL getCodeBase() { return getDocumentBase(); }
			};
		((GamePlayer)host.applet).setupGame();
		assertEquals("The pictures of the game could not be loaded.", ((Label)host.applet.getComponent(0)).getText());
		// setupGame returns after that label, before the board or column is added.
		assertEquals(1, host.applet.getComponentCount());
		}

	@Test
	public void beanInfoIsFound() throws Exception
		{
		assertEquals(SymplePlayer.class, Introspector.getBeanInfo(SymplePlayer.class).getBeanDescriptor().getBeanClass());
		}
}
