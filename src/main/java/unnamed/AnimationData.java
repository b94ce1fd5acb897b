package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Frames and animations of one animation entry. A frame is a list of pieces (image index into
 * imageIds, source rectangle, offset from the anchor point, Sprite transform) and two boxes; an
 * animation is a list of steps (frame, ticks). The layout is given in the README.
 */
public final class AnimationData {
    // Entries of /ai.bin, empty until loaded.
    public int[] imageIds = new int[0];
    // Per frame: x1, y1, x2, y2 of the box, then of the alt box. null until loaded.
    private short[][] boxes;
    // Per frame: eight values a piece: image, sx, sy, w, h, dx, dy, transform.
    private short[][] pieces;
    // Per animation: two values a step: frame, ticks.
    private short[][] steps;

    /**
     * Keeps nothing of the data unless all of it is read.
     */
    public final void load(DataInputStream in) throws IOException {
        final int[] ids = new int[in.readUnsignedShort()];
        for (int i = 0; i < ids.length; ++i) {
            ids[i] = in.readUnsignedShort();
        }
        final short[][] frameBoxes = new short[in.readUnsignedShort()][];
        final short[][] framePieces = new short[frameBoxes.length][];
        for (int i = 0; i < frameBoxes.length; ++i) {
            frameBoxes[i] = readShorts(in, 8);
            // The piece count follows the eight box values, and each piece takes eight shorts.
            framePieces[i] = readShorts(in, in.readUnsignedShort() * 8);
        }
        final short[][] animSteps = new short[in.readUnsignedShort()][];
        for (int i = 0; i < animSteps.length; ++i) {
            // Each step takes two shorts, so a count of 2 reads 4 values.
            animSteps[i] = readShorts(in, in.readUnsignedShort() * 2);
        }
        // The fields are set only here, after the last read, so an IOException partway through
        // leaves the earlier data in place.
        boxes = frameBoxes;
        pieces = framePieces;
        steps = animSteps;
        imageIds = ids;
    }

    private static short[] readShorts(DataInputStream in, int n) throws IOException {
        final short[] values = new short[n];
        for (int i = 0; i < n; ++i) {
            values[i] = in.readShort();
        }
        return values;
    }

    public final int getFrame(int anim, int step) {
        // Before load, every step shows frame 0.
        return steps == null ? 0 : steps[anim][step * 2];
    }

    /**
     * frameIndices is {frame, animation, step, tick}. Returns true on the tick the last step ends;
     * with loop it goes back to step 0, without it stays on the last step and keeps returning true.
     */
    public final boolean advance(int[] frameIndices, boolean loop) {
        // Before load, every call reports the end of the animation.
        if (steps == null) {
            return true;
        }
        final short[] animSteps = steps[frameIndices[1]];
        // The tick is counted before the compare, so a step of 2 ticks returns false on the first
        // call and moves on at the second.
        if (++frameIndices[3] < animSteps[frameIndices[2] * 2 + 1]) {
            return false;
        }
        final boolean last = frameIndices[2] * 2 + 2 >= animSteps.length;
        // Without loop on the last step nothing is reset, so the tick keeps climbing and every
        // later call returns true.
        if (loop || !last) {
            frameIndices[2] = last ? 0 : frameIndices[2] + 1;
            frameIndices[3] = 0;
            // Slot 0 caches the new step's frame, so readers need not look it up.
            frameIndices[0] = animSteps[frameIndices[2] * 2];
        }
        return last;
    }

    /**
     * noRotation draws the pieces without their transforms; mirror flips the frame about x.
     */
    public final void drawFrame(Graphics g, Image[] images, int x, int y, int frame, boolean noRotation, boolean mirror) {
        if (pieces == null) {
            return;
        }
        final short[] p = pieces[frame];
        for (int i = 0; i < p.length; i += 8) {
            int transform = noRotation ? 0 : p[i + 7];
            int dx = p[i + 5];
            if (mirror) {
                // Transforms from 4 on swap width and height.
                dx = -dx - (transform < 4 ? p[i + 3] : p[i + 4]);
                // This pairs each transform with its horizontally mirrored counterpart.
                transform ^= transform < 4 ? 2 : 1;
            }
            // An image that failed to load is left out.
            if (images[p[i]] != null) {
                GameScreen.drawRegion(g, images[p[i]], p[i + 1], p[i + 2], p[i + 3], p[i + 4], transform, x + dx, y + p[i + 6], Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    public final int getBoundsCoord(int frame, int i, boolean rotate) {
        return boxCoord(frame, i, rotate);
    }

    public final int getAltBoundsCoord(int frame, int i, boolean rotate) {
        // The alt box is values 4 to 7 of the frame's box row.
        return boxCoord(frame, i + 4, rotate);
    }

    // rotate gives the box mirrored: x1, x2 become -x2, -x1.
    private int boxCoord(int frame, int i, boolean rotate) {
        // Odd indices are y values and are never changed.
        if (rotate && (i & 1) == 0) {
            // i ^ 2 swaps x1 and x2, for example 0 with 2 and 4 with 6. A box from -3 to 5 becomes
            // -5 to 3.
            return -boxes[frame][i ^ 2];
        }
        return boxes[frame][i];
    }
}
