package cat.gencat.exempleInvocacio.ui.util;

import javax.swing.JProgressBar;

/**
 * Barra de progrés indeterminada que es mostra mentre dura una operació.
 */
@SuppressWarnings("serial")
public class MyProgressBar extends JProgressBar {

	public void mostra() {
		this.setIndeterminate(true);
		this.setStringPainted(true);
		this.setVisible(true);
	}

	public void oculta() {
		this.setVisible(false);
	}
}
