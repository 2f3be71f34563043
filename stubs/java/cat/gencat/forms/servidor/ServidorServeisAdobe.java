/*
 * STAND-IN, not the real forms server: the forms server can't be had here, so this small SOAP
 * server answers, on this machine, the four operations that the program calls, doing the PDF
 * work for real with Apache PDFBox.
 *
 * Start: ServidorServeisAdobe <port> <templates folder>; the service is then at
 * http://localhost:<port>/adobe_serveis/AppJava/services/ServeisAdobe
 */
package cat.gencat.forms.servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentNameDictionary;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDNameTreeNode;
import org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationWidget;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.pdmodel.interactive.form.PDTerminalField;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Serves a SOAP endpoint at RUTA on the loopback address and does its PDF work with PDFBox.
 * atendre parses each request with namespaces, takes the first element inside Body as the
 * operation, and has executar fill a fresh return element by the operation's local name. Four
 * operations are handled: embedded files, form field values, page comments, and filling a template
 * found under plantilles/ambit/aplicacio/plantilla. Arguments come from the argN children, binary
 * ones decoded from MIME Base64, and files produced go back Base64-encoded. A success adds status
 * 0. Any exception from executar swaps in a new return element, which drops partial output, and
 * sets status 1 with the message. The reply reuses the request's SOAP namespace and sets a
 * matching content type.
 */
public class ServidorServeisAdobe {

	public static final String RUTA = "/adobe_serveis/AppJava/services/ServeisAdobe";
	private static final String NS = "http://webservice.forms.gencat.cat";
	private static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope";
	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	private final File plantilles;

	private ServidorServeisAdobe(File plantilles) {
		this.plantilles = plantilles;
	}

