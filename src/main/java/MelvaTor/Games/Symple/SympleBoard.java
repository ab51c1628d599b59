/*
 * Keeps a square board of 11 to 19 cells a side on which each player places men, and builds a
 * score image from each player's men and orthogonally connected groups. loadImages picks the board
 * size from the Board parameter and crops piece and marker images from image sheets; makeMappings
 * then sizes the grid from that same choice. setGroupIndicators labels each man with a group
 * number by flood fill and records groupCount. IsLegalMovePart, IsCompleteAndPartialMove,
 * MaxGroupSize and the score image read those labels, so the labels must be current when they run.
 * Moves read from parameters become SympleMove cell lists, which add and remove men through
 * restorePieces and removeTagged.
 */
package MelvaTor.Games.Symple;

import MelvaTor.Games.common.GameBoard;
import MelvaTor.Games.common.GameMove;
import MelvaTor.Games.common.GamePlayer;
import MelvaTor.Games.common.Sequence;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.util.StringTokenizer;
import java.util.Vector;

public class SympleBoard
    extends GameBoard
    {
        
        /**
         * MAN is the only piece kind, so PIECEKINDS is 1 and the pieces image sheet has one
         * column.
         */
        public static final int                MAN   = 0;
        public static final int            PIECEKINDS    = 1;
        
        private static final String[] pieceKindName     =
                {   "Man"         };
                
        /**
         * Points taken off a player's total for each group; the penaltyFactor parameter can
         * override it.
         */
        private int                         penaltyFactor                   = 2;
                
        /**
         * Label of a man not yet reached by a flood fill; real group numbers start at 0.
         */
        public static final int          NO_GROUP                = -1;
        public static final int          NROFDIRECTIONS          = 4;
        /**
         * Orthogonal offsets only, so men touching diagonally are in different groups; N is y-1,
         * so y grows downward.
         */
        public static final Point[]      relativeNeighbour       =
                {   
                    new Point( 0, -1), // N
                    new Point( 1,  0), // E
                    new Point( 0,  1), // S
                    new Point(-1,  0), // W
                };
        /**
         * Indexed by player; getCountImage writes a player's count in the other player's colour.
         */
        public static final Color[] playerColor = { new Color(0xFF, 0xFF, 0x99),
                                     new Color(0, 0x33, 0x33) };

        private Image[][]             pieceImg;
        private Image[]               movedMarkerImg;
        /**
         * Per player, written only by setGroupIndicators; it sizes the tally array in
         * MaxGroupSize(int) and is compared against move cells in the legality checks.
         */
        private int[]               groupCount = new int[2];
        
        /**
         * Score kinds for getScoreImage(int); MENCOUNTSCORE takes the default branch there and
         * shows the plain men count.
         */
        public static final int        TOTALSCORE              = 0;
        public static final int        GROUPCOUNTSCORE         = 1;
        public static final int        MENCOUNTSCORE           = 2;
        
        public static final String  GIFROOT                = "MelvaTor/Games/Symple/pics/";
        public static final int     HOTCELLIMAGE_COUNT     = 1;

        /**
         * Indices into boardSizeDir, cellSize and origin, so all three must keep this order.
         */
        public static final int         BOARD11x11              = 0;
        public static final int         BOARD13x13              = 1;
        public static final int         BOARD15x15              = 2;
        public static final int         BOARD17x17              = 3;
        public static final int         BOARD19x19              = 4;
        public static final int         BOARDKINDS              = 5;

        /**
         * Assigned only in loadImages; until then it holds 0, the 11x11 index.
         */
        private int                    boardKind;
        
        /**
         * Pixel size of one cell and the board's pixel origin for each board kind, passed to
         * setBoardDisplay.
         */
        private static final Dimension[] cellSize = {new Dimension(36,36),
                                              new Dimension(32,32),
                                              new Dimension(26,26),
                                              new Dimension(23,23),
                                              new Dimension(21,21)};
        private static final Point[]     origin   = {new Point(26,8),
                                              new Point(12,2),
                                              new Point(31,9),
                                              new Point(23,17),
                                              new Point(22,10),
                                             };
        /**
         * One empty list per player, so the default "setup" choice places no men.
         */
        private static final Point[][] initialSetup = {{},
                                                       {}
                                                      };
    
        public  SympleBoard(Sequence moveSequence, GamePlayer theGamePlayer)
            {
                super(moveSequence, theGamePlayer);
                try {
                        // A missing or non-numeric value keeps the default of 2, because the parse
                        // exception is swallowed.
                        penaltyFactor = Integer.parseInt(theGamePlayer.fetchParameter("penaltyFactor", Integer.toString(penaltyFactor)));
                    }
                catch (Exception e) {}
                
                // Fills thePieces from the Setup parameters before the board is used.
                setupInitialPosition();
            }

        protected boolean   loadImages()
            {
                boolean     loaded = false;
                String[]    boardSizeDir = {"11x11/", "13x13/", "15x15/", "17x17/", "19x19/"};
                String      boardParam = theGamePlayer.fetchParameter("Board", "19x19");
             
                // Any value other than the four smaller sizes, including the missing-parameter
                // default, gives 19x19.
                if (boardParam.equalsIgnoreCase("11x11"))
                    boardKind = BOARD11x11;
                else    if (boardParam.equalsIgnoreCase("13x13"))
                    boardKind = BOARD13x13;
                else    if (boardParam.equalsIgnoreCase("15x15"))
                    boardKind = BOARD15x15;
                else    if (boardParam.equalsIgnoreCase("17x17"))
                    boardKind = BOARD17x17;
                else
                    boardKind = BOARD19x19;

                // Allocated once and refilled if loadImages runs again.
                if (pieceImg == null)
                    pieceImg = new Image[2][PIECEKINDS];
                if (movedMarkerImg == null)
                    movedMarkerImg = new Image[2];
                                    
                // All five images share tracker id 0, so waitForAll blocks until every one has
                // finished or failed.
                MediaTracker  mTracker = new MediaTracker(this);
                
                Image         boardsImage =
                        theGamePlayer.getImage(theGamePlayer.getCodeBase(),
                                                        GIFROOT + boardSizeDir[boardKind] + "SympleBoards.GIF");
                mTracker.addImage(boardsImage, 0);
                
                Image           hotCellsImage =
                        theGamePlayer.getImage(theGamePlayer.getCodeBase(),
                                               GIFROOT + "SympleHotCells.GIF");
                mTracker.addImage(hotCellsImage, 0);
                
                Image         legalCellsImage =
                        theGamePlayer.getImage(theGamePlayer.getCodeBase(),
                                               GIFROOT + "SympleLegalCells.GIF");
                mTracker.addImage(legalCellsImage, 0);
                
                Image         lastMovedImage =
                        theGamePlayer.getImage(theGamePlayer.getCodeBase(),
                                               GIFROOT + boardSizeDir[boardKind] + "SympleLastMovedMarkers.GIF");
                mTracker.addImage(lastMovedImage, 0);
                 
                Image         piecesImage =
                        theGamePlayer.getImage(theGamePlayer.getCodeBase(),
                                               GIFROOT + boardSizeDir[boardKind] + "SymplePieces.GIF");
                mTracker.addImage(piecesImage, 0);

                // loaded becomes true only when nothing failed; an interruption or a load error
                // skips all cropping below.
                try { mTracker.waitForAll(); loaded = ! mTracker.isErrorAny(); }
                
                catch (Exception e)     { System.out.println(e); }
                 
                if (loaded)
                    {   splitBoardsImage(boardsImage);
                        splitHotCellsImage(hotCellsImage, HOTCELLIMAGE_COUNT, 0);
                        splitLegalCellsImage(legalCellsImage);
                         
                        // The pieces sheet has one column per kind and one row per player; a 21x42
                        // sheet gives 21x21 cells, player 0 on top.
                        int  pw = piecesImage.getWidth (this) / PIECEKINDS;
                        int  ph = piecesImage.getHeight(this) / 2;

                        for (int p = 0; p < 2; p++)
                            {    for (int t = 0; t < PIECEKINDS; t++)
                                     {  pieceImg[p][t] =
                                                  theGamePlayer.createImage
                                                      ( new FilteredImageSource
                                                        (  piecesImage.getSource(),
                                                           new CropImageFilter(t *pw, p *ph, pw, ph)
                                                        )
                                                      );
                                         prepareImage(pieceImg[p][t]);
                                     }
                                 setPlayerImage(p, getPieceImage(p, MAN));

                                // The marker sheet is cut with the pieces sheet's cell size at
                                // column 0, row p, so its rows must have that same size.
                                movedMarkerImg[p]  =
                                          theGamePlayer.createImage
                                              ( new FilteredImageSource
                                                (  lastMovedImage.getSource(),
                                                   new CropImageFilter(0, p *ph, pw, ph)
                                                   )
                                                );
                                 prepareImage(movedMarkerImg[p]);

                             }

                        // Success also requires every cropped image to have been prepared.
                        loaded = waitForImagesToBePrepared();
                     }
                mTracker   = null;
                return loaded;
             }

        public  String  getPieceKindName(int kind)
            {
                return pieceKindName[kind];
            }

        public  Image   getPieceImage(int player, int kind)
            {
                return pieceImg[player][kind];
            }

        /**
         * kind is ignored; there is one marker per player.
         */
        public  Image   getLastMovedImage(int player, int kind)
            {
                return movedMarkerImg[player];
            }
      
        public  int getAlignToKind()
            {
                return MAN;
            }

        public  Image   getScoreImage()
            {
                return  getScoreImage(TOTALSCORE);
            }
            
        /**
         * Draws both players' counts side by side on the applet background, each over a scaled man
         * image, and returns the new image.
         */
        public  Image   getScoreImage(int scoreKind)
            {   int     margin = 3;
                double  scale = 1.0;
                
                // 11x11 uses 0.9, 13x13 and 15x15 use 1.2, 17x17 and 19x19 use 1.45.
                switch (boardKind)
                    {   case BOARD13x13:
                        case BOARD15x15:    scale = 1.2;    break;
                        case BOARD17x17:
                        case BOARD19x19:    scale = 1.45;   break;
                        default:            scale = 0.9;    break;
                    }
                // Partial scores are drawn smaller; a group count on 19x19 uses 1.45 * 0.8 = 1.16.
                if (scoreKind != TOTALSCORE)
                    scale *= 0.8;
                
                Image       manImg = pieceImg[0][MAN];
                int         iW = (int)(scale * manImg.getWidth (this));
                int         iH = (int)(scale * manImg.getHeight(this));

                // Room for two count images with a margin gap between them.
                Image       scoreImg =
                                theGamePlayer.createImage(iW *2 + margin, iH);
                Graphics    scoreGraphics = scoreImg.getGraphics();

                scoreGraphics.setColor(theGamePlayer.getBackground());
                scoreGraphics.fillRect(0,0,scoreImg.getWidth(this), scoreImg.getHeight(this));

                // Starts from the men count of each player, which MENCOUNTSCORE leaves unchanged.
                int[]   scores = menOnBoard();

                for (int pl = 0; pl < 2; pl++)
                    {   switch (scoreKind)
                            {   case TOTALSCORE:
                                    scores[pl] -= (penaltyFactor * setGroupIndicators(pl));
                                    break;
                                    
                                case GROUPCOUNTSCORE:
                                    scores[pl] = setGroupIndicators(pl);
                                    break;
                                    
                                default: break;
                            }
                            
                        // Player 0 goes at x 0 and player 1 at iW + margin.
                        scoreGraphics.drawImage(getCountImage(pl, scores[pl], scale), (iW+margin) * pl, 0, this);
                    }
                scoreGraphics.dispose();
                return scoreImg;
            }
                    
        /**
         * Renders a player's man scaled to scale and writes count centred on it.
         */
        private Image getCountImage(int player, int count, double scale)
            {   Image   manImg = getPieceImage(player, MAN);
                
                int     iW = (int)(scale * manImg.getWidth (this));
                int     iH = (int)(scale * manImg.getHeight(this));
        
                Image       pImg = createImage(iW, iH);
                Graphics    pGraphics = pImg.getGraphics();

                pGraphics.setColor(theGamePlayer.getBackground());
                pGraphics.fillRect(0,0, iW, iH);
                pGraphics.drawImage(manImg, 0,0, iW, iH, this);


                pGraphics.setFont(new Font(getFont().getName(), Font.PLAIN, 10));
                FontMetrics gfm = getFontMetrics(pGraphics.getFont());
                int fH = gfm.getAscent();
                String cntStr = Integer.toString(count);
                int fW = gfm.stringWidth(cntStr);

                pGraphics.setColor(playerColor[1 -player]);

                // Centring: with iW = iH = 30, text width 10 and ascent 8, x = 11 and the baseline
                // is at y = 18.
                pGraphics.drawString(cntStr, (iW -fW)/2 +1, (iH +fH)/2 -1);
                pGraphics.dispose();

                return pImg;
            }

        public  int getPenaltyFactor()
            {
                return penaltyFactor;
            }
       
        /**
         * Decides whether nextCell may join the cells already chosen this turn. The first cell may
         * go on any empty valid cell. Later cells are allowed only when the last chosen cell
         * borders a group of the player. In that case nextCell either borders groups not yet
         * touched by earlier cells, or in a narrow case starts a new isolated man. Group numbers
         * come from the labels set by setGroupIndicators.
         */
        public  boolean IsLegalMovePart(Vector moveCells, Point nextCell, int player)
            {   boolean isLegal = false;
            
                if (moveCells != null && nextCell != null
                &&  validCoord(nextCell))
                    {    if (pieceOn(nextCell) == null)
                             switch (moveCells.size())
                                 {	case 0: isLegal = true;
                                            break;

                                    default:
                                            Vector  movedNbGroups = GetNeighbouringGroups(moveCells, player);
  
                                            Vector  newNbGroups = GetNeighbouringGroups(nextCell, player);
                                            // A later cell is considered only when the most recent
                                            // cell grows a group; otherwise isLegal stays false.
                                            if (! GetNeighbouringGroups((Point)moveCells.lastElement(), player).isEmpty()
                                            )
                                                {   if (! newNbGroups.isEmpty())
                                                        {   isLegal = true;
                                                            
                                                            int    newGroup;
                                                            // Each group may be touched once per move: if
                                                            // earlier cells touch groups {0, 2} and nextCell
                                                            // touches group 2, the cell is rejected.
                                                            for (int in = (newNbGroups.size()-1); in >= 0; in --)
                                                                {   newGroup = ((Integer)newNbGroups.elementAt(in)).intValue();
                                                                    for (int im = (movedNbGroups.size()-1); im >= 0; im --)
                                                                        if (((Integer)movedNbGroups.elementAt(im)).intValue() == newGroup)
                                                                            {   isLegal = false;
                                                                                break;
                                                                            }
                                                                }
                                                        }
                                                    else
                                                        {   
                                                            // nextCell touches none of the player's groups, so
                                                            // it would start a new one; this needs player 1 and
                                                            // no group on the board larger than one man.
                                                            isLegal = (player == 1) && (MaxGroupSize() <= 1);
                                                            
                                                            // It also needs every one of the player's groups to
                                                            // be touched already by earlier cells.
                                                            isLegal &= (movedNbGroups.size() == groupCount[player]);
                                                            if (isLegal)
                                                                {   Point   nbPt;
                                                                    // It also must not sit orthogonally next to any cell
                                                                    // already in the move; the loop stops at the first
                                                                    // such neighbour.
                                                                    for (int b = 0; isLegal && b < NROFDIRECTIONS; b++)
                                                                        {   nbPt = new Point((nextCell.x +relativeNeighbour[b].x),
                                                                                             (nextCell.y +relativeNeighbour[b].y));
                                                                            isLegal = ! moveCells.contains(nbPt);
                                                                        }
                                                                }
                                                        }
                                                }
                                    }
                    }
                return isLegal;
            }
        
        /**
         * A move counts as complete when no legal cell remains. Otherwise, a player with groups is
         * done once the cells border as many distinct groups as the player has, for example 3 of
         * 3. A player with no groups is done after one cell.
         */
        public  boolean IsCompleteAndPartialMove(Vector moveCells)
            {   int     player = getCurrentPlayer();
                
                return getLegalCellCount() == 0
                   ||  (groupCount[player] > 0
                       ?    GetNeighbouringGroups(moveCells, player).size() == groupCount[player]
                       :    moveCells.size() > 0);
            }

        /**
         * After the base class declines the click, a click on a cell that is already in hotCells
         * removes that cell. The first entry is removed only when it borders one of the player's
         * groups.
         */
        public  boolean handleIllegalClick(Vector hotCells, Point cell, int player)
            {   boolean   handled = false;
            
                if (super.handleIllegalClick(hotCells, cell, player))
                    handled = true;
                else for (int ic = (hotCells.size()-1); !handled && ic >= 0; ic --)
                    if (((Point)hotCells.elementAt(ic)).equals(cell))
                        if (ic > 0 || ! GetNeighbouringGroups(cell, player).isEmpty())
                            {   hotCells.removeElementAt(ic);
                                handled = true;
                            }
            
                return handled;
            }

        /**
         * Counts every entry in thePieces per player, whatever its position.
         */
        public int[]    menOnBoard()
            {   int[]   onBoard = { 0,0 };
                SymplePiece pce;
                int p;
                
                for (p = (thePieces.size()-1); p >= 0; p --)
                    {   pce  = (SymplePiece) thePieces.elementAt(p);
                        onBoard[pce.player] ++;
                    }
                return onBoard;
            }
        
        /**
         * Builds the cell mapping and display size from boardKind, which loadImages sets.
         */
        protected   void    makeMappings()
            {
                switch (boardKind)
                    {   case BOARD11x11:    setupMapperTables(0, 11); break;
                        case BOARD13x13:    setupMapperTables(0, 13); break;
                        case BOARD15x15:    setupMapperTables(0, 15); break;
                        case BOARD17x17:    setupMapperTables(0, 17); break;
                        default:            setupMapperTables(0, 19); break;
                    }
                setBoardDisplay(cellSize[boardKind], origin[boardKind]);
            }
        
        /**
         * Rebuilds thePieces from each player's Setup parameter: "setup" selects the initialSetup
         * table, and anything else is a list of cells.
         */
        protected   void    setupInitialPosition()
            {   String[]  initialStr = new String[2];

                thePieces.removeAllElements();
            
                for (int pl = 0; pl < 2; pl++)
                    {  initialStr[pl] = theGamePlayer.fetchParameter(getPlayerName(pl) + "_Setup", "setup");

                       if  (initialStr[pl].equalsIgnoreCase("setup"))
                           for (int i=0; i < initialSetup[pl].length; i++)
                               {   Point   initPt = initialSetup[pl][i];
                               
                                   if  (validCoord(initPt))
                                       thePieces.addElement( new SymplePiece(this, new Point(initPt.x, initPt.y), pl));
                               }
                       else {
                                // Tokens split on commas and semicolons; "c4" becomes "C4", giving
                                // column 2 and row 3.
                                StringTokenizer tokens = new StringTokenizer(initialStr[pl].toUpperCase(),
                                                                             ",;");
                                while (tokens.hasMoreTokens())
                                    {   String  token  = tokens.nextToken().trim();
                                        // A malformed token, such as an empty one or one with a
                                        // non-numeric row, throws and is skipped; coordinates that
                                        // fail validCoord are skipped too.
                                        try {
                                                int col = token.charAt(0)-'A';
                                               int row = Integer.parseInt(token.substring(1)) -1;
                                                Point   initPt = new Point(col, row);
                                                                                
                                                if  (validCoord(initPt))
                                                    thePieces.addElement( new SymplePiece(this, initPt, pl));
                                            }
                                        catch (Exception e) { }
                                    }
                            }
                    }
                thePieces.trimToSize();
            }  
                
        /**
         * Parses a move such as "D5-E6" into a SympleMove. Each valid cell becomes a zero-based
         * Point, and a final Point(player, 0) carries the mover.
         */
        protected GameMove  paramToMove(int player, int move, String moveParm)
            {   SympleMove   theMove = null;

                if (moveParm == null)
                    return null;
                    
                moveParm = moveParm.toUpperCase();

                String  token;
                StringTokenizer tokens = new StringTokenizer(moveParm, "- ,;");
                int     tokenCount = 0;
                theMove = new SympleMove(this);
                Point   cell;
            
                while (tokens.hasMoreTokens())
                    {   try {  tokenCount ++;

                               token   = tokens.nextToken().trim();
                               int col = token.charAt(0) - 'A';
                               
                               // strip anything following the last digit
                               int c;
                               // Trailing characters after the last digit are dropped: "D5X"
                               // becomes "D5". A token with no digit becomes empty and is skipped.
                               for (c = (token.length()-1); c >= 0 && ! Character.isDigit(token.charAt(c)); c --)
                                   ;
                               token  = token.substring(0,c+1);
                               if (token.length() == 0)
                                   continue;
                               // What follows the column letter is the one-based row, so "D5"
                               // gives column 3 and row 4.
                               token = token.substring(1);        
                               int row = Integer.parseInt(token) -1;
                               cell = new Point(col, row);
              
                               if  (validCoord(cell))
                                   theMove.addElement(cell);
                            }
                            
                       catch (Exception e) { theMove = null; break; }
                    }
                if (theMove == null)
                    theMove = new SympleMove(this);
                // An empty move gets one (-1,-1) cell so the player marker is never the only
                // element.
                if (theMove.size() == 0)
                    theMove.addElement(new Point(-1,-1));
                // the last element carries the moving player in x
                if (theMove != null)
                    {   cell = new Point(player,0);
                        theMove.addElement(cell);
                    }
                return theMove;
            }

        /**
         * Removes every tagged piece, adds each one to catchTagged when it is given, and repaints
         * the union of their boxes. It returns whether any piece was removed.
         */
        public synchronized boolean removeTagged(Vector catchTagged, boolean doRepaint)
            {   boolean   removed = false;
                SymplePiece    pce;
                Rectangle   invalRect = new Rectangle();
                
                // Runs backward so removing an element does not shift entries not yet visited.
                for (int e = (thePieces.size()-1); e >= 0; e--)
                    {   pce = (SymplePiece)  thePieces.elementAt(e);
                        if  (pce.tagged)
                            {   if (catchTagged != null)
                                    catchTagged.addElement(pce);
                                thePieces.removeElementAt(e);
                                removed = true;
                                invalRect.add(pce.getPieceBox());
                            }
                    }
                if  (removed && doRepaint)
                    repaint(invalRect);
                return removed;
            }

        /**
         * Untags each piece and appends it to thePieces in reverse list order. SympleMove also
         * places newly created men this way. It returns false only for an empty list.
         */
        public synchronized boolean restorePieces(Vector captured, boolean doRepaint)
            {   SymplePiece    pce;
                Rectangle   invalRect = new Rectangle();
            
                for (int cp = (captured.size()-1); cp >= 0; cp--)
                    {   pce = (SymplePiece) captured.elementAt(cp);
                        pce.tagged  = false;
                        thePieces.addElement(pce);
                        invalRect.add(pce.getPieceBox());
                    }
                if (doRepaint && ! captured.isEmpty())
                    repaint(invalRect);
                    
                return ! captured.isEmpty();
            }
            
        /**
         * Numbers a player's groups from 0 by flood fill and stores and returns the count. For men
         * at (0,0), (0,1) and (5,5) it gives two groups and returns 2. Men that fail validCoord
         * stay NO_GROUP.
         */
        public  int setGroupIndicators(int player)
            {   SymplePiece  pce;
                int     group, ip;
                
                // Clears old labels first so the flood fill below treats every man of this player
                // as unvisited.
                for (ip = (thePieces.size()-1); ip >= 0 ; ip --)
                    {   pce = (SymplePiece) thePieces.elementAt(ip);
                        if (pce.player == player)
                            pce.group = NO_GROUP;
                    }
                group = NO_GROUP;
        
                for (ip = (thePieces.size()-1); ip >= 0 ; ip --)
                    {   pce = (SymplePiece) thePieces.elementAt(ip);
                        if  (pce.player == player && pce.group == NO_GROUP)
                            if  (validCoord(pce.getPos()))
                                {   group ++;
                                    propagateGroupIndicator(pce, group);
                                }
                    }
                
                // With no labelled men, group stays -1 and the count is 0.
                groupCount[player] = group +1;
                return groupCount[player];
            }
        
        /**
         * Depth-first: labels pce, then recurses into unlabelled orthogonal neighbours of the same
         * player. The recursion can go as deep as the group's size.
         */
        private void propagateGroupIndicator(SymplePiece pce, int groupNr)
            {   pce.group = groupNr;
                for (int b = 0; b < NROFDIRECTIONS; b++)
                    {   SymplePiece  nbPce =
                            (SymplePiece) pieceOn(
                                new Point(  pce.getPos().x  +relativeNeighbour[b].x,
                                            pce.getPos().y  +relativeNeighbour[b].y)
                                );
                
                        if  (nbPce != null && nbPce.player== pce.player && nbPce.group== NO_GROUP)
                            propagateGroupIndicator(nbPce, pce.group);
                    }                        
            }
      
        /**
         * Union of the distinct group numbers bordering any cell in boardCells; each number
         * appears once.
         */
        private Vector  GetNeighbouringGroups(Vector boardCells, int player)
            {   Vector  nbGroups = new Vector();
            
                if  (boardCells != null)
                for (int ic = (boardCells.size()-1); ic >= 0; ic --)
                    {   Vector  cellGroups = GetNeighbouringGroups((Point)boardCells.elementAt(ic), player);
                        for (int ig = (cellGroups.size()-1); ig >= 0; ig --)
                            if (! nbGroups.contains(cellGroups.elementAt(ig)))
                                nbGroups.addElement(cellGroups.elementAt(ig));
                    }
                return nbGroups;
            }
            
        /**
         * Distinct group numbers, as Integers, of the player's men orthogonally next to cell.
         */
        private Vector GetNeighbouringGroups(Point cell, int player)
            {   SymplePiece   nbPce;
                Vector  nbGroups = new Vector();
            
                if  (cell != null)
                for (int b = 0; b < NROFDIRECTIONS; b++)
                    {   nbPce =
                            (SymplePiece) pieceOn(
                                new Point(  cell.x  +relativeNeighbour[b].x,
                                            cell.y  +relativeNeighbour[b].y));
                    
                        // Unlabelled men are ignored, so setGroupIndicators must have run for this
                        // player.
                        if  (nbPce != null && nbPce.player== player && nbPce.group != NO_GROUP)
                            {   Integer iGrp = new Integer(nbPce.group);
                                if (! nbGroups.contains(iGrp))
                                    nbGroups.addElement(iGrp);
                            }
                    }
                return nbGroups;
            }
            
        /**
         * Size of the player's largest group under the current labels. Group numbers stay below
         * groupCount[player], the length of the tally array.
         */
        public int      MaxGroupSize(int player)
            {   SymplePiece   pce;
                int     ip, maxSize = 0;
                int[]   groupSize = new int[groupCount[player]];
                
                for (ip = (thePieces.size()-1); ip >= 0; ip --)
                    {   pce  = (SymplePiece) thePieces.elementAt(ip);
                        if  (pce.player == player)
                            if  (pce.group != NO_GROUP)
                                if (validCoord(pce.getPos()))
                                    maxSize = Math.max(maxSize, ++groupSize[pce.group]);
                    }
                return maxSize;
            }

        /**
         * Largest group of either player, 0 when neither has labelled men.
         */
        public  int     MaxGroupSize()
            {   int     maxSize = 0;
            
                for (int pl = 0; pl < 2; pl ++)
                    maxSize = Math.max(maxSize, MaxGroupSize(pl));
                    
                return maxSize;
            }
                
   }
