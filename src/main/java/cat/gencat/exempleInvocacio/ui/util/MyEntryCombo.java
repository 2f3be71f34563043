package cat.gencat.exempleInvocacio.ui.util;

import javax.swing.JComboBox;

/**
 * Desplegable amb etiqueta, que s'afegeix com una fila del formulari.
 */
@SuppressWarnings("serial")
public class MyEntryCombo extends JComboBox<String> {

	public MyEntryCombo(String etiqueta, String[] opcions, MyForm form) {
		super(opcions);
		form.afegirFila(etiqueta, this);
	}

	/**
	 * L'opció triada.
	 */
	public String getText() {
		return (String) getSelectedItem();
	}
}
