package cat.gencat.exempleInvocacio.ui.util;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Camp de text amb etiqueta, que s'afegeix com una fila del formulari.
 */
@SuppressWarnings("serial")
public class MyEntryPanel extends JPanel {

	protected final JTextField camp;

	public MyEntryPanel(String etiqueta, String valor, MyForm form) {
		super(new BorderLayout());
		camp = new JTextField(valor, 40);
		this.add(camp, BorderLayout.CENTER);
		form.afegirFila(etiqueta, this);
	}

	public String getText() {
		return camp.getText();
	}

	public void setText(String text) {
		camp.setText(text);
	}

	/**
	 * El tooltip es mostra sobre el camp de text.
	 */
	@Override
	public void setToolTipText(String text) {
		camp.setToolTipText(text);
	}
}
