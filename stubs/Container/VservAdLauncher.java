// Stand-in for the Vserv ad SDK's launcher, an ad service that is not rebuilt here: it shows no
// ad and hands on at once, as the SDK does when its ad is closed.
package Container;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservAdLauncher {

    private final GameMIDlet midlet;

    public VservAdLauncher(MIDlet midlet, Hashtable config) {
        this.midlet = (GameMIDlet) midlet;
    }

    public void showAtStart() {
        midlet.startGame();
        midlet.resumeDisplay();
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
