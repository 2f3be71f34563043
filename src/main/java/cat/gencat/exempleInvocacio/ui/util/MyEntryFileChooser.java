package cat.gencat.exempleInvocacio.ui.util;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;

/**
 * Camp de text amb etiqueta i un botó que tria un fitxer, o un directori, amb un JFileChooser.
 */
@SuppressWarnings("serial")
public class MyEntryFileChooser extends MyEntryPanel {

	private final boolean directori;

	public MyEntryFileChooser(String etiqueta, String valor, MyForm form, boolean directori) {
		super(etiqueta, valor, form);
		this.directori = directori;
		JButton boto = new JButton("...");
		boto.addActionListener(e -> triar());
		this.add(boto, BorderLayout.EAST);
	}

	/**
	 * Un directori triat acaba amb el separador, perquè els noms de sortida s'hi afegeixen al
	 * darrere.
	 */
	private void triar() {
		JFileChooser chooser = new JFileChooser(new File(getText()));
		if (directori) {
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		}
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			String triat = chooser.getSelectedFile().getAbsolutePath();
			setText(directori && !triat.endsWith(File.separator) ? triat + File.separator : triat);
		}
	}

	public String getFixer() {
		return getText();
	}
}
