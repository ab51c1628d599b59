/*
 * Applies and undoes one move stored as a list of Points: every element but the last is a board
 * cell, and the last holds the moving player in x, as paramToMove builds it. goForward creates a
 * man on each valid empty listed cell and adds it through restorePieces. goBack tags those men,
 * removes them and forgets them.
 */
package MelvaTor.Games.Symple;

import MelvaTor.Games.common.GameMove;
import MelvaTor.Games.common.Sequence;

import java.awt.Point;

public class SympleMove
    extends GameMove
{
    public SympleMove(SympleBoard theBoard)
    {
        super(theBoard);
    }

    protected void   goForward()
    {
        switch (size())
        {   case 0:
            case 1:
                break;

        default:
        {
            int            player = ((Point)lastElement()).x;

            // Starts at the second-to-last element to skip the player marker; invalid or occupied
            // cells get no man.
            for (int ip = (size() -2); ip >= 0; ip --)
            {   Point  newPos = (Point) elementAt(ip);

                if  ( theGameBoard.validCoord(newPos)
                        && theGameBoard.pieceOn(newPos, false) == null
                    )
                {
                    SymplePiece pieceToMove =
                        new SymplePiece((SympleBoard) theGameBoard,
                                        newPos,
                                        player);
                    movedPieces.addElement(pieceToMove);
                }
            }
            ((SympleBoard)theGameBoard).restorePieces(movedPieces, animate);

                if (animate)
                Sequence.sleep(getInBetweenBasics());
            }
        }
    }

    protected void   goBack()
    {
        switch (size())
        {   case 0:
            case 1:
                break;

        default:
        {
            SymplePiece pieceToMove;

            for (int ip = (movedPieces.size() -1); ip >= 0; ip --)
            {
                pieceToMove = (SymplePiece) movedPieces.elementAt(ip);
                pieceToMove.tagged = true;
            }
            ((SympleBoard)theGameBoard).removeTagged(null, true);
            break;
        }
        }
        movedPieces.removeAllElements();
    }
}
