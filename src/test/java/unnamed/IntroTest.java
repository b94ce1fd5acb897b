/*
 * Checks the intro, state 0, from outside the screen. Each test restarts state 0 on the one
 * emulated screen shared by all tests, then polls until the state becomes 4 and counts the frames
 * that took. The three cases are a full play, a key press that cuts it short, and a pack cut short
 * at its end.
 */
package unnamed;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class IntroTest {
    @Before
    public void startIntro() throws Exception {
        Emulator.start();
        // The emulator and its screen outlive a single test, so re-entering state 0 is what
        // restarts the intro for each one.
        GameScreen.getInstance().changeState(0, 0, null);
    }

    /**
     * Returns the frames counted from this call until state 4 is seen, and fails after ten
     * seconds; the poll runs every 10 ms, so the count can include a frame after the change.
     */
    private int playToState4() throws InterruptedException {
        final int from = GameScreen.frameCounter;
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return GameScreen.getInstance().state == 4;
            }
        }, 10000);
        return GameScreen.frameCounter - from;
    }

    @Test
    public void playsThroughEveryStageToState4() throws Exception {
        // Stages count every second frame; the last one the scene draws is 37.
        assertTrue(playToState4() >= 2 * 37);
    }

    @Test
    public void aKeyEndsItEarly() throws Exception {
        // Lets a few 50 ms frames pass, so the key lands while the intro runs; the assert then
        // confirms it has not ended by itself.
        Thread.sleep(200);
        assertEquals(0, GameScreen.getInstance().state);
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(Canvas.KEY_NUM5);
        assertTrue(playToState4() < 10);
    }

    @Test
    public void aBrokenEntryIsLoggedAndEndsTheIntro() throws Exception {
        // The pack is rewritten in place, which needs the test resources to be plain files on
        // disk.
        final File pack = new File(GameScreen.class.getResource("/a.bin").toURI());
        final byte[] shipped = Files.readAllBytes(pack.toPath());
        final int mark = Emulator.printed().length();
        try {
            // Three bytes short, reading the end of the pack runs out of data; finally puts the
            // shipped bytes back before any assert can fail.
            Files.write(pack.toPath(), Arrays.copyOf(shipped, shipped.length - 3));
            GameScreen.getInstance().changeState(0, 0, null);
        }
        finally {
            Files.write(pack.toPath(), shipped);
        }
        // mark limits the search to output printed since the rewrite.
        assertTrue(Emulator.printed().substring(mark).contains("   error animation" + System.lineSeparator()));
        playToState4();
        // The frame loop must still count frames after the failed load, not stop with it.
        final int frame = GameScreen.frameCounter;
        Thread.sleep(200);
        assertTrue(GameScreen.frameCounter > frame);
    }
}
