package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The full-screen canvas of the game. It holds the current state, which the GameCanvas frame loop
 * updates and repaints each frame. State 0 is the intro (AnimationScene); the screens of the other
 * states are not part of this code, so they show plain black.
 */
public final class GameScreen extends Canvas {
    public static GameCanvas gameCanvas;
    public static int frameCounter;
    private static GameScreen instance;
    // Set by a key press, seen by isKeyPressed until the end of the next frame.
    private static boolean keyPressed;
    int state;
    private AnimationScene scene;

    public GameScreen(MIDlet midlet) {
        setFullScreenMode(true);
        instance = this;
        new Bootstrap(0);
        changeState(0, 0, null);
    }

    public static GameScreen getInstance() {
        return instance;
    }

    /**
     * Entering state 0 loads the intro. sub and data are meant for the screens of other states.
     */
    public final synchronized void changeState(int state, int sub, Object data) {
        this.state = state;
        // Cleared first, so a scene from earlier is never kept in another state.
        scene = null;
        if (state == 0) {
            scene = new AnimationScene();
            scene.load();
        }
    }

    final synchronized void update() {
        if (state == 0) {
            // The scene is never null here: state and scene are set together under the same lock.
            scene.update();
        }
        // Cleared after the update, so a press counts for one update only.
        keyPressed = false;
    }

    protected final synchronized void paint(Graphics g) {
        // Every state gets a black fill. States other than 0 show nothing more.
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (state == 0) {
            scene.render(g);
        }
    }

    protected final synchronized void keyPressed(int keyCode) {
        keyPressed = true;
    }

    public static boolean isKeyPressed() {
        return keyPressed;
    }

    // Public: the MIDlet calls them from startApp and pauseApp. The platform calls them too, and may
    // do so once the screen is shown, before Main has attached the frame loop.
    public final void showNotify() {
        if (gameCanvas != null) {
            gameCanvas.start();
        }
    }

    public final void hideNotify() {
        if (gameCanvas != null) {
            gameCanvas.stop();
        }
    }

    /**
     * A pack is a run of entries, each a u16 length and that many bytes. Skips the first n entries
     * and returns the stream at entry n's length.
     */
    public static DataInputStream openStream(String name, int n) throws IOException {
        // A missing resource gives null here, and the stream then fails on its first read rather
        // than now.
        final DataInputStream stream = new DataInputStream(GameScreen.class.getResourceAsStream(name));
        for (int i = 0; i < n; ++i) {
            // For example, with n 2 and entries of 3 and 5 bytes, this reads two lengths and skips
            // 8 bytes. It returns at byte 12.
            stream.skipBytes(stream.readUnsignedShort());
        }
        return stream;
    }

    public static void logError(String message) {
        System.out.println(message);
    }

    public static void fillAlphaRect(Graphics g, int x, int y, int w, int h, int argb) {
        // One row-major block of w * h copies with scan length w. A w or h of 0 draws nothing.
        final int[] rgb = new int[w * h];
        for (int i = 0; i < rgb.length; ++i) {
            rgb[i] = argb;
        }
        // processAlpha is true, so the top byte of argb blends with what is below.
        g.drawRGB(rgb, 0, w, x, y, w, h, true);
    }

    // transform is a Sprite transform, e.g. 2 is TRANS_MIRROR.
    public static void drawRegion(Graphics g, Image image, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
        g.drawRegion(image, sx, sy, w, h, transform, x, y, anchor);
    }
}
