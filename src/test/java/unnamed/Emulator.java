package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/**
 * Runs game.Main once per test JVM in MicroEmulator's headless host, in-process, and keeps all that
 * is printed from then on.
 */
final class Emulator {
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    interface Condition {
        boolean holds();
    }

    static synchronized void start() throws InterruptedException {
        // The MIDlet starts once per JVM. Later calls return as soon as the screen exists.
        if (GameScreen.getInstance() != null) {
            return;
        }
        final PrintStream console = System.out;
        // Output is teed: every byte is kept in printed and still goes to the console. The lock is
        // needed because the game thread and the test thread both print.
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
                synchronized (printed) {
                    printed.write(b);
                }
                console.write(b);
            }
        }, true));
        // The system class loader makes the GameScreen statics read by the tests the game's own.
        Headless.main(new String[] {"--appclassloader", "system", "--device", "org/microemu/device/resizable/device.xml",
                "--resizableDevice", "240", "320", "game.Main"});
        // Returns only once the frame loop has run a frame.
        waitFor(new Condition() {
            public boolean holds() {
                return GameScreen.frameCounter > 0;
            }
        }, 10000);
    }

    static String printed() {
        synchronized (printed) {
            return printed.toString();
        }
    }

    /**
     * An image whose pixel at (x, y) is 0xFF0X0Y00 with X = x + 1 and Y = y + 1, so a pixel drawn
     * from it tells where it came from.
     */
    static Image codedImage(int w, int h) {
        final int[] rgb = new int[w * h];
        for (int i = 0; i < rgb.length; ++i) {
            rgb[i] = coded(i % w, i / w);
        }
        // processAlpha false: every pixel is opaque.
        return Image.createRGBImage(rgb, w, h, false);
    }

    static int coded(int x, int y) {
        // For example, coded(6, 0) is 0xFF070100, so a black pixel, 0xFF000000, never looks drawn.
        return 0xFF000000 | (x + 1) << 16 | (y + 1) << 8;
    }

    static int pixel(Image image, int x, int y) {
        final int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }

    static void waitFor(Condition condition, long millis) throws InterruptedException {
        final long end = System.currentTimeMillis() + millis;
        while (!condition.holds()) {
            // A condition that never holds fails the test instead of hanging. It is polled every
            // 10 ms.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
