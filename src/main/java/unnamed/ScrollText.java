/*
 * Lays out text in a clipped box of fixed size and scrolls it one line at a time. init wraps the
 * text to the box width, takes the line height from the font and sizes the scrollbar thumb. scroll
 * moves the drawing origin textY and the window position scrollPos together. paint draws only the
 * lines in view, plus an optional bar on the right edge. init must run before scroll or paint, and
 * paint draws nothing unless scrollable is set.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ScrollText {
	public int x;
	public int y;

    public int width;

    private int charWidth;
    public int lineCount;
    public int contentHeight;
    /**
     * Bottom of the visible window in content pixels; it starts at height and grows as the text
     * scrolls down.
     */
    public int scrollPos;
    private int textColor;
    private Font font;
    private int lineHeight;
    public int scrollStep;
    public int thumbSize;
    public int height;

    public int textWidth;
    public int textX;
    public int textY;
    public String[] lines = null;
    public boolean scrollable;
    public boolean showScrollbar;

    public final void clearLines() {
        try {
            if ( lines != null ) {
                for ( int i = 0 ; i < lines.length ; ++i ) {
                    lines[ i ] = null;
                }
                lines = null;
            }
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
        finally {
            System.gc();
        }
    }

    public final int init(int x, int y, int w, int h, Font font, String text, int color, boolean scrollable, boolean showScrollbar) {
        clearLines();
        this.x = x;
        this.y = y;
        width = w;
        height = h;
        this.font = font;
        textColor = color;
        textY = y + 2 + 2;
        this.scrollable = scrollable;
        this.showScrollbar = showScrollbar;
        // The width of this one character is the unit the usable width is rounded down to.
        charWidth = font.charWidth('\u5a9b');
        lineHeight = font.getHeight() + 2;
        scrollStep = lineHeight;
        if (showScrollbar) {
            // With the scrollbar, 4 pixels for the bar and a 1-pixel gap are taken off, the rest
            // is rounded down to whole character widths and half the leftover becomes a left
            // margin; for example, w 100 and charWidth 12 give 95, textWidth 84 and textX x+5.
            textWidth = (w - 4 - 1) - (w - 4 - 1) % charWidth;
            textX = x + (((w - 4 - 1) % charWidth >> 1));
        } else {
            textWidth = w - w % charWidth;
            textX = x + (w % charWidth >> 1);
        }
        lineCount = 0;
        contentHeight = 0;
        lines = wrapText(text, -1);
        lineCount += lines.length;
        // One extra line is added as bottom padding; for example, 5 lines of 14 pixels give
        // contentHeight 84.
        contentHeight += lineHeight * lines.length + lineHeight;
        // The thumb scales the box height by the visible fraction; with h 60 and contentHeight 84
        // it is 3600/84 = 42.
        thumbSize = h * h / contentHeight;
        scrollPos = h;
        return contentHeight;
    }

    /**
     * A carriage return, or a CR LF pair, ends a line; otherwise a line breaks when the next
     * character would exceed textWidth. n stops after that many lines, -1 means no limit.
     */
    private String[] wrapText(String text, int n) {
        int length = text.length();
        StringBuffer sb = new StringBuffer();
        int lines = 0;
        Vector<String> lineVector = new Vector<String>();
        int pos = 0;
        while (pos < length) {
            final char c = text.charAt(pos);
            if (c == '\r') {
                lineVector.addElement(sb.toString());
                // Deleting up to the capacity empties the buffer, since StringBuffer.delete limits
                // the end to the current length.
                sb.delete(0, sb.capacity());
                ++lines;
                // A carriage return at this point ends the current line, and the extra step skips
                // the line feed of a CR LF pair.
                pos += text.startsWith("\n", pos + 1) ? 1 : 0;
            }
            else {
                sb.append(c);
                if (pos == length - 1) {
                	lineVector.addElement(sb.toString());
                    sb.delete(0, sb.capacity());
                    ++lines;
                } else if (text.charAt(pos + 1) != '\r') {
                    // The line breaks before the next character once adding its width would pass
                    // textWidth, so each line fits unless a single character is wider than that.
                    if (font.stringWidth(sb.toString()) + font.charWidth(text.charAt(pos + 1)) > textWidth) {
                    	lineVector.addElement(sb.toString());
                        sb.delete(0, sb.capacity());
                        ++lines;
                    }
                } else {
                	lineVector.addElement(sb.toString());
                    sb.delete(0, sb.capacity());
                    ++lines;
                    // A carriage return right after a character, with the line feed of a CR LF, is
                    // consumed here so it doesn't produce an extra empty line.
                    pos += text.startsWith("\n", pos + 2) ? 2 : 1;
                }
            }
            // This check runs after each character, so a positive n stops partway through the
            // text; -1 never matches because lines only grows from 0.
            if (lines == n) {
                break;
            }
            ++pos;
        }
        final String[] array = new String[lines];
        for (int i = 0; i < lines; ++i) {
            array[i] = lineVector.elementAt(i);
        }
        lineVector.removeAllElements();
        sb.delete(0, sb.length());
        System.gc();
        return array;
    }

    private int firstVisibleLine() {
        return -(textY - y - 4) / lineHeight;
    }

    private int visibleLineCount() {
        // Counts only whole lines that fit in the box height.
        return height / lineHeight;
    }

    // The game action UP scrolls up, DOWN scrolls down.
    public final void scroll(int gameAction) {
        switch (gameAction) {
            case Canvas.UP: {
                // Up stops once the window bottom is back at the box height, which is the top of
                // the text.
                if (scrollPos > height) {
                    scrollPos -= scrollStep;
                    textY += scrollStep;
                }
                break;
            }
            case Canvas.DOWN: {
                if (scrollPos < contentHeight) {
                    scrollPos += scrollStep;
                    textY -= scrollStep;
                }
                break;
            }
        }
    }

    public final void paint(Graphics g) {
        g.setFont(font);
        g.setClip(x, y, width, height);
        if (scrollable) {
            if (showScrollbar) {
                g.setColor(0x7799bd);
                g.fillRect(x + width - 4, y, 4, height);
                g.setColor(0xff7e00);
                // Maps scrollPos into the box height as the thumb's bottom edge; at the start
                // scrollPos equals height, so the thumb ends at y + height*height/contentHeight.
                final int thumbBottom = y + scrollPos * height / contentHeight;
                g.fillRect(x + width - 4, thumbBottom - thumbSize, 4, thumbSize);
            }
            g.setColor(textColor);
            final int first = firstVisibleLine();
            final int end = first + visibleLineCount();
            int i = first;
            while (i < end && i < lines.length) {
                // Line i is drawn i lines below textY, and lines above the box are skipped by
                // starting from first.
                g.drawString(lines[i], textX, textY + lineHeight * i, Graphics.TOP | Graphics.LEFT);
                ++i;
            }
        }
    }
}
