/*
 * Runs the client's four file operations, extreureAnnexos, extreureXML, extreureComentaris and
 * render, end to end against a local forms server. The server is started once on a free port, and
 * each test then checks the files the operation writes. Each test gets a fresh output folder under
 * a TemporaryFolder and a fresh client whose observer records every status message in missatges.
 * Input PDFs are built with PDFBox, either from the exemple.pdf template or from scratch. The
 * failure tests check that a service error is notified and leaves the output folder empty, and
 * that a missing endpoint surfaces as a RemoteException.
 */
package cat.gencat.exempleInvocacio.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import cat.gencat.forms.servidor.ServidorServeisAdobe;
import cat.gencat.forms.webservice.ServeisAdobeLocator;
import cat.gencat.forms.webservice.xsd.Result;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentNameDictionary;
import org.apache.pdfbox.pdmodel.PDEmbeddedFilesNameTreeNode;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;
import org.apache.pdfbox.pdmodel.common.filespecification.PDEmbeddedFile;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationText;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The four operations as the window's workers call them, against the stand-in forms server.
 */
@SuppressWarnings("deprecation")
public class ClientAmbGestioFitxersTest {

	/**
	 * The path is relative to the working directory. It is the template that render finds under
	 * ambit otcanigo and application testserveis below stubs/plantilles.
	 */
	private static final File EXEMPLE = new File("stubs/plantilles/otcanigo/testserveis/exemple.pdf");

	/**
	 * Static, so all tests share the one server started in iniciarServidor and stopped in
	 * aturarServidor.
	 */
	private static HttpServer servidor;
	private static String servei;

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/**
	 * JUnit creates a new instance for each test, so each test registers its observer on its own
	 * client and collects messages in its own list.
	 */
	private final ClientAmbGestioFitxers client = new ClientAmbGestioFitxers();
	private final List<String> missatges = new ArrayList<>();
	private File sortida;
	private String directoriSortida;

	@BeforeClass
	public static void iniciarServidor() throws IOException {
		// Port 0 makes the system pick a free port. The service URL below is then built from the
		// port actually bound.
		servidor = ServidorServeisAdobe.iniciar(0, new File("stubs/plantilles"));
		servei = "http://localhost:" + servidor.getAddress().getPort() + ServidorServeisAdobe.RUTA;
	}

	@AfterClass
	public static void aturarServidor() {
		servidor.stop(0);
	}

	@Before
	public void preparar() throws IOException {
		sortida = carpeta.newFolder("sortida");
		// The trailing separator matters: the output names the tests expect, such as
		// dades_de_formulari.pdf.xml, are read back from inside sortida.
		directoriSortida = sortida.getPath() + File.separator;
		// Every status the client notifies is stored as text, so the error test can search the
		// list for its message.
		client.addObserver((o, estat) -> missatges.add(String.valueOf(estat)));
	}

