import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;

public class brainvita extends MIDlet implements CommandListener {

	public Display display;
	public Command exitc = new Command("Exit", Command.EXIT, 1);
	public Command resetc = new Command("Reset", Command.BACK, 1);
	public mygame myg;

	protected void destroyApp(boolean unconditional) {
	}

	public brainvita() {

	}

	protected void pauseApp() {

	}

	protected void startApp() {
		// Called again when the MIDlet resumes after a pause; the game is built on the first call
		// only, so a resume keeps the board.
		display = Display.getDisplay(this);
		if (myg == null) {
			myg = new mygame();
		}
		myg.setTitle("Brainvita");

		myg.setTicker(new Ticker("Programer :- Arun Desai."));

		myg.addCommand(resetc);
		myg.addCommand(exitc);

		myg.setCommandListener(this);

		display.setCurrent(myg);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == exitc) {
			// The MIDlet must report its own exit through notifyDestroyed; calling destroyApp
			// alone does not end it.
			destroyApp(false);
			this.notifyDestroyed();
		}

		if (c == resetc) {
			myg.reset();
		}
	}

}
