package MelvaTor.Games.common;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.util.Vector;

/**
 * The board of a game: its pictures, its cells, the pieces on them (thePieces) and the cells
 * chosen while a move is entered with the mouse.
 */
public abstract class GameBoard extends Canvas
{
	protected GamePlayer theGamePlayer;
	protected Sequence theSequence;
	protected Vector thePieces= new Vector();
	boolean imagesLoaded;
	Vector chosenCells= new Vector();
	Image[] playerImage= new Image[2];
	private Image boardImage, legalCellImage;
	private Image[] hotCellImage;
	private MediaTracker preparer= new MediaTracker(this);
	private int mapFirst, mapCount;
	private Dimension boardCellSize;
	private Point boardOrigin;

	public GameBoard(Sequence theSequence, GamePlayer theGamePlayer)
		{
		this.theSequence= theSequence;
		this.theGamePlayer= theGamePlayer;
		// loadImages() sets the board kind that makeMappings() reads.
		imagesLoaded= loadImages();
		makeMappings();
		addMouseListener(new MouseAdapter()
			{
			public void mousePressed(MouseEvent e)
				{
				Point cell= new Point(
					mapFirst + Math.floorDiv(e.getX() - boardOrigin.x, boardCellSize.width),
					mapFirst + mapCount - 1 - Math.floorDiv(e.getY() - boardOrigin.y, boardCellSize.height));
				int player= getCurrentPlayer();
				if (IsLegalMovePart(chosenCells, cell, player))
					chosenCells.addElement(cell);
				else
					handleIllegalClick(chosenCells, cell, player);
				repaint();
				}
			});
		}

	protected abstract boolean loadImages();
	protected abstract void makeMappings();
	protected abstract void setupInitialPosition();
	protected abstract GameMove paramToMove(int player, int move, String moveParm);
	public abstract String getPieceKindName(int kind);
	public abstract Image getPieceImage(int player, int kind);
	public abstract Image getLastMovedImage(int player, int kind);
	public abstract boolean IsLegalMovePart(Vector moveCells, Point nextCell, int player);
	public abstract boolean IsCompleteAndPartialMove(Vector moveCells);

	/**
	 * Cells first..first+count-1 on both axes; column c is written 'A'+c and row r as r+1.
	 */
	protected void setupMapperTables(int first, int count)
		{
		mapFirst= first;
		mapCount= count;
		}
	protected void setBoardDisplay(Dimension cellSize, Point origin)
		{
		boardCellSize= cellSize;
		boardOrigin= origin;
		}
	public boolean validCoord(Point cell)
		{
		return cell.x >= mapFirst && cell.x < mapFirst + mapCount
			&& cell.y >= mapFirst && cell.y < mapFirst + mapCount;
		}
	/**
	 * The first row is drawn at the bottom of the board.
	 */
	public Point cellCenter(Point cell)
		{
		return new Point(boardOrigin.x + (cell.x - mapFirst) * boardCellSize.width + boardCellSize.width/2,
			boardOrigin.y + (mapFirst + mapCount - 1 - cell.y) * boardCellSize.height + boardCellSize.height/2);
		}
	public GamePiece pieceOn(Point cell)
		{ return pieceOn(cell, true); }
	/**
	 * With hiddenToo false, a hidden piece does not count.
	 */
	public GamePiece pieceOn(Point cell, boolean hiddenToo)
		{
		for (int p= thePieces.size() - 1; p >= 0; p--)
			{
			GamePiece pce= (GamePiece)thePieces.elementAt(p);
			if (pce.getPos().equals(cell) && (hiddenToo || !pce.hidden))
				return pce;
			}
		return null;
		}

