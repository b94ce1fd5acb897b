/*
 * Drives one sprite through the frame sequences held by an AnimationData, drawing it from a shared
 * image array and reporting collision boxes. frameIndices holds its state: index 1 is the
 * animation, index 2 the position passed to getFrame, index 0 the frame to draw and index 3 a
 * value reset along with them, all moved on by AnimationData.advance. setAnimation resets this
 * state and skips the next update, so the first frame stays up for a full tick. The two bounds
 * methods each reuse one array, so the next call overwrites values a caller still holds.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SpriteAnimator {
    public AnimationData animData;
    public Image[] frames;
    public boolean paused;
    public int offsetX;
    public int offsetY;
    public int baseX;
    private int[] frameIndices;
    /**
     * -1 means draw frameIndices[0]; any other value is drawn instead.
     */
    private int currentFrame;
    private boolean hidden;
    public boolean loop;
    public boolean finished;
    private short[] boundsA;
    private short[] boundsB;
    /**
     * Set by setAnimation so that the next update call only clears it and leaves the frame
     * unchanged.
     */
    private boolean pendingUpdate;

    public SpriteAnimator() {
        currentFrame = -1;
        frameIndices = new int[4];
        loop = true;
        boundsA = new short[4];
        boundsB = new short[4];
    }

    public SpriteAnimator(AnimationData animData, Image[] frames) {
        currentFrame = -1;
        frameIndices = new int[4];
        loop = true;
        boundsA = new short[4];
        boundsB = new short[4];
        this.animData = animData;
        this.frames = frames;
    }

    
    public final void setAnimation(int anim, boolean force, boolean loop) {
        // Unless force is set, requesting the animation that is already playing keeps its
        // progress.
        if (force || anim != this.frameIndices[1]) {
            this.frameIndices[1] = anim;
            this.frameIndices[3] = this.frameIndices[2] = 0;
            this.frameIndices[0] = this.animData.getFrame(this.frameIndices[1], this.frameIndices[2]);
            this.finished = false;
            this.currentFrame = -1;
            this.loop = loop;
            this.pendingUpdate = true;
        }
    }

    public void update() {
        if (pendingUpdate) {
            pendingUpdate = false;
            return;
        }
        // finished takes whatever advance returns for this step, together with the loop flag.
        finished = animData.advance(frameIndices, loop);
    }

    public final void draw(Graphics g, int x, int y, boolean noRotation, boolean mirror) {
        if (!hidden) {
        	drawFrame(g, x, y, currentFrame != -1 ? currentFrame : frameIndices[0], noRotation, mirror);
        }
    }

    public final void drawFrame(Graphics g, int x, int y, int frameIndex, boolean noRotation, boolean mirror) {
        if (!hidden) {
            animData.drawFrame(g, frames, x, y, frameIndex, noRotation, mirror);
        }
    }

    public final void release() {
        frames = null;
    }

    
    public final int getCurrentAnimation() {
        return frameIndices[1];
    }

    /**
     * Adds offsetX and offsetY to the current frame's box and truncates each value to short.
     */
    public final short[] getBounds(boolean rotate) {
        final int anim = frameIndices[0];
        boundsA[0] = (short)(offsetX + animData.getBoundsCoord(anim, 0, rotate));
        boundsA[1] = (short)(offsetY + animData.getBoundsCoord(anim, 1, rotate));
        boundsA[2] = (short)(offsetX + animData.getBoundsCoord(anim, 2, rotate));
        boundsA[3] = (short)(offsetY + animData.getBoundsCoord(anim, 3, rotate));
        return boundsA;
    }

    public final short[] getAltBounds(boolean rotate) {
        final int anim = frameIndices[0];
        boundsB[0] = (short)(offsetX + animData.getAltBoundsCoord(anim, 0, rotate));
        boundsB[1] = (short)(offsetY + animData.getAltBoundsCoord(anim, 1, rotate));
        boundsB[2] = (short)(offsetX + animData.getAltBoundsCoord(anim, 2, rotate));
        boundsB[3] = (short)(offsetY + animData.getAltBoundsCoord(anim, 3, rotate));
        return boundsB;
    }

    /**
     * Boxes are given as left, top, right and bottom corners; a box whose two corners coincide
     * counts as empty, and a paused or hidden sprite never overlaps. The comparisons are strict,
     * so touching edges do not count: a (0,0,10,10) and b (10,0,20,10) give false because 10 < 10
     * fails.
     */
    public final boolean overlaps(int ax, int ay, int aw, int ah, int bx, int by, int bw, int bh) {
        if (paused || hidden) {
            return false;
        }
        if ((ax == aw && ay == ah) || (bx == bw && by == bh)) {
            return false;
        }
        if (bx < aw && by < ah && bw > ax && bh > ay) {
            return true;
        }
        return false;
    }

    public static boolean intersects(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        // Takes a position plus a size and counts touching edges; for example, (0,0,10,10) and
        // (10,0,5,5) intersect because 10 <= 0+10.
        if (y2 + h2 >= y1 && y2 <= y1 + h1 && x2 + w2 >= x1 && x2 <= x1 + w1) {
            return true;
        }
        return false;
    }
    

    public final void reset() {
        // Leaves finished, loop and currentFrame unchanged, and clears pendingUpdate so the next
        // update advances at once.
        frameIndices[0] = 0;
        frameIndices[1] = 0;
        frameIndices[2] = 0;
        frameIndices[3] = 0;
        pendingUpdate = false;
    }
}
