package cat.gencat.exempleInvocacio.ui.util;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Formulari de dues columnes: cada entrada hi afegeix una fila, etiqueta i camp.
 */
@SuppressWarnings("serial")
public class MyForm extends JPanel {

	private int fila = 0;

	public MyForm() {
		super(new GridBagLayout());
	}

	/**
	 * Afegeix una fila amb l'etiqueta a l'esquerra i el camp a la dreta.
	 */
	public void afegirFila(String etiqueta, Component camp) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = fila;
		c.anchor = GridBagConstraints.LINE_START;
		c.insets = new Insets(2, 4, 2, 4);
		this.add(new JLabel(etiqueta), c);
		afegirUnaColumnaDreta(camp);
	}

	/**
	 * Afegeix el component a la columna dels camps, en una fila pròpia.
	 */
	public void afegirUnaColumnaDreta(Component component) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = fila++;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		c.insets = new Insets(2, 4, 2, 4);
		this.add(component, c);
	}
}
