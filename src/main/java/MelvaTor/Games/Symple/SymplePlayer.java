/*
 * Adapts the generic game player to Symple. createGameBoard supplies a SympleBoard, and
 * makeExtraPanel builds a one-column side panel showing that board's penalty factor and three
 * score images (stones, groups, total). makeExtraPanel casts and reads theBoard, so the board must
 * exist before the panel is built. After each move, setMove swaps fresh board images into the
 * stored ImageButtons, or hides the panel when there is no total-score image.
 */
package MelvaTor.Games.Symple;

import MelvaTor.Games.common.GameBoard;
import MelvaTor.Games.common.GamePlayer;
import MelvaTor.Games.common.Sequence;
import MelvaTor.awt.ImageButton;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

public class SymplePlayer extends GamePlayer
{
	Panel extraPanel;
	ImageButton totalScoreImage;
	ImageButton groupCountScoreImage;
	ImageButton menCountScoreImage;
	
	public static class COMClassObject{ }
	public String getAppletSubInfo()
	{
		return "Symple ";
	}
	/**
	 * Each row gives a parameter name, its value type and the values it accepts.
	 */
	public String[][] getParameterSubInfo()
	{
		String [][] SympleInfo =
		{
			{"Board", "string", "'19x19' (default), '17x17', '15x15', '13x13' or '11x11'"},
			{"PenaltyFactor", "string", "any even number (default: 2)"}
		};
		return SympleInfo;
	}
	public SymplePlayer()
	{
		super();
		addAllowedHost("http://www.contest.example/");
		addAllowedHost("http://archive.contest.example/");
		addAllowedHost("http://www.gamesite.example/");
		addAllowedHost("http://www.gamesite-home.example/");
		addAllowedHost("http://members.isp.example/gamesite/");
	}
	protected GameBoard createGameBoard(Sequence theSequence) { return new SympleBoard(theSequence, this); }
	/**
	 * Returns an empty panel, so nothing is shown in the flip-switch area.
	 */
	protected Panel makeFlipSwitchPanel()
	{
		Panel flipPanel= new Panel();
		return flipPanel;
	}
	protected Panel makeExtraPanel()
	{
		GridBagLayout gridbag= new GridBagLayout();
		GridBagConstraints gbc= new GridBagConstraints();
		Color promptColor= new Color(64, 64, 64);
		// Captions get space only above them, while counters get space above and below, so each
		// caption sits close over the image it names.
		Insets promptInset= new Insets(5, 0, 0, 0);
		Insets counterInset= new Insets(5, 0, 5, 0);
		gbc.insets= counterInset;
		gbc.anchor= GridBagConstraints.CENTER;

		extraPanel= new Panel();
		extraPanel.setLayout(gridbag);
		
		Label label= new Label("penalty ", Label.RIGHT);
		label.setFont(new Font(getFont().getName(), Font.PLAIN, 12));
		label.setForeground(promptColor);
		// RELATIVE makes this label next-to-last in its row, so the value label given REMAINDER
		// lands beside it on the first row.
		gbc.gridwidth= GridBagConstraints.RELATIVE;
		gridbag.setConstraints(label, gbc);
		extraPanel.add(label);
		
		label= new Label(""+((SympleBoard)theBoard).getPenaltyFactor(), Label.RIGHT);
		label.setFont(new Font(getFont().getName(), Font.BOLD, 12));
		label.setForeground(new Color(32, 32, 32));
		gbc.gridwidth= GridBagConstraints.REMAINDER;
		gridbag.setConstraints(label, gbc);
		extraPanel.add(label);

		// From here every component ends its own row, stacking captions and images in one column
		// under the penalty line.
		gbc.gridwidth= GridBagConstraints.REMAINDER;
		gbc.insets= promptInset;
		label= new Label("stones", Label.CENTER);
		label.setFont(new Font(getFont().getName(), Font.PLAIN, 9));
		label.setForeground(promptColor);
		gridbag.setConstraints(label, gbc);
		extraPanel.add(label);

		gbc.insets= counterInset;
		menCountScoreImage= new ImageButton(((SympleBoard)theBoard).getScoreImage(SympleBoard.MENCOUNTSCORE), true);
		gridbag.setConstraints(menCountScoreImage, gbc);
		extraPanel.add(menCountScoreImage);
		
		gbc.insets= promptInset;
		label= new Label("groups", Label.CENTER);
		label.setFont(new Font(getFont().getName(), Font.PLAIN, 9));
		label.setForeground(promptColor);
		gridbag.setConstraints(label, gbc);
		extraPanel.add(label);

		gbc.insets= counterInset;
		groupCountScoreImage= new ImageButton(((SympleBoard)theBoard).getScoreImage(SympleBoard.GROUPCOUNTSCORE), true);
		gridbag.setConstraints(groupCountScoreImage, gbc);
		extraPanel.add(groupCountScoreImage);
		
		gbc.insets= promptInset;
		label= new Label("score", Label.CENTER);
		label.setFont(new Font(getFont().getName(), Font.PLAIN, 12));
		label.setForeground(promptColor);
		// A RELATIVE height makes the score caption the next-to-last row, and the total image,
		// given REMAINDER, becomes the bottom row.
		gbc.gridheight= GridBagConstraints.RELATIVE;
		gridbag.setConstraints(label, gbc);
		extraPanel.add(label);

		gbc.insets= counterInset;
		gbc.gridheight= GridBagConstraints.REMAINDER;
		totalScoreImage= new ImageButton(((SympleBoard)theBoard).getScoreImage(), true);
		gridbag.setConstraints(totalScoreImage, gbc);
		extraPanel.add(totalScoreImage);
		
		return extraPanel;
	}
	public void setMove(int ply)
	{
		super.setMove(ply);
		
		// extraPanel is null until makeExtraPanel has run, and the three ImageButtons are created
		// with it, so this guard also keeps them from being used too early.
		if (extraPanel!=null)
		{
			Image mscImg= ((SympleBoard)theBoard).getScoreImage(SympleBoard.MENCOUNTSCORE);
			Image gscImg= ((SympleBoard)theBoard).getScoreImage(SympleBoard.GROUPCOUNTSCORE);
			Image	tscImg= ((SympleBoard)theBoard).getScoreImage();
			// Only the total-score image decides visibility; when it is null the panel is hidden
			// and the buttons keep their previous images.
			if (tscImg != null)
			{
				menCountScoreImage.setImage(mscImg);
				groupCountScoreImage.setImage(gscImg);
				totalScoreImage.setImage(tscImg);
				extraPanel.show();
			}
			else
				extraPanel.hide();
		}
	}
}
