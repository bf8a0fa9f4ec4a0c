/*
 * Runs the brainvita MIDlet inside a headless MicroEmulator before each test and checks its peg
 * board by sending key presses to the game canvas. The @Before method starts the emulator, waits
 * until a screen is shown and keeps the MIDlet and its canvas. press feeds game actions to the
 * canvas, and count tallies the cells of board that hold one value. The tests rely on each run
 * starting from a fresh launch with the cursor on the centre cell (4,4).
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class brainvitaTest {

	private brainvita midlet;
	private mygame game;

	@Before
	public void start() throws InterruptedException {
		// Set before Headless.main starts the emulator, so AWT runs without opening a window.
		System.setProperty("java.awt.headless", "true");
		// Loading the MIDlet through the system class loader lets the cast to brainvita and the
		// direct field reads below work on the same class.
		Headless.main(new String[] { "--appclassloader", "system", "brainvita" });
		midlet = (brainvita) MIDletBridge.getCurrentMIDlet();
		// The emulator applies Display.setCurrent a moment after startApp.
		for (int i = 0; i < 100 && (midlet.display == null || midlet.display.getCurrent() == null); i++) {
			// Polls at most 100 times, 50 ms apart (about five seconds), then goes on even if no
			// screen is set yet; later assertions then fail instead.
			Thread.sleep(50);
		}
		game = midlet.myg;
	}

	/**
	 * getKeyCode turns a Canvas game action into the device key code, so the tests do not depend
	 * on the emulator's key layout.
	 */
	private void press(int... actions) {
		for (int action : actions) {
			game.keyPressed(game.getKeyCode(action));
		}
	}

	private int count(int state) {
		int n = 0;
		// The outer index is x, so each inner array is a column; for example board[4][0] is the
		// top cell of the middle column.
		for (int[] column : game.board) {
			for (int cell : column) {
				if (cell == state) {
					n++;
				}
			}
		}
		return n;
	}

	/**
	 * 44 pegs, 36 cells marked 2 and the empty centre make up all 81 cells of the 9 by 9 grid, and
	 * no cell is 3 while nothing is selected.
	 */
	private void assertOpeningBoard() {
		assertEquals(44, count(1));
		assertEquals(36, count(2));
		assertEquals(0, game.board[4][4]);
		assertEquals(0, count(3));
		assertFalse(game.selected);
	}

	@Test
	public void startShowsTheOpeningBoard() throws Exception {
		assertSame(game, midlet.display.getCurrent());
		assertEquals("Brainvita", game.getTitle());
		assertEquals("Programer :- Arun Desai.", game.getTicker().getString());
		assertOpeningBoard();

		// A pause and resume, as when the emulator's window is minimised and restored, keeps the board.
		press(Canvas.UP, Canvas.UP, Canvas.FIRE, Canvas.DOWN, Canvas.DOWN, Canvas.FIRE);
		// Calls the lifecycle methods directly; the same canvas must survive them, with the jump
		// still on the board.
		MIDletBridge.getMIDletAccess(midlet).pauseApp();
		MIDletBridge.getMIDletAccess(midlet).startApp();
		assertSame(game, midlet.myg);
		assertEquals(43, count(1));
		assertEquals(0, game.board[4][2]);
	}

	@Test
	public void cursorStopsAtTheEdgeOfTheCross() {
		// Off the board: from the centre, five steps up end on the top row.
		press(Canvas.UP, Canvas.UP, Canvas.UP, Canvas.UP, Canvas.UP, Canvas.FIRE);
		assertEquals(3, game.board[4][0]);
		// Into a cut corner: from (4,0), two steps left end at (3,0).
		press(Canvas.FIRE, Canvas.LEFT, Canvas.LEFT, Canvas.FIRE);
		assertEquals(3, game.board[3][0]);
		assertEquals(1, game.board[4][0]);
		// Off the board on the right: from (3,3), six steps right end at (8,3).
		press(Canvas.FIRE, Canvas.DOWN, Canvas.DOWN, Canvas.DOWN);
		press(Canvas.RIGHT, Canvas.RIGHT, Canvas.RIGHT, Canvas.RIGHT, Canvas.RIGHT, Canvas.RIGHT, Canvas.FIRE);
		assertEquals(3, game.board[8][3]);
	}

	@Test
	public void fireSelectsAndDeselectsAPeg() {
		press(Canvas.FIRE);
		assertOpeningBoard();

		press(Canvas.UP, Canvas.FIRE);
		assertEquals(3, game.board[4][3]);
		assertTrue(game.selected);

		press(Canvas.FIRE);
		assertOpeningBoard();
	}

	@Test
	public void jumpRemovesThePegJumpedAndRefusesBadTargets() {
		// UP UP moves to (4,2), FIRE selects it, DOWN DOWN reaches the empty centre, and FIRE
		// jumps over (4,3).
		press(Canvas.UP, Canvas.UP, Canvas.FIRE, Canvas.DOWN, Canvas.DOWN, Canvas.FIRE);
		assertEquals(1, game.board[4][4]);
		assertEquals(0, game.board[4][3]);
		assertEquals(0, game.board[4][2]);
		assertEquals(43, count(1));
		assertFalse(game.selected);

		// (4,1) over the empty (4,2) to the empty (4,3), then to (4,2) one cell away.
		press(Canvas.UP, Canvas.UP, Canvas.UP, Canvas.FIRE, Canvas.DOWN, Canvas.DOWN, Canvas.FIRE);
		// A target only one cell away is refused, so (4,1) stays marked 3 and selected.
		press(Canvas.UP, Canvas.FIRE);
		assertEquals(3, game.board[4][1]);
		assertEquals(0, game.board[4][2]);
		assertEquals(0, game.board[4][3]);
		assertEquals(42, count(1));
		assertTrue(game.selected);
	}

	@Test
	public void jumpsGoRightLeftAndUp() {
		// Jumps from (2,4) to (4,4), then (5,4) to (3,4) over the centre, then (4,6) to (4,4) over
		// (4,5), leaving 41 pegs.
		press(Canvas.LEFT, Canvas.LEFT, Canvas.FIRE, Canvas.RIGHT, Canvas.RIGHT, Canvas.FIRE);
		press(Canvas.RIGHT, Canvas.FIRE, Canvas.LEFT, Canvas.LEFT, Canvas.FIRE);
		press(Canvas.RIGHT, Canvas.DOWN, Canvas.DOWN, Canvas.FIRE, Canvas.UP, Canvas.UP, Canvas.FIRE);
		assertEquals(41, count(1));
		assertEquals(0, game.board[2][4]);
		assertEquals(0, game.board[5][4]);
		assertEquals(0, game.board[4][5]);
		assertEquals(0, game.board[4][6]);
	}

	@Test
	public void resetBringsTheOpeningBoardBack() {
		press(Canvas.UP, Canvas.UP, Canvas.FIRE, Canvas.DOWN, Canvas.DOWN, Canvas.FIRE, Canvas.LEFT, Canvas.FIRE);
		// Calls the command handler directly with the MIDlet's own Command field, bypassing the
		// emulator's menu.
		midlet.commandAction(midlet.resetc, game);
		assertOpeningBoard();
	}

	@Test
	public void exitEndsTheMidlet() {
		midlet.commandAction(midlet.exitc, game);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}
