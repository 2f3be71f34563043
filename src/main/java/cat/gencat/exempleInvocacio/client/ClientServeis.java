/*
 * Wraps calls to the forms SOAP service: each public method builds a new locator, obtains a port
 * for the endpoint URL given as servei, reads the input file into bytes and passes them to the
 * matching remote operation, returning its result unchanged. The port is kept in a field that
 * every call replaces, so nothing is reused between calls. Endpoint failures are logged and
 * rethrown unchanged.
 */
package cat.gencat.exempleInvocacio.client;

import cat.gencat.exempleInvocacio.utils.Utils;
import cat.gencat.forms.webservice.ServeisAdobe;
import cat.gencat.forms.webservice.ServeisAdobeLocator;
import cat.gencat.forms.webservice.ServeisAdobePortType;
import cat.gencat.forms.webservice.xsd.Result;
import cat.gencat.forms.webservice.xsd.ResultAnnexos;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ClientServeis {

	Log log = LogFactory.getLog(ClientServeis.class);

	/**
	 * Assigned at the start of each public method; holds the port from the most recent call only.
	 */
	private ServeisAdobePortType port;

	public ResultAnnexos extreuAnnexos(String servei, String fitxer)
			throws Exception {

		log.debug("extreu annexos: [" + fitxer + "," + servei + "]");

		ServeisAdobe serveis = new ServeisAdobeLocator();
		try {
			// A malformed URL or a service lookup failure is logged and rethrown here, before the
			// input file is read.
			this.port = serveis.getServeisAdobeSOAP12port_http(new URL(servei));
		} catch (MalformedURLException e1) {
			log.error("Error a l'obtenir el servei.", e1);
			throw e1;
		} catch (ServiceException e) {
			log.error("Error a l'obtenir el servei.", e);
			throw e;
		}

		byte[] pdfAmbAnnexos = Utils.getBytesArxiu(fitxer);
		return this.port.extreureAnnexos(pdfAmbAnnexos);

	}

	/**
	 * The parameter order differs from the remote call, which receives instalacio, aplicacio,
	 * plantilla, the data bytes and origenInvocacio.
	 */
	public Result render(String instalacio, String aplicacio, String servei, String arxiuDades,
			String plantilla, String origenInvocacio) throws Exception {
		log.debug("render: [" + instalacio + "," + aplicacio + "," + arxiuDades + "," + plantilla + ","
				+ servei + "]");
		ServeisAdobe serveis = new ServeisAdobeLocator();

		try {
			this.port = serveis.getServeisAdobeSOAP12port_http(new URL(servei));
		} catch (MalformedURLException e1) {
			log.error("Error a l'obtenir el servei.", e1);
			throw e1;
		} catch (ServiceException e) {
			log.error("Error a l'obtenir el servei.", e);
			throw e;
		}
		byte[] xmlData = Utils.getBytesArxiu(arxiuDades);
		return this.port.renderitzarFormulariXDP(instalacio,aplicacio,plantilla, xmlData,origenInvocacio);
	}
	
	public Result extreureXML(String servei, String fitxer)
			throws Exception {

		log.debug("extreu annexos: [" + fitxer + "," + servei + "]");

		ServeisAdobe serveis = new ServeisAdobeLocator();
		try {
			this.port = serveis.getServeisAdobeSOAP12port_http(new URL(servei));
		} catch (MalformedURLException e1) {
			log.error("Error a l'obtenir el servei.", e1);
			throw e1;
		} catch (ServiceException e) {
			log.error("Error a l'obtenir el servei.", e);
			throw e;
		}

		byte[] pdfAmbXML = Utils.getBytesArxiu(fitxer);
		return this.port.extreureDadesXML(pdfAmbXML);

	}


	
	public Result extreureComentaris(String servei, String fitxer)
			throws Exception {

		log.debug("extreu comentaris: [" + fitxer + "," + servei + "]");

		ServeisAdobe serveis = new ServeisAdobeLocator();
		try {
			this.port = serveis.getServeisAdobeSOAP12port_http(new URL(servei));
		} catch (MalformedURLException e1) {
			log.error("Error a l'obtenir el servei.", e1);
			throw e1;
		} catch (ServiceException e) {
			log.error("Error a l'obtenir el servei.", e);
			throw e;
		}

		byte[] pdfAmbComentaris = Utils.getBytesArxiu(fitxer);
		// This operation receives the path string as well as the file bytes.
		return this.port.extreureComentaris(pdfAmbComentaris,fitxer);
	}
	


}
