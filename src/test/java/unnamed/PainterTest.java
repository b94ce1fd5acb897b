/*
 * Checks Painter's drawing helpers on a 40x20 off-screen image cleared to black. The source images
 * are coded, so each drawn pixel tells which source pixel it came from, and black shows a pixel
 * left untouched. The cases cover anchors for image numbers, choosing and mirroring one frame of a
 * strip, and an outline drawn around text.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PainterTest {
    private Image screen;
    private Graphics g;

    @Before
    public void clear() throws Exception {
        Emulator.start();
        screen = Image.createImage(40, 20);
        g = screen.getGraphics();
        g.setColor(0);
        g.fillRect(0, 0, 40, 20);
    }

    // Each digit glyph of the strip is 2x2: digit d starts at x = 2d of the strip.
    private void assertNumber307At(int x, int y) {
        // Black at x - 1 and at x + 6 bounds "307" to three glyphs of 2 columns each; 3 starts at
        // strip x 6, 0 at x 0, and 7's right column is strip x 15 on row 1.
        assertEquals(0xFF000000, Emulator.pixel(screen, x - 1, y));
        assertEquals(Emulator.coded(6, 0), Emulator.pixel(screen, x, y));
        assertEquals(Emulator.coded(0, 0), Emulator.pixel(screen, x + 2, y));
        assertEquals(Emulator.coded(15, 1), Emulator.pixel(screen, x + 5, y + 1));
        assertEquals(0xFF000000, Emulator.pixel(screen, x + 6, y));
    }

    @Test
    public void numbersAreDrawnWhereTheirAnchorSays() {
        final Image digits = Emulator.codedImage(20, 2);
        // TOP|LEFT puts the number's top-left corner at (20, 1).
        Painter.drawImageNumber(g, 20, 1, Graphics.TOP | Graphics.LEFT, digits, "307");
        assertNumber307At(20, 1);
        // The number is 6 wide and 2 high, so BOTTOM|RIGHT at (20, 6) puts its top-left at (20 -
        // 6, 6 - 2) = (14, 4).
        Painter.drawImageNumber(g, 20, 6, Graphics.BOTTOM | Graphics.RIGHT, digits, "307");
        assertNumber307At(14, 4);
        // HCENTER at x 20 gives 20 - 6 / 2 = 17; with TOP the top stays at 8.
        Painter.drawImageNumber(g, 20, 8, Graphics.TOP | Graphics.HCENTER, digits, "307");
        assertNumber307At(17, 8);
    }

    @Test
    public void framesOfAStripAcrossAndDownAreMirrored() {
        final Image strip = Emulator.codedImage(6, 6);
        // Frame 1 of 3 across a 6-wide strip is source columns 2 and 3, all 6 rows; mirrored,
        // column 3 lands at x 10, column 2 at x 11, and x 12 stays black.
        Painter.drawImageFrame(g, 10, 0, Graphics.TOP | Graphics.LEFT, strip, 1, 3, 0, true);
        assertEquals(Emulator.coded(3, 0), Emulator.pixel(screen, 10, 0));
        assertEquals(Emulator.coded(2, 5), Emulator.pixel(screen, 11, 5));
        assertEquals(0xFF000000, Emulator.pixel(screen, 12, 0));
        // Frame 2 of 3 down is source rows 4 and 5 at full width; mirrored, source (5, 4) lands at
        // (20, 0), (0, 5) at (25, 1), and row 2 stays black.
        Painter.drawImageFrame(g, 20, 0, Graphics.TOP | Graphics.LEFT, strip, 2, 3, 1, true);
        assertEquals(Emulator.coded(5, 4), Emulator.pixel(screen, 20, 0));
        assertEquals(Emulator.coded(0, 5), Emulator.pixel(screen, 25, 1));
        assertEquals(0xFF000000, Emulator.pixel(screen, 20, 2));
    }

    @Test
    public void anOutlinedStringHasTheOutlineAroundTheText() {
        Painter.drawOutlinedString(g, "I", 10, 2, Graphics.TOP | Graphics.LEFT, 0xFF0000, 0xFFFFFF);
        // Counts rows where, scanning from the left, a red run is followed by white, so red must
        // lie left of the text; every row with any ink must begin with red.
        int rows = 0;
        for (int y = 0; y < 20; ++y) {
            int x = 0;
            while (x < 40 && Emulator.pixel(screen, x, y) == 0xFF000000) {
                ++x;
            }
            if (x < 40) {
                assertEquals(0xFFFF0000, Emulator.pixel(screen, x, y));
                while (Emulator.pixel(screen, x, y) == 0xFFFF0000) {
                    ++x;
                }
                rows += Emulator.pixel(screen, x, y) == 0xFFFFFFFF ? 1 : 0;
            }
        }
        assertTrue(rows > 0);
    }
}
