package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Painter {
    static {
        new Random();
        (new String[1])[0] = "/Sound_0.mid";
        new Vector();
    }

    private Painter() {}
	
    /**
     * Draws the text eight times in the outline colour at every one-pixel neighbour, then once on
     * top in the main colour.
     */
    public static void drawOutlinedString(Graphics g, String text, int x, int y, int anchor, int outlineColor, int color) {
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

    /**
     * The image is a horizontal strip of equal glyphs, so each glyph is width / digits wide, e.g.
     * 100 px / 10 = 10 px.
     */
    private static void drawImageDigits(Graphics g, int x, int y, int anchor, Image image, String number, int digits) {
        int w = image.getWidth() / digits;
        int h = image.getHeight();
        // Bit 0x8 is RIGHT: shift left by the full string width so the number ends at x.
        if (((anchor & 0x8) >> 3) == 1) {
            x -= w * number.length();
        }
        // Bit 0x20 is BOTTOM: shift up by one glyph height.
        if (((anchor & 0x20) >> 5) == 1) {
            y -= h;
        }
        // Bit 1 is HCENTER: shift left by half the string width, e.g. 3 digits of 10 px moves 15
        // px.
        if ((anchor & 1) == 1) {
            x -= (w * number.length()) >> 1;
        }
        int i = 0;
        while (i < number.length()) {
            int n = 0;
            // A non-digit character fails to parse and is drawn as glyph 0.
            try {
                n = Integer.parseInt(number.substring(i, i + 1));
            }
            catch (Exception e) {
            }
            int n2 = x + i * w;
            drawImageDigit(g, n2, y, 20, image, n, w, h);
            ++i;
        }
        // Drawing digits narrows the clip, so it is reset to the full 240x320 screen afterwards.
        g.setClip(0, 0, 240, 320);
    }

    // The image is a strip of digit glyphs; shift it so the wanted glyph lands under the clip.
    private static void drawImageDigit(Graphics g, int x, int y, int anchor, Image image, int digit, int w, int h) {
        int x2 = x -= digit * w;
        int y2 = y;
        if (anchor >> 3 == 1) {
            x2 = x - w;
        }
        if (anchor >> 5 == 1) {
            y2 = y - h;
        }
        g.setClip(digit * w + x2, y2, w, h);
        g.drawImage(image, x2, y2, 20);
    }

    /**
     * Orientation 0 slices frames across the width, any other value slices down the height; max is
     * the frame count.
     */
    public static void drawImageFrame(Graphics g, int x, int y, int anchor, Image image, int frame, int max, int orientation, boolean mirror) {
    	int begin, end;
        if (orientation == 0) {
            begin = image.getWidth() / max;
            end = image.getHeight();
        } else {
            begin = image.getWidth();
            end = image.getHeight() / max;
        }
        if ((anchor & 8) >> 3 != 0) {
            x -= begin;
        }
        if ((anchor & 32) >> 5 != 0) {
            y -= end;
        }
        if (orientation == 0) {
            GameScreen.drawRegion(g, image, frame * begin, 0, begin, end, (mirror) ? 2 : 0, x, y, 20);
        } else {
            GameScreen.drawRegion(g, image, 0, frame * end, begin, end, (mirror) ? 2 : 0, x, y, 20);
        }
        g.setClip(0, 0, 240, 320);
    }
}
