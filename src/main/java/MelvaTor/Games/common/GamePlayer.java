package MelvaTor.Games.common;

import MelvaTor.awt.ImageButton;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * The applet of a game: the board beside a column with the player to move, the buttons that
 * step through the game, the flip-switch panel and the game's extra panel.
 */
public abstract class GamePlayer extends Applet implements ActionListener
{
	protected GameBoard theBoard;
	private Sequence theSequence;
	private Vector allowedHosts= new Vector();
	private ImageButton playerToMove;
	Thread stepper;

	public GamePlayer() { super(); }
	protected abstract GameBoard createGameBoard(Sequence theSequence);
	protected abstract Panel makeFlipSwitchPanel();
	protected abstract Panel makeExtraPanel();
	public abstract String getAppletSubInfo();
	public abstract String[][] getParameterSubInfo();

	public void addAllowedHost(String host) { allowedHosts.addElement(host); }
	public String fetchParameter(String name, String defaultValue)
		{
		String value= getParameter(name);
		return (value == null) ? defaultValue : value;
		}
	public String getAppletInfo()
		{ return "Board game player: " + getAppletSubInfo(); }
	public String[][] getParameterInfo()
		{
		String[][] common=
			{
			{"White_Setup, Black_Setup", "string", "'setup' (default) or cells such as 'C5,D7'"},
			{"White1, Black1, White2, ...", "string", "the moves in turn, such as 'C5-D6'"}
			};
		String[][] sub= getParameterSubInfo();
		String[][] info= new String[common.length + sub.length][];
		System.arraycopy(common, 0, info, 0, common.length);
		System.arraycopy(sub, 0, info, common.length, sub.length);
		return info;
		}

	/**
	 * The game is set up only on the pages of an allowed host.
	 */
	public void init()
		{
		String page= getDocumentBase().toString(), where= "";
		for (int h= 0; h < allowedHosts.size(); h++)
			{
			if (page.startsWith((String)allowedHosts.elementAt(h)))
				{
				setupGame();
				return;
				}
			where+= (h > 0 ? ", " : "") + allowedHosts.elementAt(h);
			}
		add(new Label("This game may be played only at " + where));
		}
	/**
	 * The board with the game of the parameters "White1", "Black1", "White2", ... beside the
	 * column, at the first position.
	 */
	protected void setupGame()
		{
		theSequence= new Sequence();
		theBoard= createGameBoard(theSequence);
		if (!theBoard.imagesLoaded)
			{
			add(new Label("The pictures of the game could not be loaded."));
			return;
			}
		String moveParm;
		for (int ply= 0; (moveParm= fetchParameter(theBoard.getPlayerName(ply % 2) + (ply/2 + 1), null)) != null; ply++)
			theSequence.addElement(theBoard.paramToMove(ply % 2, ply/2 + 1, moveParm));
		setLayout(new BorderLayout());
		add("Center", theBoard);
		Panel column= new Panel();
		column.setLayout(new GridBagLayout());
		GridBagConstraints row= new GridBagConstraints();
		row.gridwidth= GridBagConstraints.REMAINDER;
		playerToMove= new ImageButton(theBoard.playerImage[0], true);
		column.add(playerToMove, row);
		Panel buttons= new Panel();
		String[] steps= {"|<", "<", ">", ">|"};
		for (int b= 0; b < steps.length; b++)
			{
			Button button= new Button(steps[b]);
			button.addActionListener(this);
			buttons.add(button);
			}
		column.add(buttons, row);
		column.add(makeFlipSwitchPanel(), row);
		column.add(makeExtraPanel(), row);
		add("East", column);
		validate();
		setMove(0);
		}
	/**
	 * A step button goes to the first, previous, next or last ply on a thread of its own.
	 */
	public void actionPerformed(ActionEvent e)
		{
		if (stepper != null && stepper.isAlive())
			return;
		int ply= theBoard.getCurrentPly();
		String step= e.getActionCommand();
		if (step.equals("|<"))
			ply= 0;
		else if (step.equals("<"))
			ply--;
		else if (step.equals(">"))
			ply++;
		else
			ply= theSequence.size();
		final int toPly= ply;
		stepper= new Thread() { public void run() { setMove(toPly); } };
		stepper.start();
		}
	/**
	 * Goes to ply, kept within the game, and drops a move that was being entered. One step is
	 * animated, but not on the event thread: GameMove.run lowers the priority of its thread.
	 */
	public void setMove(int ply)
		{
		theSequence.gotoPly(ply, Math.abs(ply - theBoard.getCurrentPly()) == 1 && !EventQueue.isDispatchThread());
		theBoard.chosenCells.removeAllElements();
		playerToMove.setImage(theBoard.playerImage[theBoard.getCurrentPlayer()]);
		theBoard.repaint();
		}
}