	public static void main(String[] args) throws IOException {
		HttpServer servidor = iniciar(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Servei a http://localhost:" + servidor.getAddress().getPort() + RUTA);
	}

	/**
	 * Starts the server on the loopback address; port 0 takes a free one.
	 */
	public static HttpServer iniciar(int port, File plantilles) throws IOException {
		HttpServer servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		servidor.createContext(RUTA, new ServidorServeisAdobe(plantilles)::atendre);
		servidor.start();
		return servidor;
	}

	/**
	 * Answers in the SOAP version of the request, the result wrapped in <opResponse><return>.
	 */
	private void atendre(HttpExchange intercanvi) throws IOException {
		try (intercanvi) {
			Document peticio = llegirXML(intercanvi.getRequestBody());
			String soap = peticio.getDocumentElement().getNamespaceURI();
			Element operacio = null;
			for (Node n = peticio.getElementsByTagNameNS(soap, "Body").item(0).getFirstChild(); operacio == null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					operacio = (Element) n;
				}
			}
			Document resposta = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element sobre = (Element) resposta.appendChild(resposta.createElementNS(soap, "soapenv:Envelope"));
			Element cos = (Element) sobre.appendChild(resposta.createElementNS(soap, "soapenv:Body"));
			Element embolcall = (Element) cos.appendChild(resposta.createElementNS(NS, "ns:" + operacio.getLocalName() + "Response"));
			Element retorn = resposta.createElementNS(NS, "ns:return");
			try {
				executar(operacio, retorn);
				afegir(retorn, "status", "0");
			} catch (Exception e) {
				retorn = resposta.createElementNS(NS, "ns:return");
				afegir(retorn, "status", "1");
				afegir(retorn, "missatgeError", e.getMessage() != null ? e.getMessage() : e.toString());
			}
			embolcall.appendChild(retorn);
			byte[] sortida = escriureXML(resposta);
			intercanvi.getResponseHeaders().set("Content-Type", (SOAP12.equals(soap) ? "application/soap+xml" : "text/xml") + "; charset=utf-8");
			intercanvi.sendResponseHeaders(200, sortida.length);
			try (OutputStream out = intercanvi.getResponseBody()) {
				out.write(sortida);
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	private void executar(Element operacio, Element retorn) throws Exception {
		switch (operacio.getLocalName()) {
		case "extreureAnnexos":
			try (PDDocument pdf = carregar(binari(operacio, 0))) {
				PDDocumentNameDictionary noms = pdf.getDocumentCatalog().getNames();
				afegirAnnexos(noms == null ? null : noms.getEmbeddedFiles(), afegir(retorn, "annexos", null));
			}
			break;
		case "extreureDadesXML":
			try (PDDocument pdf = carregar(binari(operacio, 0))) {
				Document dades = nouDocument("dades");
				PDAcroForm form = pdf.getDocumentCatalog().getAcroForm();
				if (form != null) {
					for (PDField camp : form.getFieldTree()) {
						if (camp instanceof PDTerminalField) {
							afegir(dades.getDocumentElement(), camp.getFullyQualifiedName(), camp.getValueAsString());
						}
					}
				}
				afegir(retorn, "arxiu", Base64.getEncoder().encodeToString(escriureXML(dades)));
			}
			break;
		case "extreureComentaris":
			try (PDDocument pdf = carregar(binari(operacio, 0))) {
				Document comentaris = nouDocument("comentaris");
				int pagina = 0;
				for (PDPage page : pdf.getPages()) {
					pagina++;
					for (PDAnnotation anotacio : page.getAnnotations()) {
						if (anotacio instanceof PDAnnotationWidget || anotacio instanceof PDAnnotationLink) {
							continue;
						}
						Element comentari = afegir(comentaris.getDocumentElement(), "comentari", Objects.toString(anotacio.getContents(), ""));
						comentari.setAttribute("pagina", String.valueOf(pagina));
						comentari.setAttribute("tipus", anotacio.getSubtype());
						comentari.setAttribute("autor", Objects.toString(anotacio.getCOSObject().getString(COSName.T), ""));
					}
				}
				afegir(retorn, "arxiu", Base64.getEncoder().encodeToString(escriureXML(comentaris)));
			}
			break;
		case "renderitzarFormulariXDP":
			afegir(retorn, "arxiu", Base64.getEncoder().encodeToString(renderitzar(text(operacio, 0), text(operacio, 1),
					text(operacio, 2), binari(operacio, 3), text(operacio, 4))));
			break;
		default:
			throw new UnsupportedOperationException("Operacio no implementada: " + operacio.getLocalName());
		}
	}

	/**
	 * Fills each field named as a leaf element of the data with its text; PDF flattens the form,
	 * PDFForm and PDFMerge keep it fillable.
	 */
	private byte[] renderitzar(String ambit, String aplicacio, String plantilla, byte[] dades, String format) throws Exception {
		if (!List.of("PDF", "PDFForm", "PDFMerge").contains(format)) {
			throw new IllegalArgumentException("Format desconegut: " + format);
		}
		File fitxer = new File(new File(new File(plantilles, ambit), aplicacio), plantilla);
		if (!fitxer.isFile()) {
			throw new FileNotFoundException("No existeix la plantilla " + ambit + "/" + aplicacio + "/" + plantilla);
		}
		try (PDDocument pdf = carregar(Files.readAllBytes(fitxer.toPath()))) {
			PDAcroForm form = pdf.getDocumentCatalog().getAcroForm();
			org.w3c.dom.NodeList elements = llegirXML(new java.io.ByteArrayInputStream(dades)).getElementsByTagName("*");
			for (int i = 0; i < elements.getLength(); i++) {
				Element element = (Element) elements.item(i);
				PDField camp = form.getField(element.getLocalName());
				if (camp != null && element.getElementsByTagName("*").getLength() == 0) {
					camp.setValue(element.getTextContent());
				}
			}
			if ("PDF".equals(format)) {
				form.flatten();
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			pdf.save(out);
			return out.toByteArray();
		}
	}

	private static void afegirAnnexos(PDNameTreeNode<PDComplexFileSpecification> node, Element annexos) throws IOException {
		if (node == null) {
			return;
		}
		if (node.getNames() != null) {
			for (PDComplexFileSpecification fitxer : node.getNames().values()) {
				Element item = afegir(annexos, "item", null);
				afegir(item, "nomArxiu", fitxer.getFilename());
				afegir(item, "contingut", Base64.getEncoder().encodeToString(fitxer.getEmbeddedFile().toByteArray()));
			}
		}
		if (node.getKids() != null) {
			for (PDNameTreeNode<PDComplexFileSpecification> fill : node.getKids()) {
				afegirAnnexos(fill, annexos);
			}
		}
	}

	private static PDDocument carregar(byte[] pdf) throws IOException {
		try {
			return Loader.loadPDF(pdf);
		} catch (IOException e) {
			throw new IOException("L'arxiu rebut no es un PDF: " + e.getMessage(), e);
		}
	}

	/**
	 * The text of the argument argN, null when it is missing or nil.
	 */
	private static String text(Element operacio, int n) {
		for (Node fill = operacio.getFirstChild(); fill != null; fill = fill.getNextSibling()) {
			if (fill instanceof Element && ("arg" + n).equals(fill.getLocalName())) {
				return "true".equals(((Element) fill).getAttributeNS(XSI, "nil")) ? null : fill.getTextContent();
			}
		}
		return null;
	}

	private static byte[] binari(Element operacio, int n) {
		String text = text(operacio, n);
		return text == null ? null : Base64.getMimeDecoder().decode(text);
	}

	private static Element afegir(Element pare, String nom, String text) {
		Element element = (Element) pare.appendChild(pare.getOwnerDocument().createElement(nom));
		if (text != null) {
			element.setTextContent(text);
		}
		return element;
	}

	private static Document nouDocument(String arrel) throws Exception {
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		document.appendChild(document.createElement(arrel));
		return document;
	}

	private static Document llegirXML(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(in);
	}

	private static byte[] escriureXML(Document document) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(out));
		return out.toByteArray();
	}
}
