package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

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
        if (GameScreen.getInstance() != null) {
            return;
        }
        final PrintStream console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
                synchronized (printed) {
                    printed.write(b);
                }
                console.write(b);
            }
        }, true));
        Headless.main(new String[] {"--appclassloader", "system", "--device", "org/microemu/device/resizable/device.xml",
                "--resizableDevice", "240", "320", "game.Main"});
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

    static void waitFor(Condition condition, long millis) throws InterruptedException {
        final long end = System.currentTimeMillis() + millis;
        while (!condition.holds()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
