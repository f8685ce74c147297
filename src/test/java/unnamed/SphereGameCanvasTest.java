/*
 * Boots the MIDlet headless once and drives its game canvas by setting fields and pressing keys;
 * each test starts from the state the previous one left. Key presses run keyPressed on the test
 * thread while the canvas thread keeps stepping unless paused.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import Container.GameMIDlet;

// One boot of the MIDlet for all tests, in name order, quit last.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SphereGameCanvasTest {

    static GameMIDlet midlet;
    static SphereGameCanvas canvas;

    @BeforeClass
    public static void boot() {
        Headless.main(new String[] {"--usesystemclassloader", "Container.GameMIDlet"});
        midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
        canvas = midlet.gameCanvas;
    }

    /**
     * Turns a game action into this device's key code, which keyPressed's getGameAction maps back.
     */
    static void press(int gameAction) {
        canvas.keyPressed(canvas.getKeyCode(gameAction));
    }

    /** These spheres from slot 0 on, the other slots empty. */
    static int[] field(int... spheres) {
        int[] slots = new int[canvas.slots.length];
        System.arraycopy(spheres, 0, slots, 0, spheres.length);
        return slots;
    }

    @Test
    public void test1StartShowsTheGameCanvasInPlay() throws Exception {
        // Polls for up to 50 * 100 ms = 5 seconds for the canvas to become current before
        // asserting.
        for (int i = 0; i < 50 && Display.getDisplay(midlet).getCurrent() != canvas; i++) {
            Thread.sleep(100);
        }
        assertSame(canvas, Display.getDisplay(midlet).getCurrent());
        assertEquals(1, canvas.state);
    }

    @Test
    public void test2PauseHoldsTheGameUntilAKeyPress() throws Exception {
        MIDletBridge.getMIDletAccess(midlet).pauseApp();
        Thread.sleep(200);
        // The slots set during the pause stay unchanged for three ticks and through startApp; LEFT
        // only clears paused, after which step closes the gap: (0, 1) becomes (1).
        canvas.slots = field(0, 1);
        Thread.sleep(300);
        MIDletBridge.getMIDletAccess(midlet).startApp();
        assertSame(canvas, Display.getDisplay(midlet).getCurrent());
        assertEquals(1, canvas.state);
        assertArrayEquals(field(0, 1), canvas.slots);
        press(Canvas.LEFT);
        Thread.sleep(300);
        assertArrayEquals(field(1), canvas.slots);
    }

    @Test
    public void test3FirePutsTheSphereIntoTheCorner() {
        // The result (1, 2, 3) has no gap and no run of three, so a tick from the running thread
        // cannot alter it.
        canvas.slots = field(2, 3);
        canvas.current = 1;
        press(Canvas.FIRE);
        assertArrayEquals(field(1, 2, 3), canvas.slots);
    }

    @Test
    public void test4RulesRunsGapsAndTheTakenCentre() throws Exception {
        canvas.pause();
        Thread.sleep(200);
        canvas.slots = field(1, 1, 1, 2, 2);
        canvas.score = 0;
        canvas.step();
        assertArrayEquals(field(0, 0, 0, 2, 2), canvas.slots);
        assertEquals(3, canvas.score);
        canvas.step();
        assertArrayEquals(field(0, 0, 2, 2), canvas.slots);
        // The gap closes one slot per step: (0, 0, 2, 2) needs two steps, and the third finds only
        // a run of two.
        canvas.step();
        canvas.step();
        canvas.step();
        assertArrayEquals(field(2, 2), canvas.slots);
        assertEquals(3, canvas.score);

        // Alternating 1 and 2 fill every slot with no run of three, so FIRE meets a full last
        // slot.
        for (int i = 0; i < canvas.slots.length; i++) {
            canvas.slots[i] = 1 + i % 2;
        }
        press(Canvas.FIRE);
        assertEquals(2, canvas.state);
    }

    @Test
    public void test5NameEntrySavesTheScore() {
        canvas.score = 12;
        // DOWN with an empty name keeps name entry open.
        press(Canvas.DOWN);
        assertEquals(2, canvas.state);
        // LEFT wraps to the last letter, giving Z; then A, A, and UP deletes one, so DOWN saves
        // "ZA 12".
        press(Canvas.LEFT);
        press(Canvas.FIRE);
        press(Canvas.RIGHT);
        press(Canvas.FIRE);
        press(Canvas.FIRE);
        press(Canvas.UP);
        press(Canvas.DOWN);
        assertEquals(3, canvas.state);
        assertTrue(canvas.records.contains("ZA 12"));
    }

    @Test
    public void test6FireOnTheScoresPlaysAgain() {
        press(Canvas.FIRE);
        assertEquals(1, canvas.state);
        assertEquals(0, canvas.score);
        assertEquals("", canvas.name);
        assertArrayEquals(field(), canvas.slots);
    }

    @Test
    public void test7PauseWhileStartGameMakesTheCanvas() {
        // With game cleared, the canvas thread's loop ends at its next check; the test passes if
        // pauseApp throws nothing.
        midlet.game = null;
        MIDletBridge.getMIDletAccess(midlet).pauseApp();
    }

    @Test
    public void test9QuitEndsTheMIDlet() {
        midlet.quit();
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
