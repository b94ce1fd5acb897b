/*
 * Checks SpriteAnimator and AnimationData on a small entry built by hand: the values are written
 * as 16-bit shorts and read back with AnimationData.load. The cases cover playing once and drawing
 * plain and mirrored, advance with and without loop, boxes moved by the sprite's offsets and
 * mirrored, and the overlap tests.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SpriteAnimatorTest {
    private final AnimationData data = new AnimationData();
    private SpriteAnimator sprite;

    // One image. Frames 0 and 1: box (-3, 1, 5, 9), alt box (0, 0, 2, 2) and the 4x2 image at
    // (0, 0), then at (10, 0). Animation 0: frame 0 for two ticks, frame 1 for one.
    @Before
    public void load() throws Exception {
        Emulator.start();
        // Read order: image count 1 and id 0; frame count 2; per frame 8 box shorts, piece count 1
        // and 8 piece shorts; then animation count 1, step count 2 and the pairs (0, 2), (1, 1).
        final int[] values = {1, 0, 2,
            -3, 1, 5, 9, 0, 0, 2, 2, 1, 0, 0, 0, 4, 2, 0, 0, 0,
            -3, 1, 5, 9, 0, 0, 2, 2, 1, 0, 0, 0, 4, 2, 10, 0, 0,
            1, 2, 0, 2, 1, 1};
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(bytes);
        for (int i = 0; i < values.length; ++i) {
            out.writeShort(values[i]);
        }
        data.load(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        sprite = new SpriteAnimator(data, new Image[] {Emulator.codedImage(4, 2)});
    }

    @Test
    public void playsOnceAndDrawsItsFrameMirrored() {
        // The steps last 2 + 1 = 3 ticks, and finished stays false through all three updates; only
        // the fourth sets it.
        sprite.setAnimation(0, true, false);
        for (int i = 0; i < 3; ++i) {
            sprite.update();
            assertFalse(sprite.finished);
        }
        sprite.update();
        assertTrue(sprite.finished);
        final Image screen = Image.createImage(40, 10);
        final Graphics g = screen.getGraphics();
        // Play ended on frame 1, whose piece sits at dx 10, so the 4x2 image covers x 30 to 33
        // from (20 + 10, 3).
        sprite.draw(g, 20, 3, false, false);
        assertEquals(Emulator.coded(0, 0), Emulator.pixel(screen, 30, 3));
        assertEquals(Emulator.coded(3, 1), Emulator.pixel(screen, 33, 4));
        // As in AnimationData.drawFrame: mirrored, dx = -10 - 4 = -14 gives x 6, and transform 0 ^
        // 2 mirrors, so source column 3 lands at x 6 and column 0 at x 9.
        sprite.draw(g, 20, 3, false, true);
        assertEquals(Emulator.coded(3, 0), Emulator.pixel(screen, 6, 3));
        assertEquals(Emulator.coded(0, 1), Emulator.pixel(screen, 9, 4));
    }

    @Test
    public void advanceWrapsWithLoopAndHoldsWithout() {
        // Indices are {frame, animation, step, tick}, all 0. Call one: tick 1 < 2, false. Call
        // two: tick 2 ends step 0, moving to step 1, frame 1, still false. Call three: tick 1 ends
        // the last step, true, and loop wraps all four to 0.
        final int[] looped = new int[4];
        assertFalse(data.advance(looped, true));
        assertFalse(data.advance(looped, true));
        assertEquals(1, looped[0]);
        assertTrue(data.advance(looped, true));
        assertArrayEquals(new int[4], looped);
        final int[] once = new int[4];
        // Without loop, the third call ends the last step and returns true; the fourth stays on
        // step 1, frame 1 and returns true again.
        data.advance(once, false);
        data.advance(once, false);
        assertTrue(data.advance(once, false));
        assertTrue(data.advance(once, false));
        assertEquals(1, once[0]);
    }

    @Test
    public void boundsAddTheOffsetsAndMirror() {
        sprite.offsetX = 100;
        sprite.offsetY = 50;
        // Box (-3, 1, 5, 9) plus offset (100, 50) is (97, 51, 105, 59). Mirrored, x1 and x2 become
        // -5 and 3, so 95 and 103; the alt box (0, 0, 2, 2) mirrored gives x -2 and 0, so 98 and
        // 100.
        assertArrayEquals(new short[] {97, 51, 105, 59}, sprite.getBounds(false));
        assertArrayEquals(new short[] {95, 51, 103, 59}, sprite.getBounds(true));
        assertArrayEquals(new short[] {98, 50, 100, 52}, sprite.getAltBounds(true));
    }

    @Test
    public void overlapsAndIntersects() {
        // With these values, overlaps rejects two boxes that only meet at an edge and a box of
        // zero size, and a paused sprite overlaps nothing.
        assertTrue(sprite.overlaps(0, 0, 10, 10, 9, 9, 20, 20));
        assertFalse(sprite.overlaps(0, 0, 10, 10, 10, 0, 20, 10));
        assertFalse(sprite.overlaps(0, 0, 10, 10, 5, 5, 5, 5));
        sprite.paused = true;
        assertFalse(sprite.overlaps(0, 0, 10, 10, 9, 9, 20, 20));
        // intersects counts a box at 10 as meeting one at 0 with size 10, but not a box at 11.
        assertTrue(SpriteAnimator.intersects(0, 0, 10, 10, 10, 10, 5, 5));
        assertFalse(SpriteAnimator.intersects(0, 0, 10, 10, 11, 0, 5, 5));
    }
}
