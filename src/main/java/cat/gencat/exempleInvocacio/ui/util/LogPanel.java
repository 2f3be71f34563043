package cat.gencat.exempleInvocacio.ui.util;

import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTextArea;

/**
 * Text area used as a log; each line is appended to the whole text, so the update cost grows with
 * the log length.
 */
public class LogPanel extends JTextArea {
	
	public LogPanel(){
		this.setFont(new Font("Courier New", Font.PLAIN, 12));
		// Long lines wrap, so the log never asks the window for more width.
		this.setLineWrap(true);
	}
	
	/**
  	* Afegeix una línia en el format:
  	*__________________________________________
	* <DATA> - Línia a afegir
	*La data i hora del moment en que s'invoca el mètode.
  	* @param string
  	*/
  	public void afegirLiniaLog(String string){
  		// Delegates with the date turned on.
  		afegirLiniaLog(string,true);
  	}
  	
  	/**
  	* Afegeix una línia en el format:
  	*__________________________________________
	* <DATA> - Línia a afegir
	*La data i hora del moment en que s'invoca el mètode, si l'indicador
	* ambData es true, en cas contrari la línia s'inicia amb espais.
  	* 
  	* @param string
  	*/
 	public void afegirLiniaLog(String string, boolean ambData){

		//obtenim la data llegible dins el format establert
 		Date d = new Date();
 		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
 		String data = "";
 		if (ambData)
 			data = sdf.format(d);
 		else
 			data = " ";
 		
 		// The formatted date is 20 characters, so it gets 2 leading spaces, while the single-space
 		// placeholder gets 21. This keeps the "- " column aligned whether or not a line has a
 		// date.
 		while(data.length() < 22)
 			data =" " + data; 
 		
 		//afegim la línia
 		this.setText(this.getText() + data + "- " + string + "\n");
 	}
 	
 	
 	/**
 	 * Afegeix un separador, composat pel següents caracters,
 	 * seguit d'una línia buida:
 	 * 
 	 * ________________________________________
 	 * 
 	 */
	public void afegirSeparador(){
		// Writes the separator line, then an empty line.
		this.setText(this.getText() + "________________________________________________________________" + "\n");
		this.setText(this.getText() + "\n");
 	}
}
