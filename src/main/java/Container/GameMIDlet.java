/*
 * Runs the application lifecycle around an ad launcher and a SphereGameCanvas. The first startApp
 * shows a start ad and later calls only restore the screen. startGame builds and starts a fresh
 * canvas in state 1 and sets needsDisplaySet, so the next resumeDisplay fetches the Display and
 * shows that canvas. quit shows an end ad, and pauseApp forwards to the game given through
 * setGame.
 */
package Container;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.SphereGameCanvas;

public class GameMIDlet extends MIDlet {

    public Display display;
    public SphereGameCanvas gameCanvas;
    public boolean needsDisplaySet;
    public SphereGameCanvas game;
    static Hashtable vservConfigHashTable;
    /**
     * Static and set on the first startApp, so later startApp calls (the platform makes them when
     * resuming from pause) skip the start ad and only restore the display.
     */
    static boolean isStartInstanceRunning = false;

    public void quit() {
        vservConfigHashTable = new Hashtable();
        vservConfigHashTable.put("showAt", "both");
        vservConfigHashTable.put("appId_end", "YOUR_APP_ID");
        vservConfigHashTable.put("categoryId", "23");
        vservConfigHashTable.put("viewMandatory_end", "true");

        VservAdLauncher ins = new VservAdLauncher(this, vservConfigHashTable);
        ins.showAtEnd();
    }

    public void resumeDisplay() {
        if (display == null) {
            display = Display.getDisplay(this);
        }
        // Clearing the flag after use shows the new canvas once per startGame, so repeat resumes
        // keep whatever screen is current.
        if (needsDisplaySet) {
            setDisplayable(gameCanvas);
            needsDisplaySet = false;
        }
    }

    public void setGame(SphereGameCanvas game) {
        this.game = game;
    }

    public void pauseApp() {
        // game is null before setGame, and while startGame makes the new canvas.
        if (game != null) {
            game.pause();
        }
    }

    public void destroyApp(boolean unconditional) {
    }

    public void setDisplayable(final Displayable d) {
        // display must already be set; startGame nulls it until resumeDisplay fetches it again.
        display.setCurrent(d);
    }

    public void startGame() {
        // Nulling display makes resumeDisplay fetch it afresh before showing the new canvas.
        display = null;
        gameCanvas = null;
        needsDisplaySet = true;

        game = null;
        gameCanvas = new SphereGameCanvas(this);
        this.gameCanvas.state = 1;
        gameCanvas.start();
    }

    protected void startApp() {
        if (isStartInstanceRunning) {
            resumeDisplay();
            return;
        }
        isStartInstanceRunning = true;

        vservConfigHashTable = new Hashtable();
        vservConfigHashTable.put("showAt", "both");
        vservConfigHashTable.put("appId_start", "YOUR_APP_ID");
        vservConfigHashTable.put("categoryId", "23");
        vservConfigHashTable.put("viewMandatory_start", "true");

        VservAdLauncher ins = new VservAdLauncher(this, vservConfigHashTable);
        ins.showAtStart();
    }
}
