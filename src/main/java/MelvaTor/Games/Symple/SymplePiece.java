/*
 * A man on the board that also carries the group number from SympleBoard's flood fill, NO_GROUP
 * until labelled. jump does nothing, and draw uses the base piece drawing.
 */
package MelvaTor.Games.Symple;

import MelvaTor.Games.common.GamePiece;

import java.awt.Graphics;
import java.awt.Point;

public class SymplePiece
    extends GamePiece
    {     
            public int      group = SympleBoard.NO_GROUP;
            public static final boolean   DEBUG = false;
            
            public SymplePiece(SympleBoard board, Point pos, int player)
                { this(board, pos, player, SympleBoard.MAN);
                }

            public SymplePiece(SympleBoard board, Point pos, int player, int kind)
                { super(board, pos, player, kind);
                }

            public void jump()
                {   
                }
            
            public void draw(Graphics g)
                {   super.draw(g);
                }
                
    }
