/*
 * Static drawing helpers for a 240 by 320 screen: outlined text, numbers drawn from a strip image
 * of ten digit glyphs, and single frames cut from a horizontal or vertical sprite strip. Digit and
 * frame drawing narrow the clip to one cell and finish by resetting it to the full screen, so any
 * clip the caller had set is lost.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Painter {
    private Painter() {}
	
    public static void drawOutlinedString(Graphics g, String text, int x, int y, int anchor, int outlineColor, int color) {
        // The outline is the text drawn in outlineColor at all eight one-pixel offsets; the text
        // is then drawn in color on top.
        g.setColor(outlineColor);
        g.drawString(text, x,     y - 1, anchor);
        g.drawString(text, x - 1, y - 1, anchor);
        g.drawString(text, x - 1, y,     anchor);
        g.drawString(text, x - 1, y + 1, anchor);
        g.drawString(text, x,     y + 1, anchor);
        g.drawString(text, x + 1, y + 1, anchor);
        g.drawString(text, x + 1, y,     anchor);
        g.drawString(text, x + 1, y - 1, anchor);
        g.setColor(color);
        g.drawString(text, x, y, anchor);
    }

    public static void drawImageNumber(Graphics g, int x, int y, int anchor, Image image, String number) {
    	drawImageDigits(g, x, y, anchor, image, number, 10);
    }

    private static void drawImageDigits(Graphics g, int x, int y, int anchor, Image image, String number, int digits) {
        // Glyph width is the strip width divided by digits; for example, a 100-pixel strip gives
        // 10-pixel glyphs, so "42" is 20 wide and a RIGHT anchor moves x left by 20.
        int w = image.getWidth() / digits;
        int h = image.getHeight();
        if ((anchor & Graphics.RIGHT) != 0) {
            x -= w * number.length();
        }
        if ((anchor & Graphics.BOTTOM) != 0) {
            y -= h;
        }
        if ((anchor & Graphics.HCENTER) != 0) {
            x -= (w * number.length()) >> 1;
        }
        int i = 0;
        while (i < number.length()) {
            int n = 0;
            try {
                // Any character that is not a digit is drawn as glyph 0.
                n = Integer.parseInt(number.substring(i, i + 1));
            }
            catch (Exception e) {
            }
            // Glyphs are placed side by side from the adjusted left edge, one glyph width apart.
            drawImageDigit(g, x + i * w, y, Graphics.TOP | Graphics.LEFT, image, n, w, h);
            ++i;
        }
        g.setClip(0, 0, 240, 320);
    }

    // The image is a strip of digit glyphs; shift it so the wanted glyph lands under the clip.
    private static void drawImageDigit(Graphics g, int x, int y, int anchor, Image image, int digit, int w, int h) {
        // This is called here only with TOP|LEFT, for which both anchor tests are false, so the
        // clip sits at the original x; for example, digit 3 with w 10 draws the strip at x-30 and
        // clips from x to x+10.
        int x2 = x -= digit * w;
        int y2 = y;
        if (anchor >> 3 == 1) {
            x2 = x - w;
        }
        if (anchor >> 5 == 1) {
            y2 = y - h;
        }
        g.setClip(digit * w + x2, y2, w, h);
        g.drawImage(image, x2, y2, Graphics.TOP | Graphics.LEFT);
    }

    public static void drawImageFrame(Graphics g, int x, int y, int anchor, Image image, int frame, int max, int orientation, boolean mirror) {
    	int frameWidth, frameHeight;
        // Orientation 0 splits the image into max cells across, and any other value splits it into
        // cells down; frame selects the cell.
        if (orientation == 0) {
            frameWidth = image.getWidth() / max;
            frameHeight = image.getHeight();
        } else {
            frameWidth = image.getWidth();
            frameHeight = image.getHeight() / max;
        }
        // Only RIGHT and BOTTOM anchors move the frame; any other anchor places it by its top-left
        // corner.
        if ((anchor & Graphics.RIGHT) != 0) {
            x -= frameWidth;
        }
        if ((anchor & Graphics.BOTTOM) != 0) {
            y -= frameHeight;
        }
        if (orientation == 0) {
            GameScreen.drawRegion(g, image, frame * frameWidth, 0, frameWidth, frameHeight, mirror ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
        } else {
            GameScreen.drawRegion(g, image, 0, frame * frameHeight, frameWidth, frameHeight, mirror ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
        }
        g.setClip(0, 0, 240, 320);
    }
}
