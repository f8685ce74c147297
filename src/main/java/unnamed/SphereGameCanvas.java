/*
 * Runs the sphere game: a thread started by start steps the board and repaints every 100 ms while
 * key presses shoot spheres, edit the name or restart. A shot pushes the chain of colour indices
 * one slot inwards from slot 0, and each tick either closes one gap or clears one run of three or
 * more. Saving appends the score to a record store and lists every stored one.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import Container.GameMIDlet;

/**
 * The game's screen, stepped and repainted ten times a second. State 1 is the play on the spiral's
 * slots, slot 0 by the top-left corner; state 2 takes the name after a loss; state 3 shows the
 * saved scores.
 */
public class SphereGameCanvas extends Canvas implements Runnable, CommandListener {

    /**
     * Sphere diameter in pixels; it also sets the spiral spacing and the corner offsets in paint.
     */
    static final int SIZE = 20;
    /** Index 0 is an empty slot. */
    static final int[] COLORS = { 0x303030, 0xE00000, 0x00C000, 0x3050FF, 0xFFE000 };

    public int state;
    GameMIDlet midlet;
    /**
     * Set by pause and cleared by any key; while set, run repaints but does not step.
     */
    boolean paused;
    Random random = new Random();
    int[] slotX = new int[64];
    int[] slotY = new int[64];
    /**
     * Colour index per slot, 0 for empty; shots enter at index 0, and a taken last index ends the
     * game.
     */
    int[] slots;
    int current;
    int next;
    int score;
    String name = "";
    int letter;
    Vector records = new Vector();

    public SphereGameCanvas(GameMIDlet midlet) {
        this.midlet = midlet;
        addCommand(new Command("Exit", Command.EXIT, 1));
        setCommandListener(this);
        SinCosTable table = new SinCosTable();
        int n = 0;
        // Inwards from the outer end, a sphere apart; a turn takes SIZE + 2 pixels off the radius.
        for (int angle = 0, r = 76; r >= SIZE; n++) {
            // Starting at 135 puts slot 0 up and left of centre; y is negated because screen y
            // grows downwards.
            slotX[n] = r * table.cos((short) (135 + angle)) / SinCosTable.getFixedPointScale();
            slotY[n] = -r * table.sin((short) (135 + angle)) / SinCosTable.getFixedPointScale();
            angle += (SIZE + 1) * 58 / r;
            r = 76 - angle * (SIZE + 2) / 360;
        }
        slots = new int[n];
        current = deal();
        next = deal();
    }

    int deal() {
        return random.nextInt(4) + 1;
    }

    public void start() {
        midlet.setGame(this);
        new Thread(this).start();
    }

    public void pause() {
        paused = true;
    }

    public void run() {
        while (midlet.game == this) {
            if (!paused && state == 1) {
                step();
            }
            repaint();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
        }
    }

    /** Closes the first gap in the chain by one slot; with none, takes out a run of 3 or more. */
    synchronized void step() {
        // One step moves at most one gap: (0, 0, 2, 2) finds i = 2 and becomes (0, 2, 2, 0), so a
        // gap closes one slot per tick.
        int i;
        for (i = 1; i < slots.length; i++) {
            if (slots[i - 1] == 0 && slots[i] != 0) {
                System.arraycopy(slots, i, slots, i - 1, slots.length - i);
                slots[slots.length - 1] = 0;
                return;
            }
        }
        // Reached only when the spheres form a prefix, so the scan ends at the first empty slot;
        // (1, 1, 1, 2, 2) clears slots 0 to 2 and adds 3, while runs of two stay.
        for (int start = 0; start < slots.length && slots[start] != 0; start = i) {
            for (i = start + 1; i < slots.length && slots[i] == slots[start]; i++) {
            }
            if (i - start >= 3) {
                score += i - start;
                while (start < i) {
                    slots[start++] = 0;
                }
                return;
            }
        }
    }

