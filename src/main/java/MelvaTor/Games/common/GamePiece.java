/*
 * Represents one piece by its cell coordinates, owning player, kind and tag/hidden flags, and
 * leaves images, cell geometry and repainting to the board. getPieceBox turns the cell into a
 * pixel rectangle, which draw, blink, setPos, tag/untag and repaint use to paint or invalidate
 * just the piece's area.
 */
package MelvaTor.Games.common;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

public abstract class GamePiece
{
	protected GameBoard theBoard; // gives access to cellCenter(), piece images, etc.
	public int player;
	public int kind;
	public boolean tagged, hidden;
	protected Point coordPos= new Point(0, 0), newPos= new Point(0, 0);

	public GamePiece(GameBoard board, Point pos, int player)
		{ this(board, pos, player, 0); }
	public GamePiece(GameBoard board, Point pos, int player, int kind)
		{
		theBoard= board;
		// Copies the coordinates instead of keeping the caller's Point, so later changes to pos do
		// not move the piece.
		coordPos.move(pos.x, pos.y);
		this.player= player;
		this.kind= kind;
		tagged= false;
		hidden= false;
		}

	public void draw(Graphics g)
		{
		if (!hidden)
			{
			Rectangle displayRect= getPieceBox();
			g.drawImage(getPieceImage(), displayRect.x, displayRect.y, theBoard);
			if (tagged && (getTagImage()!= null))
				g.drawImage(getTagImage(), displayRect.x, displayRect.y, theBoard);
			if ((theBoard.hasLastMoved(this)) && (getLastMovedImage() != null))
				g.drawImage(getLastMovedImage(), displayRect.x, displayRect.y, theBoard);
			}
		}
	public String getPieceName()
		{ return theBoard.getPlayerName(player) + " " + theBoard.getPieceKindName(kind); }
	public Image getPieceImage()
		{ return theBoard.getPieceImage(player, kind); }
	public Image getTagImage()
		{ return theBoard.getTagImage(kind); }
	public Image getLastMovedImage()
		{ return theBoard.getLastMovedImage(player, kind); }
	public Rectangle getPieceBox()
		{
		Point cellCenter= theBoard.cellCenter(coordPos);
		Image img= getPieceImage();
		int img_Width= img.getWidth(theBoard);
		int img_Height= img.getHeight(theBoard);
		// Example: a 40x60 image aligned to a 40-high kind at cell centre y=100 gets top
		// 100-(120-40)/2=60 and bottom 120, the same bottom as the 40-high image centred at 100.
		// With no align kind (-999), the image is simply centred.
		int alignTo_ImgHeight= (theBoard.getAlignToKind() == -999) ? img_Height : theBoard.getPieceImage(player, theBoard.getAlignToKind()).getHeight(theBoard);
		// Line it up so the bottom aligns with the bottom of the alignTo kind's image
		return new Rectangle(cellCenter.x - img_Width/2,
			cellCenter.y -(2*img_Height - alignTo_ImgHeight)/2, img_Width, img_Height);
		}
	public synchronized void prepareNewPosition(Point pos)
		{ newPos.move(pos.x, pos.y); }
	public void blink(int times)
		{
		Rectangle pBox= getPieceBox();
		// Doubled so each blink is one hide and one show; starting visible, an even number of
		// toggles ends visible again.
		times *= 2;
		hidden= false;
		while (times-- > 0)
			{
			hidden= !hidden;
			theBoard.repaint(pBox);
			Sequence.sleep(GameMove.getInBetweenBasics()/2);
			}
		}
	public synchronized Point getPos()
		{ return coordPos; }
	public synchronized void setPos(Point aPos, boolean doRepaint)
		{
		// The box is taken before and after the move, so the repaint clears the old spot and draws
		// the new one.
		Rectangle invalRect= getPieceBox();
		coordPos.move(aPos.x, aPos.y);
		invalRect.add(getPieceBox());
		if (doRepaint)
			theBoard.repaint(invalRect);
		}
	public void tag()
		{
		tagged= true;
		}
	public void tag(Rectangle invalAccu)
		{
		tagged= true;
		// A null accumulator repaints at once; otherwise the box is collected so the caller can
		// repaint many pieces together.
		if (invalAccu == null)
			repaint();
		else
			invalAccu.add(getPieceBox());
		}
	public void untag()
		{
		tagged= false;
		}
	public void untag(Rectangle invalAccu)
		{
		tagged= false;
		if (invalAccu == null)
			repaint();
		else
			invalAccu.add(getPieceBox());
		}
	public void hide()
		{
		hidden= true;
		}
	public void unhide()
		{
		hidden= false;
		}
	public void repaint()
		{
		theBoard.repaint(getPieceBox());
		}
}
