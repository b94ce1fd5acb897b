/*
 * Plays a full-screen animation and then hands control to another game state. load reads the
 * animation data from entry 87 of /a.bin and each of its images from /ai.bin by id, then builds a
 * SpriteAnimator looping animation 0. update advances the sprite and a stage counter every second
 * frame. render draws the sprite centred, adds timed flashes over the middle band and covers the
 * areas above and below that band in black. The scene ends when the sprite reports finished or a
 * key is pressed.
 */
package unnamed;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimationScene {
    private SpriteAnimator sprite;
    private int stage;

    public final void load() {
    	stage = 0;
        final AnimationData animData = new AnimationData();
        try {
            final DataInputStream stream = GameScreen.openStream("/a.bin", 87);
            // The leading unsigned short is read and skipped before the animation data itself is
            // parsed.
            stream.readUnsignedShort();
            animData.load(stream);
        }
        catch (Exception ex) {
            GameScreen.logError("   error animation");
        }
        System.gc();
        final Image[] images = new Image[animData.imageIds.length];
        for (int idx = 0; idx < animData.imageIds.length; ++idx) {
            final int imageId = animData.imageIds[idx];
            try {
                final DataInputStream imageStream = GameScreen.openStream("/ai.bin", imageId);
                // Each image entry is a length-prefixed block of encoded image bytes; if one fails
                // to load, its slot stays null.
                final byte[] imageBytes = new byte[imageStream.readUnsignedShort()];
                imageStream.readFully(imageBytes);
                images[idx] = Image.createImage(imageBytes, 0, imageBytes.length);
            }
            catch (Exception ex) {
                GameScreen.logError("   error animation image");
            }
        }
        sprite = new SpriteAnimator(animData, images);
        sprite.setAnimation(0, true, true);
    }

    public final void render(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, 240, 320);
        sprite.draw(g, 120, 160, false, false);
        // At certain stage counts the band from y 94 to 226 is filled white, black or translucent
        // black; stage changes only every other frame, so each flash lasts two frames.
        if (stage == 7) {
        	g.setColor(0xffffff);
        	g.fillRect(0, 94, 240, 132);
        }
        if (stage == 11) {
        	GameScreen.fillAlphaRect(g, 0, 94, 240, 132, 0x99000000);
        }
        if (stage == 12) {
        	g.setColor(0);
        	g.fillRect(0, 94, 240, 132);
        }
        if (stage == 21) {
        	GameScreen.fillAlphaRect(g, 0, 94, 240, 132, 0x99000000);
        }
        if (stage == 22) {
        	g.setColor(0);
        	g.fillRect(0, 94, 240, 132);
        }
        if (stage == 26) {
        	g.setColor(0xffffff);
        	g.fillRect(0, 94, 240, 132);
        }
        if (stage == 36) {
        	GameScreen.fillAlphaRect(g, 0, 94, 240, 132, 0x99000000);
        }
        if (stage == 37) {
        	g.setColor(0);
        	g.fillRect(0, 94, 240, 132);
        }
        // The black bars are drawn last so that neither the sprite nor the flashes show outside
        // the 132-pixel band.
        g.setColor(0);
        g.fillRect(0, 0, 240, 94);
        g.fillRect(0, 226, 240, 94);
    }

    public final void update() {
        // Both the sprite and the stage counter move only on even frames, which halves the
        // playback rate.
        if (GameScreen.frameCounter % 2 == 0) {
        	sprite.update();
        	++stage;
        }
        if ( sprite.finished || GameScreen.isKeyPressed() ) {
        	// The sprite is released and nulled here, so update and render must not run again
        	// until load is called.
        	release();
        	GameScreen.getInstance().changeState(4, 6, null);
        }
    }

    private void release() {
    	sprite.release();
    	sprite = null;
    }
}
