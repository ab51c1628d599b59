/*
 * Draws an image framed by nested raised rectangles, one per border pixel, and asks for exactly
 * the room that image and frame need.
 */
package MelvaTor.awt;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Shows an image, framed by a raised border when asked, and is sized to it.
 */
public class ImageButton extends Canvas
{
	private static final int BORDER= 2;
	private Image image;
	private boolean raised;

	public ImageButton(Image image, boolean raised)
		{
		this.image= image;
		this.raised= raised;
		}
	public void setImage(Image image)
		{
		this.image= image;
		repaint();
		}
	public Dimension getPreferredSize()
		{
		// The frame adds BORDER pixels on every side, so twice BORDER to each dimension.
		int border= raised ? 2 * BORDER : 0;
		return new Dimension(image.getWidth(this) + border, image.getHeight(this) + border);
		}
	public void paint(Graphics g)
		{
		int border= raised ? BORDER : 0;
		// Each pass draws one ring, b pixels in; with a 10x10 image the rings cover 0..13 and
		// 1..12, the image 2..11, filling the 14x14 preferred size.
		for (int b= 0; b < border; b++)
			g.draw3DRect(b, b, image.getWidth(this) + 2*(border - b) - 1, image.getHeight(this) + 2*(border - b) - 1, true);
		g.drawImage(image, border, border, this);
		}
}
