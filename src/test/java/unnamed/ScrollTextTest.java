/*
 * Checks ScrollText on a 60x40 box with the platform default font. The text has a CR LF break and
 * then a 40-character run with no spaces, so the wrapping must split it by width alone. The cases
 * cover wrapping, scrolling down to the end and back, and painting the lines in view with the
 * scrollbar.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ScrollTextTest {
    private final ScrollText text = new ScrollText();
    private final Font font = Font.getDefaultFont();
    /**
     * JUnit builds a new instance for each test, so the run of 40 x is built from empty every
     * time.
     */
    private String paragraph = "";

    @Before
    public void init() throws Exception {
        Emulator.start();
        for (int i = 0; i < 40; ++i) {
            paragraph += "x";
        }
        text.init(0, 0, 60, 40, font, "ab\r\n" + paragraph, 0xFFFFFF, true, true);
    }

    @Test
    public void wrapsAtCrLfAndAtTheBoxWidth() {
        assertEquals("ab", text.lines[0]);
        assertTrue(text.lines.length > 2);
        String rest = "";
        for (int i = 1; i < text.lines.length; ++i) {
            // Every wrapped line fits textWidth, and joined they give back the run, so no
            // character is lost or added at a break.
            assertTrue(font.stringWidth(text.lines[i]) <= text.textWidth);
            rest += text.lines[i];
        }
        assertEquals(paragraph, rest);
    }

    @Test
    public void aBareCarriageReturnKeepsTheNextCharacter() {
        // Replaces the text from init; a lone CR must still break the line without eating the c.
        text.init(0, 0, 60, 40, font, "ab\rcd", 0xFFFFFF, true, true);
        assertEquals(2, text.lines.length);
        assertEquals("ab", text.lines[0]);
        assertEquals("cd", text.lines[1]);
    }

    @Test
    public void scrollsWithinTheContent() {
        final int top = text.textY;
        // Fifty steps go past the end; scrollPos is then held within one scrollStep beyond
        // contentHeight.
        for (int i = 0; i < 50; ++i) {
            text.scroll(Canvas.DOWN);
        }
        assertTrue(text.scrollPos >= text.contentHeight && text.scrollPos < text.contentHeight + text.scrollStep);
        // scrollPos starts at height and textY moves up by what it gained: one step down gives
        // textY = top - scrollStep.
        assertEquals(top - (text.scrollPos - text.height), text.textY);
        for (int i = 0; i < 50; ++i) {
            text.scroll(Canvas.UP);
        }
        assertEquals(text.height, text.scrollPos);
        assertEquals(top, text.textY);
    }

    @Test
    public void paintsTheVisibleLinesAndTheScrollbar() {
        final Image screen = Image.createImage(60, 80);
        final Graphics g = screen.getGraphics();
        g.setColor(0);
        g.fillRect(0, 0, 60, 80);
        text.paint(g);
        // Columns from 55 on hold the scrollbar; its top pixel and the bottom-right pixel of the
        // 40-high box have fixed colours.
        assertEquals(0xFF000000 | 16743936, Emulator.pixel(screen, 56, 0));
        assertEquals(0xFF000000 | 7838141, Emulator.pixel(screen, 59, 39));
        // White text shows inside the box's 40 rows and none below it, though the lines go on
        // further.
        assertTrue(hasWhite(screen, 0, 40));
        assertTrue(!hasWhite(screen, 40, 80));
    }

    /**
     * Scans only x 0 to 54, left of the scrollbar columns.
     */
    private static boolean hasWhite(Image screen, int fromY, int toY) {
        for (int y = fromY; y < toY; ++y) {
            for (int x = 0; x < 55; ++x) {
                if (Emulator.pixel(screen, x, y) == 0xFFFFFFFF) {
                    return true;
                }
            }
        }
        return false;
    }
}
