/*
 * Reads the file at the given path into a byte array whose size comes from the stream's
 * available() count; try-with-resources closes the stream even when reading throws.
 */
package cat.gencat.exempleInvocacio.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Utils {

	public static byte[] getBytesArxiu(String arxiu) throws IOException {
	
		byte[] dades=null;
    	//obtenim les dades del document a enviar
    	File file = new File(arxiu); 
    	try (FileInputStream is = new FileInputStream(file)) {
    		int l = is.available();
    		dades = new byte[l];
    		is.read(dades);
    	}
    	return dades;
	}

}
