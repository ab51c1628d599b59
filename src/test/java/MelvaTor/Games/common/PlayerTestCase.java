/*
 * Starts SymplePlayer in AppletHost with the given parameters and drives it as a viewer would:
 * pressing step buttons, clicking cells, reading pieces, and painting components into off-screen
 * images to read colours. Each test's start pairs with close, which JUnit runs after it.
 */
package MelvaTor.Games.common;

import static org.junit.Assert.assertArrayEquals;

import MelvaTor.Games.Symple.SympleBoard;
import MelvaTor.awt.ImageButton;
import browser.AppletHost;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;
import org.junit.After;

/**
 * Starts SymplePlayer in the stand-in host behind the site lock, as a page on an allowed host
 * would, and works it as a viewer does.
 */
public abstract class PlayerTestCase
{
	protected AppletHost host;
	protected GamePlayer player;
	protected SympleBoard board;

	protected void start(String... params) throws Exception
		{
		// args[0] is the applet class; the rest are name=value parameters.
		String[] args= new String[params.length + 1];
		args[0]= "MelvaTor.Games.Symple.SymplePlayer";
		System.arraycopy(params, 0, args, 1, params.length);
		host= new AppletHost(args);
		player= (GamePlayer)host.applet;
		// setupGame instead of init, so the file: page does not trip the site lock.
		player.setupGame();
		board= (SympleBoard)player.theBoard;
		}
	@After
	public void close()
		{
		// host is null when a test never reached start.
		if (host != null)
			host.frame.dispose();
		}

	/**
	 * Depth-first: a container comes before its children, so the order follows the order
	 * components were added.
	 */
	protected static Vector components(Container in, Class kind)
		{
		Vector found= new Vector();
		for (int c= 0; c < in.getComponentCount(); c++)
			{
			Component comp= in.getComponent(c);
			if (kind.isInstance(comp))
				found.addElement(comp);
			if (comp instanceof Container)
				found.addAll(components((Container)comp, kind));
			}
		return found;
		}
	/**
	 * The event reaches GamePlayer.actionPerformed, which starts the stepper thread; join waits
	 * until the ply is reached. Off the event thread, a one-step press runs animated.
	 */
	protected void press(String step) throws Exception
		{
		Vector buttons= components(player, Button.class);
		for (int b= 0; b < buttons.size(); b++)
			{
			Button button= (Button)buttons.elementAt(b);
			if (button.getLabel().equals(step))
				button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, step));
			}
		player.stepper.join();
		}
	protected void click(int col, int row)
		{
		// The centre maps back to the same cell: with cells 32 wide, column 2 is 2*32+16 = 80
		// pixels in, and floorDiv(80, 32) is 2.
		Point at= board.cellCenter(new Point(col, row));
		board.dispatchEvent(new MouseEvent(board, MouseEvent.MOUSE_PRESSED, 0, 0, at.x, at.y, 1, false));
		}
	/**
	 * The player (0 or 1) of the piece on the cell, or -1 for an empty cell.
	 */
	protected int on(int col, int row)
		{
		// Hidden pieces count too.
		GamePiece piece= board.pieceOn(new Point(col, row));
		return (piece == null) ? -1 : piece.player;
		}
	protected BufferedImage drawn(Component comp)
		{
		// Painted directly into an image of the preferred size, with nothing on screen.
		BufferedImage img= new BufferedImage(comp.getPreferredSize().width, comp.getPreferredSize().height, BufferedImage.TYPE_INT_RGB);
		Graphics g= img.getGraphics();
		comp.paint(g);
		g.dispose();
		return img;
		}
	protected int colourAt(int col, int row)
		{
		Point at= board.cellCenter(new Point(col, row));
		// The mask drops the alpha byte that getRGB returns.
		return drawn(board).getRGB(at.x, at.y) & 0xFFFFFF;
		}
	/**
	 * The score panel's images, stones, groups and total, show the counts of the position.
	 */
	protected void assertScoresCurrent()
		{
		// Index 0 is the player-to-move button, added first to the column; the next three are
		// expected to be the score images, in this order.
		Vector images= components(player, ImageButton.class);
		int[] kinds= {SympleBoard.MENCOUNTSCORE, SympleBoard.GROUPCOUNTSCORE, SympleBoard.TOTALSCORE};
		for (int k= 0; k < kinds.length; k++)
			{
			BufferedImage shown= drawn((Component)images.elementAt(k + 1));
			// A raised button with the current score image, so its pixels match only if the shown
			// one is current.
			BufferedImage fresh= drawn(new ImageButton(board.getScoreImage(kinds[k]), true));
			assertArrayEquals(fresh.getRGB(0, 0, fresh.getWidth(), fresh.getHeight(), null, 0, fresh.getWidth()),
				shown.getRGB(0, 0, shown.getWidth(), shown.getHeight(), null, 0, shown.getWidth()));
			}
		}
}
