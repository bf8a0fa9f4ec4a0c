/*
 * Shows a cross-shaped peg solitaire board on a 9x9 grid and lets the player play it from the
 * keypad. The board array holds each cell's state, boxi and boxj hold the red cursor, and
 * selected, previ and prevj remember which peg a jump starts from. keyPressed changes this state
 * and then repaints at once, and paint draws only from it. initgame sets up all of this state and
 * is called by both the constructor and reset.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class mygame extends Canvas implements Runnable {
	/**
	 * These read the canvas size when the object is built, so the layout stays fixed at that size.
	 */
	private int height = this.getHeight();
	private int width = this.getWidth();
	private int radi;
	private int spc;
	private int boardx;
	private int boardy;
	private int boxi;
	private int boxj;
	// Cell states: 0 = empty hole, 1 = peg, 2 = outside the board, 3 = selected peg
	public int[][] board = new int[9][9];
	public boolean selected;
	public int previ;
	public int prevj;

	public void run() {
		this.repaint();
		this.serviceRepaints();
	}

	public void reset() {
		initgame();
		this.repaint();
		this.serviceRepaints();
	}

	public mygame() {
		int size = height;
		if (height > width) {
			size = width;
		}

		// For a 240x240 canvas: radi=8, spc=8, so cells are 24 pixels apart, and
		// boardx=120-(72+36)=12.
		radi = size / 28;
		spc = radi;
		boardx = width / 2 - (9 * radi + 9 * spc / 2);
		boardy = height / 2 - (9 * radi + 9 * spc / 2);

		initgame();
	}

	/**
	 * Returns true off the grid and in the four 3x3 corner blocks, so (1,1) is outside but (1,4)
	 * is inside, leaving 45 playable cells.
	 */
	public boolean isoutside(int i, int j) {

		if (i < 0 || j < 0 || i > 8 || j > 8) {
			return true;
		}
		if ((i >= 0 && i < 3) || (i > 5 && i < 9)) {
			if ((j >= 0 && j < 3) || (j > 5 && j < 9)) {
				return true;
			}
		}
		return false;
	}

	public void initgame() {

		selected = false;
		boxi = 4;
		boxj = 4;
		previ = 4;
		prevj = 4;
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				if (isoutside(i, j)) {
					board[i][j] = 2;
				} else {
					board[i][j] = 1;
				}
			}
		}
		// The centre hole starts empty, so the game begins with 44 pegs.
		board[4][4] = 0;
	}

	public void paint(Graphics g) {
		g.setColor(5, 5, 5);
		g.fillRect(0, 0, width, height);
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				int x = boardx + i * (2 * radi + spc);
				int y = boardy + j * (2 * radi + spc);

				if (board[i][j] == 0) {
					g.setColor(255, 255, 255);
					g.fillRoundRect(x, y, 2 * radi, 2 * radi, 2 * radi,
							2 * radi);
				}
				if (board[i][j] == 1) {
					g.setColor(70, 180, 70);
					g.fillRoundRect(x, y, 2 * radi, 2 * radi, 2 * radi,
							2 * radi);
				}
				if (board[i][j] == 3) {
					g.setColor(100, 100, 250);
					g.fillRoundRect(x, y, 2 * radi, 2 * radi, 2 * radi,
							2 * radi);
				}

			}
		}

		g.setColor(255, 0, 0);
		// The cursor frame is larger than the peg by spc/2 on each side.
		g.drawRect(boardx + boxi * (2 * radi + spc) - spc / 2, boardy + boxj
				* (2 * radi + spc) - spc / 2, spc + 2 * radi, spc + 2 * radi);
	}

	protected void keyPressed(int keyCode) {

		int newi = boxi;
		int newj = boxj;

		switch (getGameAction(keyCode)) {
		case Canvas.RIGHT:
			newi = boxi + 1;
			break;
		case Canvas.LEFT:
			newi = boxi - 1;
			break;
		case Canvas.UP:
			newj = boxj - 1;
			break;
		case Canvas.DOWN:
			newj = boxj + 1;
			break;
		case Canvas.FIRE:
			// A hole tries a jump from the stored peg, a free peg becomes the selection only when
			// none is held, and the selected peg is released.
			if (board[boxi][boxj] == 0) {
				if (selected == true) {
					play(boxi, boxj);
				}
			} else if (board[boxi][boxj] == 1) {
				if (selected == false) {
					board[boxi][boxj] = 3;
					previ = boxi;
					prevj = boxj;
					selected = true;
				}

			} else if (board[boxi][boxj] == 3) {
				selected = false;
				board[boxi][boxj] = 1;
			}
		}

		// FIRE leaves newi and newj at the cursor, so only arrow keys move it, and never off the cross.
		if (isoutside(newi, newj) == false) {
			boxi = newi;
			boxj = newj;
		}

		this.repaint();
		this.serviceRepaints();
	}

	/**
	 * A jump is valid only onto an empty cell exactly two steps along a row or column from
	 * previ,prevj, over a cell that is not empty: from (4,2) to (4,4), cell (4,3) is cleared. A
	 * failed jump changes nothing and keeps the selection.
	 */
	public boolean play(int i, int j) {
		if (board[i][j] != 0) {
			return false;
		}
		int di = i - previ;
		int dj = j - prevj;

		if ((di == 2 || di == -2) && dj == 0) {
			if (di == 2) {
				if (board[i - 1][j] == 0) {
					return false;
				} else
					board[i - 1][j] = 0;
			} else {
				if (board[i + 1][j] == 0) {
					return false;
				} else
					board[i + 1][j] = 0;
			}
			board[i][j] = 1;
			board[previ][prevj] = 0;
			selected = false;
			previ = i;
			prevj = j;
		}

		else if ((dj == 2 || dj == -2) && di == 0) {
			if (dj == 2) {
				if (board[i][j - 1] == 0) {
					return false;
				} else
					board[i][j - 1] = 0;
			} else {
				if (board[i][j + 1] == 0) {
					return false;
				} else
					board[i][j + 1] = 0;
			}
			board[i][j] = 1;
			board[previ][prevj] = 0;
			selected = false;
			previ = i;
			prevj = j;
		} else {
			return false;
		}

		return true;
	}

}
