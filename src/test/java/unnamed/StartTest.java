/*
 * Checks start-up as the emulator runs it: the banner prints once, the display comes to show the
 * game screen, and the frame counter stops under pauseApp and moves again under startApp.
 */
package unnamed;

import game.Main;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest {
    @Test
    public void startsOnceShowsTheScreenAndPausesTheFrameLoop() throws Exception {
        Emulator.start();
        final String printed = Emulator.printed();
        final int banner = printed.indexOf("Examplesoft V2.0.4IMG");
        assertTrue(banner >= 0);
        // First and last index agree, so the banner appears once although each test class calls
        // Emulator.start.
        assertEquals(banner, printed.lastIndexOf("Examplesoft V2.0.4IMG"));
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return Main.display.getCurrent() == GameScreen.getInstance();
            }
        }, 2000);
        final Main main = (Main) MIDletBridge.getCurrentMIDlet();
        assertTrue(framesAdvance());
        main.pauseApp();
        // stop only clears the thread, and the loop checks it once a frame, so a frame already
        // underway may still count before this wait ends.
        Thread.sleep(200);
        assertEquals(false, framesAdvance());
        main.startApp();
        assertTrue(framesAdvance());
    }

    /**
     * 300 ms spans six 50 ms frame periods, so a running loop surely counts at least one.
     */
    private static boolean framesAdvance() throws InterruptedException {
        final int from = GameScreen.frameCounter;
        Thread.sleep(300);
        return GameScreen.frameCounter > from;
    }
}