	@Test
	public void extreureAnnexosEscriuCadaAnnex() throws IOException {
		// A LinkedHashMap keeps the two attachments in the order they are added to the PDF.
		Map<String, byte[]> annexos = new LinkedHashMap<>();
		annexos.put("primer.txt", "un".getBytes(StandardCharsets.UTF_8));
		annexos.put("segon.xml", "<dos/>".getBytes(StandardCharsets.UTF_8));
		client.extreureAnnexos(servei, pdfAmbAnnexos(annexos), directoriSortida);

		assertArrayEquals("un".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(sortida, "primer.txt").toPath()));
		assertArrayEquals("<dos/>".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(sortida, "segon.xml").toPath()));
	}

	@Test
	public void extreureXMLEscriuElValorDeCadaCamp() throws Throwable {
		File formulari = carpeta.newFile("formulari.pdf");
		try (PDDocument pdf = Loader.loadPDF(EXEMPLE)) {
			// Only nom is filled. cognoms is left empty, which is why the extracted XML should
			// show it as the empty element <cognoms/>.
			pdf.getDocumentCatalog().getAcroForm().getField("nom").setValue("Joan");
			pdf.save(formulari);
		}
		client.extreureXML(servei, formulari.getPath(), directoriSortida);

		// The output name is "dades_de_" plus the input file name plus ".xml", so formulari.pdf
		// gives dades_de_formulari.pdf.xml.
		String xml = llegir(new File(sortida, "dades_de_formulari.pdf.xml"));
		assertTrue(xml, xml.contains("<nom>Joan</nom>"));
		assertTrue(xml, xml.contains("<cognoms/>"));
	}

	@Test
	public void extreureComentarisEscriuPaginaAutorIText() throws IOException {
		File comentat = carpeta.newFile("comentat.pdf");
		try (PDDocument pdf = new PDDocument()) {
			PDPage pagina = new PDPage();
			pdf.addPage(pagina);
			PDAnnotationText nota = new PDAnnotationText();
			nota.setContents("Cal revisar");
			// The popup title is the author that must come back in the autor attribute.
			nota.setTitlePopup("Anna");
			pagina.getAnnotations().add(nota);
			pdf.save(comentat);
		}
		client.extreureComentaris(servei, comentat.getPath(), directoriSortida);

		String xml = llegir(new File(sortida, "dades_de_comentat.pdf.xml"));
		// The lookaheads accept the three attributes in any order. pagina is 1 because the note is
		// on the first page.
		assertTrue(xml, xml.matches("(?s).*<comentari (?=[^>]*autor=\"Anna\")(?=[^>]*pagina=\"1\")(?=[^>]*tipus=\"Text\")[^>]*>Cal revisar</comentari>.*"));
	}

	@Test
	public void renderOmpleLaPlantillaAmbLesDades() throws IOException {
		File dades = carpeta.newFile("dades.xml");
		Files.writeString(dades.toPath(), "<dades><nom>Maria</nom></dades>");
		// The arguments name the template exemple.pdf, the ambit otcanigo, the application
		// testserveis and the format PDFForm. PDFForm keeps the form fields, so nom can be read
		// back from the output renderitzat_de_dades.xml.pdf.
		client.render(servei, dades.getPath(), directoriSortida, "exemple.pdf", "otcanigo", "testserveis", "PDFForm");

		try (PDDocument pdf = Loader.loadPDF(new File(sortida, "renderitzat_de_dades.xml.pdf"))) {
			assertEquals("Maria", pdf.getDocumentCatalog().getAcroForm().getField("nom").getValueAsString());
		}
	}

	@Test
	public void unErrorDelServeiEsNotificaINoEscriuRes() throws IOException {
		File text = carpeta.newFile("text.txt");
		Files.writeString(text.toPath(), "no soc un pdf");
		client.extreureAnnexos(servei, text.getPath(), directoriSortida);

		// A text file is not a PDF, so the service answers with status 1. The client reports this
		// as "Error del ws: 1 : ..." instead of throwing.
		assertTrue(missatges.toString(), missatges.stream().anyMatch(m -> m.startsWith("Error del ws: 1 : L'arxiu rebut no es un PDF")));
		assertEquals(0, sortida.list().length);
	}

	@Test
	public void unAnnexQueSurtDelDirectoriNoEsEscriu() throws IOException {
		// The name "../x" would point outside the output folder. The checks confirm that nothing
		// is written either in its parent, the temporary root, or in the folder itself.
		client.extreureAnnexos(servei, pdfAmbAnnexos(Map.of("../x", new byte[] {1})), directoriSortida);

		assertFalse(new File(carpeta.getRoot(), "x").exists());
		assertEquals(0, sortida.list().length);
	}

	@Test
	public void extreureXMLSenseServeiLlancaLError() throws IOException {
		// The socket is opened only to learn a free port and is then closed, so nothing listens
		// there and the call fails to connect.
		int port;
		try (ServerSocket lliure = new ServerSocket(0)) {
			port = lliure.getLocalPort();
		}
		String senseServei = "http://localhost:" + port + ServidorServeisAdobe.RUTA;
		assertThrows(java.rmi.RemoteException.class, () -> client.extreureXML(senseServei, EXEMPLE.getPath(), directoriSortida));
	}

	@Test
	public void elPortSOAP11Respon() throws Exception {
		// Reaches the same URL through the Locator's SOAP 1.1 port, showing that the binding with
		// the SOAP 1.1 constants gets a valid answer.
		Result result = new ServeisAdobeLocator().getServeisAdobeSOAP11port_http(new URL(servei))
				.extreureDadesXML(Files.readAllBytes(EXEMPLE.toPath()));

		assertEquals(Integer.valueOf(0), result.getStatus());
		// exemple.pdf's nom field is empty, so the extracted XML should hold <nom/>.
		assertTrue(new String(result.getArxiu(), StandardCharsets.UTF_8).contains("<nom/>"));
	}

	/**
	 * Builds a one-page PDF whose name tree embeds each map entry, with the key used both as the
	 * tree name and as the file name, and returns the path of the PDF.
	 */
	private String pdfAmbAnnexos(Map<String, byte[]> annexos) throws IOException {
		File fitxer = carpeta.newFile();
		try (PDDocument pdf = new PDDocument()) {
			pdf.addPage(new PDPage());
			Map<String, PDComplexFileSpecification> noms = new LinkedHashMap<>();
			for (Map.Entry<String, byte[]> annex : annexos.entrySet()) {
				PDComplexFileSpecification especificacio = new PDComplexFileSpecification();
				especificacio.setFile(annex.getKey());
				especificacio.setEmbeddedFile(new PDEmbeddedFile(pdf, new java.io.ByteArrayInputStream(annex.getValue())));
				noms.put(annex.getKey(), especificacio);
			}
			PDEmbeddedFilesNameTreeNode arbre = new PDEmbeddedFilesNameTreeNode();
			arbre.setNames(noms);
			PDDocumentNameDictionary diccionari = new PDDocumentNameDictionary(pdf.getDocumentCatalog());
			diccionari.setEmbeddedFiles(arbre);
			// The name dictionary takes effect only once it is set on the catalog; without this
			// line the saved PDF would carry no attachments.
			pdf.getDocumentCatalog().setNames(diccionari);
			pdf.save(fitxer);
		}
		return fitxer.getPath();
	}

	private static String llegir(File fitxer) throws IOException {
		return new String(Files.readAllBytes(fitxer.toPath()), StandardCharsets.UTF_8);
	}
}
