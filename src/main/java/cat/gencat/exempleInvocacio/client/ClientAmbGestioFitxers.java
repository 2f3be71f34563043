/*
 * Runs a forms web service operation on a local file through ClientServeis and writes the returned
 * bytes into an output directory, reporting progress to registered observers as plain strings.
 * Each public method follows the same order: announce the call, invoke the service, check the
 * status, and only when it is 0 build the output path and write the bytes. Errors are caught as
 * Throwable, their stack frames sent to observers and logged; only extreureXML rethrows them.
 */
package cat.gencat.exempleInvocacio.client;

import cat.gencat.forms.webservice.xsd.Annex;
import cat.gencat.forms.webservice.xsd.Result;
import cat.gencat.forms.webservice.xsd.ResultAnnexos;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Observable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Observable is deprecated in the platform, hence the suppression.
 */
@SuppressWarnings("deprecation")
public class ClientAmbGestioFitxers extends Observable{

	private static final Log log = LogFactory.getLog(ClientAmbGestioFitxers.class);	

	/**
	 * Writes each returned annex into directoriSortida under the annex's own file name,
	 * overwriting any existing file. A failure on one annex stops the loop, leaves the annexes
	 * already written in place, and is only reported, not rethrown.
	 */
	public void extreureAnnexos(String servei, String fitxer, String directoriSortida) {
		ClientServeis client = new ClientServeis();
		ResultAnnexos annexos=null;
		try {
			this.notificarEstat("invocant ws");
			annexos = client.extreuAnnexos(servei, fitxer);
			this.notificarEstat("final invocacio");
			
			// A nonzero status is only reported; no file is written and no exception is raised. A
			// null result fails here, and the catch below reports it.
			if (annexos.getStatus().intValue()!=0){
				this.notificarEstat("Error del ws: "+annexos.getStatus()+" : " +annexos.getMissatgeError());
			}else{
					
	
				Annex[] llistaAnnexos = annexos.getAnnexos();
				for (int i = 0; i < llistaAnnexos.length; i++) {
					Annex a = llistaAnnexos[i];
					String sortida = a.getNomArxiu();
					this.notificarEstat("creant sortida: "+directoriSortida + sortida);
					// The annex name comes from the service response, so it is resolved through
					// the directory check before a stream is opened.
					try (FileOutputStream fileOutputStream = new FileOutputStream(fitxerDinsDirectori(directoriSortida, sortida))) {
					
						fileOutputStream.write(a.getContingut());
					}
				}
			}
		} catch (Throwable t) {
			this.notificarError(t);
			log.error(t);
		}

	}
	/**
	 * Unlike the other operations, errors are rethrown after being reported and logged, so callers
	 * must handle them.
	 */
	public void extreureXML(String servei, String arxiuAmbFormulari, String directoriSortida) throws Throwable {
		ClientServeis client = new ClientServeis();
		Result result=null;
		String nomFitxerSortida = null;

		try {
			this.notificarEstat("invocant ws");
			result = client.extreureXML(servei, arxiuAmbFormulari);
			this.notificarEstat("final invocacio");
			
			if (result.getStatus().intValue()!=0){
				this.notificarEstat("Error del ws: "+result.getStatus()+" : " +result.getMissatgeError());
			}else{
	
	
				File f = new File(arxiuAmbFormulari);
	
				// directoriSortida is concatenated as is and needs a trailing separator: "/out/"
				// with input "a/form.pdf" gives "/out/dades_de_form.pdf.xml", while "/out" gives
				// "/outdades_de_form.pdf.xml".
				nomFitxerSortida = directoriSortida + "dades_de_" + f.getName() + ".xml";
				this.notificarEstat("creant sortida: "+nomFitxerSortida);
				try (FileOutputStream out2 = new FileOutputStream(nomFitxerSortida)) {
					out2.write(result.getArxiu());
				}
				this.notificarEstat("final invocacio");
			}
		} catch (Throwable t) {
			this.notificarError(t);
			log.error(t);
			throw t;
		} 

	}
	/**
	 * Base is the parent of directoriSortida+"x", so "/out/" gives base "/out". With "/out/", the
	 * name "../etc/p" canonicalises to "/etc/p", fails the prefix test and throws IOException;
	 * "sub/a.pdf" gives "/out/sub/a.pdf" and is returned.
	 */
	private static File fitxerDinsDirectori(String directoriSortida, String nom) throws IOException {
		File base = new File(directoriSortida + "x").getAbsoluteFile().getParentFile().getCanonicalFile();
		File desti = new File(directoriSortida + nom).getCanonicalFile();
		// The separator is appended before the prefix test so that a sibling such as "/outdir/a"
		// does not match base "/out"; a root base already ends with one.
		if (!desti.getPath().startsWith(base.getPath().endsWith(File.separator) ? base.getPath() : base.getPath() + File.separator)) {
			throw new IOException("Nom d'arxiu no valid: " + nom);
		}
		return desti;
	}
	/**
	 * setChanged is required before notifyObservers, otherwise Observable delivers nothing.
	 */
	private void notificarEstat(String estat) {
			setChanged();
			notifyObservers(estat);
	}
	/**
	 * Sends only the stack frames, one per line, without the exception type or message; an empty
	 * trace sends an empty string.
	 */
	private void notificarError(Throwable t) {


		StackTraceElement[] st= t.getStackTrace();		
		String s="";
		for (int i = 0; i < st.length; i++) {
			 s+=st[i]+"\n";
		}		
		this.notificarEstat(s);
	}
	/**
	 * Writes the rendered bytes as "renderitzat_de_<data file name>.pdf" under directoriSortida;
	 * ambit is passed to the client as its first argument.
	 */
	public void render(String servei, String arxiuDades,String directoriSortida,String plantilla,String ambit,String aplicacio, String origenInvocacio) {
		ClientServeis client = new ClientServeis();
		Result result=null;
		try {
			this.notificarEstat("invocant ws");
			result = client.render(ambit,aplicacio,servei, arxiuDades,plantilla,origenInvocacio);
			this.notificarEstat("final invocacio");
			if (result.getStatus().intValue()!=0){
				this.notificarEstat("Error del ws: "+result.getStatus()+" : " +result.getMissatgeError());
			}else{

				File f = new File(arxiuDades);
	
				String  nomFitxerSortida = directoriSortida + "renderitzat_de_"+ f.getName()+".pdf";
				
				this.notificarEstat("creant sortida: "+ nomFitxerSortida);	
				try (FileOutputStream out2= new FileOutputStream(nomFitxerSortida)) {
					out2.write(result.getArxiu());
				}
				
				this.notificarEstat("finalitzada generaci\u00f3 soritda: "+ nomFitxerSortida);
				
			}
		} catch (Throwable t) {
			this.notificarError(t);
			log.error(t);
		} 

	}

	public void extreureComentaris(String servei, String fitxer, String directoriSortida) {
		ClientServeis client = new ClientServeis();
		Result resultComentaris=null;
		try {
			this.notificarEstat("invocant ws");
			resultComentaris = client.extreureComentaris(servei, fitxer);
			this.notificarEstat("final invocacio");
			
			if (resultComentaris.getStatus().intValue()!=0){
				this.notificarEstat("Error del ws: "+resultComentaris.getStatus()+" : " +resultComentaris.getMissatgeError());
			}else{
	
				File f = new File(fitxer);

				// Uses the same "dades_de_<name>.xml" pattern as extreureXML, so both outputs for
				// one input in one directory share a file.
				String 	nomFitxerSortida = directoriSortida + "dades_de_" + f.getName() + ".xml";
				
				this.notificarEstat("creant sortida: "+ nomFitxerSortida);
				
				try (FileOutputStream out2= new FileOutputStream(nomFitxerSortida)) {
					out2.write(resultComentaris.getArxiu());
				}
				this.notificarEstat("final invocacio");
			}
		} catch (Throwable t) {
			this.notificarError(t);
			log.error(t);
		}

	}
}