    /**
     * Synchronized with step, so the thread never shifts slots in the middle of a shot or restart.
     */
    protected synchronized void keyPressed(int keyCode) {
        paused = false;
        int action = getGameAction(keyCode);
        int letters = GameStrings.alphabet.length();
        if (state == 1 && action == FIRE) {
            // A full last slot would be pushed off by the shift, so the shot is refused and name
            // entry begins.
            if (slots[slots.length - 1] != 0) {
                state = 2;
                return;
            }
            // Everything moves one slot inwards: (2, 3) with current 1 becomes (1, 2, 3).
            System.arraycopy(slots, 0, slots, 1, slots.length - 1);
            slots[0] = current;
            current = next;
            next = deal();
        } else if (state == 2) {
            if (action == LEFT) {
                // Adding letters first keeps the value non-negative, so LEFT from 0 wraps to the
                // last letter.
                letter = (letter + letters - 1) % letters;
            } else if (action == RIGHT) {
                letter = (letter + 1) % letters;
            } else if (action == FIRE && name.length() < 8) {
                name += GameStrings.alphabet.charAt(letter);
            } else if (action == UP && name.length() > 0) {
                name = name.substring(0, name.length() - 1);
            } else if (action == DOWN && name.length() > 0) {
                saveScore();
            }
        } else if (state == 3 && action == FIRE) {
            slots = new int[slots.length];
            score = 0;
            name = "";
            state = 1;
        }
    }

    void saveScore() {
        records.removeAllElements();
        try {
            RecordStore store = RecordStore.openRecordStore(GameStrings.getString(0), true);
            byte[] record = (name + " " + score).getBytes();
            store.addRecord(record, 0, record.length);
            for (int id = 1; id < store.getNextRecordID(); id++) {
                records.addElement(new String(store.getRecord(id)));
            }
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            System.out.println(e);
        }
        for (int i = 0; i < GameStrings.footerLines.length; i++) {
            records.addElement(GameStrings.footerLines[i]);
        }
        state = 3;
    }

    public void commandAction(Command c, Displayable d) {
        midlet.quit();
    }

    void paintSphere(Graphics g, int sphere, int x, int y) {
        g.setColor(COLORS[sphere]);
        g.fillArc(x - SIZE / 2, y - SIZE / 2, SIZE, SIZE, 0, 360);
    }

    protected void paint(Graphics g) {
        int w = getWidth();
        int h = getHeight();
        g.setColor(0);
        g.fillRect(0, 0, w, h);
        if (state == 1) {
            for (int i = 0; i < slots.length; i++) {
                paintSphere(g, slots[i], w / 2 + slotX[i], h / 2 + slotY[i]);
            }
            paintSphere(g, current, SIZE / 2, SIZE / 2);
            paintSphere(g, next, w - SIZE / 2, h - SIZE / 2);
            g.setColor(0xFFFFFF);
            g.drawString(GameStrings.getString(1) + " " + score, w, 0, Graphics.TOP | Graphics.RIGHT);
            // The hint ends SIZE pixels short of the right edge, clear of the next sphere drawn in
            // that corner.
            g.drawString(GameStrings.getString(7), w - SIZE, h, Graphics.BOTTOM | Graphics.RIGHT);
            return;
        }
        Vector lines = records;
        if (state == 2) {
            lines = new Vector();
            for (int i = 2; i <= 6; i++) {
                // The score follows the line from string 3; the last line shows the name with the
                // chosen letter as a preview.
                lines.addElement(GameStrings.getString(i) + (i == 3 ? " " + score : ""));
            }
            lines.addElement(name + GameStrings.alphabet.charAt(letter));
        }
        g.setColor(0xFFFFFF);
        for (int i = 0; i < lines.size(); i++) {
            g.drawString((String) lines.elementAt(i), w / 2, i * g.getFont().getHeight(),
                Graphics.TOP | Graphics.HCENTER);
        }
    }
}
