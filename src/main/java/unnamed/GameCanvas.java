package unnamed;

import javax.microedition.midlet.MIDlet;

/**
 * The frame loop attached to the game screen: start begins or resumes it, stop ends it. Each frame
 * counts GameScreen.frameCounter, updates the screen's state, repaints the area and waits a fixed
 * frame period.
 */
public final class GameCanvas implements Runnable {
    private static final int FRAME_MILLIS = 50;
    private final GameScreen screen;
    private final String name;
    private final int width;
    private final int height;
    // The running loop's thread; a loop whose thread is no longer this one ends.
    private volatile Thread thread;

    public GameCanvas(MIDlet midlet, GameScreen screen, String name, int width, int height) {
        this.screen = screen;
        this.name = name;
        this.width = width;
        this.height = height;
    }

    final synchronized void start() {
        // A second start while a loop runs does nothing.
        if (thread == null) {
            thread = new Thread(this, name);
            thread.start();
        }
    }

    final synchronized void stop() {
        // The running loop sees a different thread and ends after its current frame. A later start
        // makes a new thread.
        thread = null;
    }

    public final void run() {
        while (thread == Thread.currentThread()) {
            ++GameScreen.frameCounter;
            screen.update();
            screen.repaint(0, 0, width, height);
            // This waits for the paint, so the sleep comes after the frame is drawn. The period is
            // 50 ms plus the frame's work.
            screen.serviceRepaints();
            try {
                Thread.sleep(FRAME_MILLIS);
            }
            catch (InterruptedException e) {
            }
        }
    }
}
