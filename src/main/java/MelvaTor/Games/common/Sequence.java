package MelvaTor.Games.common;

import java.util.Vector;

/**
 * The moves of the game, a SequenceMove each, and the current ply: the number of moves made.
 */
public class Sequence extends Vector
{
	private static int inBetweenMoves= 500; // ms that an animated move is split into
	private int currentPly= 0;
	private final Object running= new Object();

	public static int getInBetweenMoves() { return inBetweenMoves; }
	public static void sleep(int ms)
		{
		try { Thread.sleep(ms); }
		catch (InterruptedException e) {}
		}
	public int getCurrentPly() { return currentPly; }
	/**
	 * Runs each move in between, forward or back, up to ply, kept within the game. It holds its
	 * own lock, not the Vector's, which paint takes through elementAt while a move runs.
	 */
	public void gotoPly(int ply, boolean animate)
		{
		synchronized (running)
			{
			ply= Math.max(0, Math.min(ply, size()));
			while (currentPly != ply)
				{
				SequenceMove move= (SequenceMove)elementAt(currentPly < ply ? currentPly++ : --currentPly);
				move.setAnimate(animate);
				move.run();
				}
			}
		}
	/**
	 * Puts move at ply; the moves after it are dropped.
	 */
	public void setMoveAt(int ply, SequenceMove move)
		{
		synchronized (running)
			{
			setSize(ply);
			addElement(move);
			}
		}
}
