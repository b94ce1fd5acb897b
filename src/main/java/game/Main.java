/*
 * Starts the game as a MIDlet: the constructor creates the GameScreen, makes it the current
 * display and attaches a 240 by 320 GameCanvas. Start and pause are passed on to the screen's show
 * and hide notifications, and exitApp clears the shared screen reference before reporting the
 * MIDlet destroyed.
 */
package game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.GameCanvas;
import unnamed.GameScreen;

public class Main extends MIDlet {
    public static GameScreen canvas;
    public static Display display;
    public Main() {
 		canvas = new GameScreen(this);//创建GameScreen类的对象
 		display = Display.getDisplay(this);//得到Display对象
 		display.setCurrent(canvas);
 		GameScreen.gameCanvas = new GameCanvas(this, canvas, "TK5", 240, 320);
 	}

	public void startApp() throws MIDletStateChangeException {
		canvas.showNotify();
	}

	public void pauseApp() {
		canvas.hideNotify();
	}

	public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		
	}

	public final void exitApp() {
		canvas = null;
		this.notifyDestroyed();
	}

}
