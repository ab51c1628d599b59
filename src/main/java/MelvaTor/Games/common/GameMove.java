package MelvaTor.Games.common;

import java.util.Vector;

public abstract class GameMove extends Vector implements SequenceMove
{
	// status: 0 = ready to go, 1 = running, 3 = finished
	protected int status= 0;
	protected boolean animate= true;
	protected boolean promoted= false;
	protected int promoteToKind= -999;
	protected int demoteToKind= -999;
	protected Vector movedPieces= new Vector();
	protected Vector capturedPieces= new Vector();
	protected GameBoard theGameBoard;
	private Object userObject;
		
	public GameMove(GameBoard theBoard) { theGameBoard= theBoard; }
	public void setAnimate(boolean animate) { this.animate= animate; }
	public void setUserObject(Object obj) { userObject= obj; }
	public Object getUserObject() { return userObject; }
	public int getStatus() { return status; }
	
	public boolean hasMoved(GamePiece aPce)
		{ return (status != 0) && movedPieces.contains(aPce); }
	  public synchronized boolean reset()
		// A move that is currently running is not reset
	  { if (status != 1)
		  {
	  	movedPieces.removeAllElements();
	  	capturedPieces.removeAllElements();
	  	promoted= false;
	  	status= 0;
		  }
	  // Returns true only when the move was running and so was left unchanged.
	  return status != 0;
	  }
	  /**
	   * Template method for going forward:
	   * All classes derived from Move must implement the non-private goForward()
	   *
	   */
	  protected abstract void goForward();
	  /**
	   * Template method for going backward.
	   * This implementation just sets the position to the state right before made the move.
	   */
	  protected void goBack()
	  { theGameBoard.gotoMove(this, false); // go back by setting old position immediately (without animation)
	  }
	  /**
	   * Moves must be exactly the same object to be treated as equal.
	   */
	  public boolean equals(Object o)
	  { 
	  	// Identity, not the element-wise comparison of Vector, so containers holding moves tell
	  	// them apart.
	  	return this == o;
	  }
	  
	  /**
	   * Perform the move: goes forward when ready to go, goes back when finished.
	   */
	  public synchronized void run()
	  {
		// The move toggles: 0 runs forward to 3, and 3 runs back to 0. Status 1 marks the run in
		// progress, and a call made then does nothing.
		if (status == 0)
		  {
		  status= 1;
		  if (animate)
			Thread.currentThread().setPriority(Thread.MIN_PRIORITY); // low priority for animation threads
	  	goForward();
	  	status= 3;
	  	}
	  else if (status == 3)
	  	{
	  	status= 1;
	  	goBack();
	  	status= 0;
	  	}
	  }
	  public static int getInBetweenBasics()
		{ return Sequence.getInBetweenMoves()/2; }
}