	public void repaint(Rectangle r)
		{ repaint(r.x, r.y, r.width, r.height); }
	public void prepareImage(Image img)
		{ preparer.addImage(img, 0); }
	public boolean waitForImagesToBePrepared()
		{
		try { preparer.waitForAll(); }
		catch (InterruptedException e) { return false; }
		return !preparer.isErrorAny();
		}
	public void splitBoardsImage(Image img)
		{ boardImage= img; }
	/**
	 * The sheet holds count marks side by side: the tag images of kinds first..first+count-1.
	 * The first one also marks the chosen cells.
	 */
	public void splitHotCellsImage(Image img, int count, int first)
		{
		int w= img.getWidth(this) / count;
		hotCellImage= new Image[first + count];
		for (int i= 0; i < count; i++)
			{
			hotCellImage[first + i]= createImage(new FilteredImageSource(img.getSource(),
				new CropImageFilter(i * w, 0, w, img.getHeight(this))));
			prepareImage(hotCellImage[first + i]);
			}
		}
	public void splitLegalCellsImage(Image img)
		{ legalCellImage= img; }
	public void setPlayerImage(int player, Image img)
		{ playerImage[player]= img; }

	/**
	 * Player 0 moves first.
	 */
	public String getPlayerName(int player)
		{ return (player == 0) ? "White" : "Black"; }
	public Image getTagImage(int kind)
		{ return hotCellImage[kind]; }
	/**
	 * -999: no kind to align to, so pieces are centred.
	 */
	public int getAlignToKind()
		{ return -999; }
	public boolean hasLastMoved(GamePiece piece)
		{
		int ply= getCurrentPly();
		return ply > 0 && ((GameMove)theSequence.elementAt(ply - 1)).hasMoved(piece);
		}
	/**
	 * Sets the position right before move: the initial position, then the moves before it.
	 */
	public void gotoMove(GameMove move, boolean animate)
		{
		setupInitialPosition();
		for (int m= 0; theSequence.elementAt(m) != move; m++)
			{
			GameMove earlier= (GameMove)theSequence.elementAt(m);
			earlier.reset();
			earlier.setAnimate(animate);
			earlier.run();
			}
		repaint();
		}
	public int getCurrentPly()
		{ return theSequence.getCurrentPly(); }
	public int getCurrentPlayer()
		{ return getCurrentPly() % 2; }
	public int getLegalCellCount()
		{ return legalCells().size(); }
	private Vector legalCells()
		{
		Vector cells= new Vector();
		int player= getCurrentPlayer();
		for (int x= mapFirst; x < mapFirst + mapCount; x++)
			for (int y= mapFirst; y < mapFirst + mapCount; y++)
				{
				Point cell= new Point(x, y);
				if (IsLegalMovePart(chosenCells, cell, player))
					cells.addElement(cell);
				}
		return cells;
		}
	/**
	 * When the chosen cells make a complete move, the click makes it: written as "C5-D6", it goes
	 * into the Sequence at the current ply, and the game goes to the next ply.
	 */
	public boolean handleIllegalClick(Vector hotCells, Point cell, int player)
		{
		if (!IsCompleteAndPartialMove(hotCells))
			return false;
		String moveText= "";
		for (int c= 0; c < hotCells.size(); c++)
			{
			Point p= (Point)hotCells.elementAt(c);
			moveText+= (c > 0 ? "-" : "") + (char)('A' + p.x) + (p.y + 1);
			}
		int ply= getCurrentPly();
		theSequence.setMoveAt(ply, paramToMove(player, ply/2 + 1, moveText));
		theGamePlayer.setMove(ply + 1);
		return true;
		}

	public Dimension getPreferredSize()
		{ return new Dimension(boardImage.getWidth(this), boardImage.getHeight(this)); }
	/**
	 * The board, the legal cells while a move is entered, the chosen cells, then the pieces.
	 */
	public void paint(Graphics g)
		{
		g.drawImage(boardImage, 0, 0, this);
		synchronized (thePieces)
			{
			if (!chosenCells.isEmpty())
				drawOnCells(g, legalCellImage, legalCells());
			drawOnCells(g, hotCellImage[0], chosenCells);
			for (int p= 0; p < thePieces.size(); p++)
				((GamePiece)thePieces.elementAt(p)).draw(g);
			}
		}
	private void drawOnCells(Graphics g, Image img, Vector cells)
		{
		for (int c= 0; c < cells.size(); c++)
			{
			Point center= cellCenter((Point)cells.elementAt(c));
			g.drawImage(img, center.x - img.getWidth(this)/2, center.y - img.getHeight(this)/2, this);
			}
		}
}
