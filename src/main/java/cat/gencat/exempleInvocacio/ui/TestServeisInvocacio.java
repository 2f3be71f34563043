/*
 * Builds a Swing window that sends a local file to a remote service, either to render a PDF from
 * XML data or to pull attachments, XML or comments out of a PDF. The constructor lays out the
 * parameter forms, the environment buttons that fill in the service URL, the four operation
 * buttons, a log area and a progress bar. actionPerformed checks the inputs, disables the
 * operation buttons, records the start time and starts a worker that calls ClientAmbGestioFitxers
 * away from the event thread. propertyChange receives that worker's events and writes string
 * states to the log and the progress bar. On "acabat" or on the DONE state it logs the duration
 * and restores the buttons.
 */
package cat.gencat.exempleInvocacio.ui;

import cat.gencat.exempleInvocacio.client.ClientAmbGestioFitxers;
import cat.gencat.exempleInvocacio.ui.util.LogPanel;
import cat.gencat.exempleInvocacio.ui.util.MyEntryCombo;
import cat.gencat.exempleInvocacio.ui.util.MyEntryFileChooser;
import cat.gencat.exempleInvocacio.ui.util.MyEntryPanel;
import cat.gencat.exempleInvocacio.ui.util.MyForm;
import cat.gencat.exempleInvocacio.ui.util.MyImage;
import cat.gencat.exempleInvocacio.ui.util.MyProgressBar;
import cat.gencat.exempleInvocacio.ui.util.MySwingWorkerObserver;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingWorker;
import javax.swing.UIManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The frame is its own listener for every button and for each worker it starts, so actionPerformed
 * chooses what to do only from the action command string.
 */
@SuppressWarnings("serial")
public class TestServeisInvocacio extends JFrame implements ActionListener, PropertyChangeListener, WindowStateListener, ComponentListener {

    /**
     * Action commands of the four operation buttons. actionPerformed compares against these to
     * decide both which checks to run and which service call to start.
     */
    private final static String OP_ExtreureAnnexos = "ExtreureAnnexos"; //$NON-NLS-1$
    private final static String OP_ExtreureComentaris = "ExtreureComentaris"; //$NON-NLS-1$
    private final static String OP_ExtreureXML = "ExtreureXML"; //$NON-NLS-1$
    private final static String OP_RenderPDF = "RenderPDF"; //$NON-NLS-1$

    /**
     * Shared log area. propertyChange appends the worker's state strings and the elapsed time
     * here.
     */
    private final static LogPanel logPanel = new LogPanel();
    private final static Log log = LogFactory.getLog(TestServeisInvocacio.class);

    /**
     * These panels are static, so they are created once and shared by every instance. The
     * constructor adds buttons to them, so a second instance would add a second set of buttons to
     * the same panels.
     */
    private static final JPanel panellEntorns = new JPanel();
    private final static MyForm formRender = new MyForm();
    private final static MyForm formCamps = new MyForm();
    private final static JPanel panellOperacions = new JPanel();

    /**
     * Entry widgets are read again on every action event, and their values are not kept between
     * operations.
     */
    private MyEntryFileChooser entryDades;
    private MyEntryPanel entryServei;
    private MyEntryPanel entryPlantilla;
    private MyEntryFileChooser entryDirectoriSortida;
    private MyEntryPanel entryAmbit;
    private MyEntryPanel entryAplicacio;
    private MyEntryCombo entryFormat;

    /**
     * Shared progress bar. Its text is replaced with each string state a worker reports.
     */
    private final static MyProgressBar progressBar = new MyProgressBar();

    /**
     * Start time of the current operation in milliseconds. It is set after the checks pass and
     * subtracted when "acabat" arrives. The operation buttons stay disabled in between, so the UI
     * cannot start a second operation that would overwrite it.
     */
    private long dataInici;

    /**
     * Building the frame also shows it. The constructor runs on the main thread, not on the event
     * dispatch thread.
     */
    public static void main(String[] args) throws Exception {
        new TestServeisInvocacio();
    }

    /**
     * Operation buttons, switched on and off together by setBotonsEnabled.
     */
    private JButton botoRenderitzar;
    private JButton botoExtreureAnnexos;
    private JButton botoExtreureXML;
    private JButton botoExtreureComentaris;

    private MyImage logo;

    /**
     * Builds the whole window as a single-column GridBagLayout with six rows and makes it visible.
     * Each section takes the next value of pos as its row.
     */
    private TestServeisInvocacio() {

        // If the system look and feel cannot be installed, the exception is swallowed and the
        // default look and feel stays in place.
        try {
            //asignem look and feel del sistema
            UIManager.setLookAndFeel(
                UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            //failsafe: queda com el java look and feel que ja esta carregat
        }

        addWindowStateListener(this);
        addComponentListener(this);

        progressBar.setMinimumSize(new Dimension(200, 40));
        progressBar.setPreferredSize(new Dimension(200, 40));

        GridBagLayout gridbag = new GridBagLayout();
        this.setLayout(gridbag);

        // Row counter: logo 0, parameters 1, render options 2, operation buttons 3, log 4,
        // progress bar 5.
        int pos = 0;
        GridBagConstraints c = new GridBagConstraints();
        //mostrar el logo
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.gridx = 0;
        c.gridy = pos++;
        // If the logo image cannot be loaded, only an error is logged. Row 0 stays empty because
        // pos was already advanced.
        try {
            logo = new MyImage("logo.jpg");
            this.add(logo, c);

        } catch (IOException e) {
            log.error("error al carregar logo");
        }

        // afegir el form dels camps
        formCamps.setBorder(BorderFactory.createTitledBorder("Paràmetres"));

        // The data file chooser starts in the JVM's working directory.
        String curDir = System.getProperty("user.dir");

        entryDades = new MyEntryFileChooser("Fitxer local", curDir, formCamps, false);
        entryDades.setToolTipText("<html>Fitxer a enviar en la invocació als serveis:<br>"
                + " - Renderitzar: dades XML amb que s'ha de renderitzar el document<br>"
                + " - Extreure Annexos: document .pdf amb el annexos<br>"
        + " - Extreure Comentaris: document .pdf amb els comentaris<br>"
        + " - Extreure XML: document .pdf del que s'extreuran els comentaris</html>");

        // Default service URL. The environment buttons below overwrite it through actionPerformed.
        entryServei = new MyEntryPanel("servei", "http://integracio.www15.intranet.example/adobe_serveis/AppJava/services/ServeisAdobe",
            formCamps
        );
        entryServei.setToolTipText("<html>URL del servei a invocar</html>");

        // Each of the six environment buttons carries an action command that actionPerformed maps
        // to a fixed service URL. These buttons run no checks and start no worker.
        final JButton b_v7Integracio = new JButton("v7 INT");
        final JButton b_v7Pre = new JButton("v7 PRE");
        final JButton b_v7Pro = new JButton("v7 PRO");
        final JButton b_v8Integracio = new JButton("v8 INT");
        final JButton b_v8Preproduccio = new JButton("v8 PRE");
        final JButton b_v8Produccio = new JButton("v8 PRO");

        b_v7Integracio.setActionCommand("v7Integracio");
        b_v7Integracio.addActionListener(this);
        TestServeisInvocacio.panellEntorns.add(b_v7Integracio);

        b_v7Pre.setActionCommand("v7Preproduccio");
        b_v7Pre.addActionListener(this);
        TestServeisInvocacio.panellEntorns.add(b_v7Pre);

        b_v7Pro.setActionCommand("v7Produccio");
        b_v7Pro.addActionListener(this);
        TestServeisInvocacio.panellEntorns.add(b_v7Pro);

        b_v8Integracio.setActionCommand("v8Integracio");
        b_v8Integracio.addActionListener(this);
        TestServeisInvocacio.panellEntorns.add(b_v8Integracio);

        b_v8Preproduccio.setActionCommand("v8Preproduccio");
        b_v8Preproduccio.addActionListener(this);
        TestServeisInvocacio.panellEntorns.add(b_v8Preproduccio);

        b_v8Produccio.setActionCommand("v8Produccio");
        b_v8Produccio.addActionListener(this);
        TestServeisInvocacio.panellEntorns.add(b_v8Produccio);
        // The whole row of environment buttons goes to formCamps as a single right-hand column.
        formCamps.afegirUnaColumnaDreta(TestServeisInvocacio.panellEntorns);

        // Default output directory. actionPerformed refuses to start any operation if this path
        // does not exist or is not a directory.
        entryDirectoriSortida = new MyEntryFileChooser("directori sortida", "c:\\sortida_test\\",
            formCamps, true
        );
        entryDirectoriSortida.setToolTipText("Directori on es deixaran els fitxers resultats de l'operació");

        c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.gridx = 0;
        c.gridy = pos++;
        this.add(formCamps, c);

        //afegir el form dels camps (opcionals) de renderitzar
        formRender.setBorder(BorderFactory.createTitledBorder("Paràmetres opcionals renderitzat"));

        // Render format choices. The selected text is passed straight to render and is not
        // checked.
        final String[] opcions = new String[] {
            "PDFForm",
            "PDF",
            "PDFMerge"};
        entryFormat = new MyEntryCombo("format", opcions, formRender);
        entryFormat.setToolTipText("Format de renderització a realitzar");

        // Template, scope and application are used only by rendering, and there each one must be
        // non-empty.
        entryPlantilla = new MyEntryPanel("plantilla", "exemple.pdf", formRender);
        entryPlantilla.setToolTipText("Plantilla amb la que es fara el merge (ha d'existir)");

        entryAmbit = new MyEntryPanel("Àmbit", "otcanigo", formRender);
        entryAmbit.setToolTipText("Ambit al que pertany la plantilla. "
                +
            "Determina la carpeta del servidor on es buscara la plantilla");

        entryAplicacio = new MyEntryPanel("Aplicació", "testserveis", formRender);
        entryAplicacio.setToolTipText("Aplicació a la que pertany la plantilla. "
                +
            "Determina la carpeta del servidor on es buscara la plantilla");

        c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.gridx = 0;
        c.gridy = pos++;
        // The constraints are registered on the layout first and the component is then added
        // without constraints. GridBagLayout applies the registered constraints, so the result
        // matches add(component, c).
        gridbag.setConstraints(formRender, c);
        this.add(formRender);

        botoRenderitzar = new JButton("renderitzar");
        botoExtreureAnnexos = new JButton("extreure annexos");
        botoExtreureXML = new JButton("extreure xml");
        botoExtreureComentaris = new JButton("extreure comentaris");

        botoRenderitzar.setActionCommand(OP_RenderPDF);
        botoRenderitzar.addActionListener(this);
        TestServeisInvocacio.panellOperacions.add(botoRenderitzar);

        botoExtreureAnnexos.setActionCommand(OP_ExtreureAnnexos);
        botoExtreureAnnexos.addActionListener(this);
        TestServeisInvocacio.panellOperacions.add(botoExtreureAnnexos);

        botoExtreureXML.setActionCommand(OP_ExtreureXML);
        botoExtreureXML.addActionListener(this);
        TestServeisInvocacio.panellOperacions.add(botoExtreureXML);

        botoExtreureComentaris.setActionCommand(OP_ExtreureComentaris);
        botoExtreureComentaris.addActionListener(this);
        TestServeisInvocacio.panellOperacions.add(botoExtreureComentaris);

        botoRenderitzar.setToolTipText("Invocar al servei de renderitzat");
        botoExtreureComentaris.setToolTipText("Invocar al servei d'extrure comentaris");
        botoExtreureXML.setToolTipText("Invocar al servei de extreure XML");
        botoExtreureAnnexos.setToolTipText("Invocar al servei d'extreure annexos");

        c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.gridx = 0;
        c.gridy = pos++;
        gridbag.setConstraints(TestServeisInvocacio.panellOperacions, c);
        this.add(TestServeisInvocacio.panellOperacions);

        // The log is read-only and five rows high, and the scroll pane provides scrolling as lines
        // build up.
        logPanel.setBorder(BorderFactory.createTitledBorder("log"));
        logPanel.setEditable(false);
        logPanel.setAutoscrolls(true);
        logPanel.setRows(5);

        JScrollPane scrollPane = new JScrollPane(TestServeisInvocacio.logPanel);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setMaximumSize(new Dimension(200, 200));

        TestServeisInvocacio.logPanel.afegirSeparador();
        TestServeisInvocacio.logPanel.afegirLiniaLog("Inicialitzat "+ Version.getVersion());
        TestServeisInvocacio.logPanel.afegirSeparador();

        c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        // Only the log row has vertical weight, so it takes all extra height when the window
        // grows.
        c.weighty = 1.0;
        c.gridx = 0;
        c.gridy = pos++;
        this.add(scrollPane, c);

        // The bar goes through mostra before pack and through oculta after it. That way the packed
        // size, which also becomes the minimum size, is measured in its mostra state.
        TestServeisInvocacio.progressBar.mostra();
        TestServeisInvocacio.progressBar.setEnabled(false);

        c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.gridx = 0;
        c.gridy = pos++;
        this.add(TestServeisInvocacio.progressBar, c);

        this.setDefaultCloseOperation(EXIT_ON_CLOSE);
        // pack sizes the window to its preferred layout, and setMinimumSize then stops the window
        // from shrinking below that size.
        this.pack();
        this.setMinimumSize(this.getSize());
        this.setVisible(true);

        // Centres the window after it becomes visible. For example, with a 1920x1080 screen and a
        // 600x700 window, x = (1920-600)/2 = 660 and y = (1080-700)/2 = 190.
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        int w = this.getSize().width;
        int h = this.getSize().height;
        int x = (dim.width - w) / 2;
        int y = (dim.height - h) / 2;
        this.setLocation(x, y);

        //amagar barra progres
        TestServeisInvocacio.progressBar.oculta();
    }

    /**
     * Handles every button in the frame. All field values are read first, even for environment
     * buttons. For the four operations it runs the checks, switches the UI into busy mode and
     * starts one worker. For environment buttons it only rewrites the service URL.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        log.debug("event " + e);

        String directoriSortida = this.entryDirectoriSortida.getFixer();
        String arxiuDades = this.entryDades.getFixer();

        String urlServei = this.entryServei.getText();
        String plantilla = this.entryPlantilla.getText();
        String ambit = this.entryAmbit.getText();
        String aplicacio = this.entryAplicacio.getText();
        String format = this.entryFormat.getText();

        // validacions comuns
        if (TestServeisInvocacio.OP_ExtreureXML.equals(e.getActionCommand())
            ||
            TestServeisInvocacio.OP_RenderPDF.equals(e.getActionCommand())
            ||
            TestServeisInvocacio.OP_ExtreureComentaris.equals(e.getActionCommand())
            ||
            TestServeisInvocacio.OP_ExtreureAnnexos.equals(e.getActionCommand())
            ) {

            //verificar que s'ha indicat els camps comuns a tots els processos
            log.debug("verificant existencia fitxer:" + arxiuDades);
            // These checks are common to all four operations: the data file must exist and be a
            // regular file, and the output path must exist and be a directory. Each failure shows
            // a dialog and returns before any UI state changes.
            File f = new File(arxiuDades);
            if (!f.exists()) {
                JOptionPane.showMessageDialog(this, "[Arxiu de dades] El fitxer '" + arxiuDades + "' no existeix.");
                return;
            }
            if (!f.isFile()) {
                JOptionPane.showMessageDialog(this, "[Arxiu de dades] '" + arxiuDades + "' no es un fitxer."); //$NON-NLS-1$ //$NON-NLS-2$
                return;
            }

            f = new File(directoriSortida);
            if (!f.exists()) {
                JOptionPane.showMessageDialog(this,
                    "[Directori sortida] El directori de sortida '" //$NON-NLS-1$
                    + directoriSortida + "' no existeix."); //$NON-NLS-1$
                return;
            }
            if (!f.isDirectory()) {
                JOptionPane.showMessageDialog(this,
                    "[Directori sortida] El directori de sortida '"//$NON-NLS-1$
                    + directoriSortida + "' no es un directori vàlid"); //$NON-NLS-1$
                return;
            }

            //Verificar que s'han indicat tots els camps necessaris per renderitzar
            if (TestServeisInvocacio.OP_RenderPDF.equals(e.getActionCommand())) {
                // Template, scope and application must each be non-null and non-empty. Format is
                // not checked, and the other operations ignore all of these fields.
                log.info("realitzant validacions especifiques render");
                if (plantilla == null || plantilla.equals("")) { //$NON-NLS-1$
                    JOptionPane.showMessageDialog(this, "[Plantilla] cal indicar la plantilla per rederitzar");
                    return;
                }
                if (ambit == null || ambit.equals("")) { //$NON-NLS-1$
                    JOptionPane.showMessageDialog(this, "[Àmbit] cal indicar l'àmbit per rederitzar");
                    return;
                }
                if (aplicacio == null || aplicacio.equals("")) { //$NON-NLS-1$
                    JOptionPane.showMessageDialog(this, "[Aplicació] cal indicar l'aplicació per rederitzar");
                    return;
                }
            }

            // Busy mode starts only after every check passes: a separator is added, the bar is
            // shown, the buttons are disabled and the start time is recorded. propertyChange
            // undoes this when the worker finishes.
            logPanel.afegirSeparador();
            TestServeisInvocacio.progressBar.mostra();
            setBotonsEnabled(false);
            this.dataInici = System.currentTimeMillis();
        }

        // The worker captures the local values read above, so editing the form afterwards does not
        // change an operation that is already running.
        if (TestServeisInvocacio.OP_RenderPDF.equals(e.getActionCommand())) {
            log.info("inciant procés: renderitzar");

            MySwingWorkerObserver sw = new MySwingWorkerObserver() {

                @Override
                protected Object doInBackground() {
                    // Runs away from the event thread. It creates a new client for each run,
                    // registers this worker as the client's observer, then calls render. If render
                    // throws, "acabat" is never fired and no duration is logged, but the DONE
                    // state change still restores the buttons.
                    ClientAmbGestioFitxers clientAmbGestioFitxers = new ClientAmbGestioFitxers();
                    clientAmbGestioFitxers.addObserver(this);
                    clientAmbGestioFitxers.render(urlServei, arxiuDades, directoriSortida, plantilla, ambit,
                        aplicacio, format);
                    // propertyChange relies on the "acabat" string to log the elapsed time. Its
                    // old value "" differs from "acabat", so the event is actually delivered.
                    firePropertyChange("estat", "", "acabat");
                    return true;
                }

            };

            // The frame listens to the worker so it gets both the string events and the state
            // changes. The returned true is never read.
            sw.addPropertyChangeListener(this);
            sw.execute();
        }

        if (TestServeisInvocacio.OP_ExtreureAnnexos.equals(e.getActionCommand())) {
            log.info("inciant procés: extreure annexos");

            MySwingWorkerObserver sw = new MySwingWorkerObserver() {

                @Override
                protected Object doInBackground() {
                    // Same pattern as rendering, with no catch. An exception skips "acabat" and
                    // leaves only the DONE state to reset the UI.
                    ClientAmbGestioFitxers clientAmbGestioFitxers = new ClientAmbGestioFitxers();
                    clientAmbGestioFitxers.addObserver(this);
                    clientAmbGestioFitxers.extreureAnnexos(urlServei, arxiuDades, directoriSortida);
                    firePropertyChange("estat", "", "acabat");
                    return true;
                }
            };

            sw.addPropertyChangeListener(this);
            sw.execute();

        }

        if (TestServeisInvocacio.OP_ExtreureXML.equals(e.getActionCommand())) {
            log.debug("inciant procés: extreure XML");

            MySwingWorkerObserver sw = new MySwingWorkerObserver() {

                @Override
                protected Object doInBackground() {
                    ClientAmbGestioFitxers clientAmbGestioFitxers = new ClientAmbGestioFitxers();
                    clientAmbGestioFitxers.addObserver(this);
                    // Failures here are caught and reported as an "Error: ..." string, which
                    // propertyChange logs. "acabat" is still fired afterwards, so the duration is
                    // logged as well.
                    try {
                        clientAmbGestioFitxers.extreureXML(urlServei, arxiuDades, directoriSortida);
                    } catch(Throwable e) {
                        firePropertyChange("estat", "", "Error: "+e);
                    }
                    firePropertyChange("estat", "", "acabat");
                    return true;
                }
            };

            sw.addPropertyChangeListener(this);
            sw.execute();

        }

        if (TestServeisInvocacio.OP_ExtreureComentaris.equals(e.getActionCommand())) {
            log.debug("inciant procés: extreure Comentaris");

            MySwingWorkerObserver sw = new MySwingWorkerObserver() {

                @Override
                protected Object doInBackground() {
                    ClientAmbGestioFitxers clientAmbGestioFitxers = new ClientAmbGestioFitxers();
                    clientAmbGestioFitxers.addObserver(this);
                    // Same error handling as XML extraction.
                    try {
                        clientAmbGestioFitxers.extreureComentaris(urlServei, arxiuDades, directoriSortida);
                    } catch(Throwable e) {
                        firePropertyChange("estat", "", "Error: "+e);
                    }
                    firePropertyChange("estat", "", "acabat");
                    return true;
                }
            };
            sw.addPropertyChangeListener(this);
            sw.execute();

        }

        // Environment shortcuts: each command replaces the service URL text and changes nothing
        // else.
        if ("v7Integracio".equals(e.getActionCommand())) {
            this.entryServei.setText("http://integracio.www14.intranet.example/adobe_serveis/AppJava/services/ServeisAdobe");
        }
        if ("v8Integracio".equals(e.getActionCommand())) {
            this.entryServei.setText("http://integracio.www15.intranet.example/adobe_serveis/AppJava/services/ServeisAdobe");
        }
        if ("v7Preproduccio".equals(e.getActionCommand())) {
            this.entryServei.setText("http://preproduccio.www14.intranet.example/adobe_serveis/AppJava/services/ServeisAdobe");
        }
        if ("v8Preproduccio".equals(e.getActionCommand())) {
            this.entryServei.setText("http://preproduccio.www15.intranet.example/adobe_serveis/AppJava/services/ServeisAdobe");
        }
        if ("v7Produccio".equals(e.getActionCommand())) {
            this.entryServei.setText("http://www14.intranet.example/adobe_serveis/AppJava/services/ServeisAdobe");
        }
        if ("v8Produccio".equals(e.getActionCommand())) {
            this.entryServei.setText("http://www15.intranet.example/adobe_serveis/AppJava/services/ServeisAdobe");
        }
        log.debug("final tractament event");
    }

    /**
     * Receives events from every worker; SwingWorker delivers them on the event dispatch thread.
     * An operation can end in two ways, the DONE state value or the "acabat" string. Both
     * re-enable the buttons, hide the bar and add a separator, so a normal run does this twice.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        log.debug("propertyChange " + evt);
        log.debug("propertyChange new Value:" + evt.getNewValue());
        // The instanceof check lets this branch ignore values that are not states, such as the
        // strings arriving on the same listener.
        if (evt.getNewValue() instanceof SwingWorker.StateValue
            && SwingWorker.StateValue.DONE.equals(evt.getNewValue())) {
            setBotonsEnabled(true);
            TestServeisInvocacio.progressBar.oculta();
            TestServeisInvocacio.logPanel.afegirSeparador();
        }

        // Any String value, whatever the property name, is shown on the bar and appended to the
        // log. Values of other types, such as integers, fall through and are ignored.
        if (evt.getNewValue().getClass() == String.class) {
            String s = (String) evt.getNewValue();
            TestServeisInvocacio.progressBar.setString(s);
            TestServeisInvocacio.logPanel.afegirLiniaLog(s);

            // Example: a start time of 1000 and "acabat" arriving at 3500 logs "Durada: 2500 ms.".
            // The start time is a single field, so the figure holds only for the operation started
            // most recently.
            if ("acabat".equals(s)) {
                long dataFi = System.currentTimeMillis();
                long temps = dataFi - this.dataInici;
                TestServeisInvocacio.logPanel.afegirLiniaLog("Durada: " + temps + " ms.");

                setBotonsEnabled(true);
                TestServeisInvocacio.progressBar.oculta();
                TestServeisInvocacio.logPanel.afegirSeparador();
            }
        }
    }

    /**
     * Switches only the four operation buttons. The environment buttons stay active while a worker
     * runs.
     */
    private void setBotonsEnabled(boolean enabled) {
        this.botoRenderitzar.setEnabled(enabled);
        this.botoExtreureAnnexos.setEnabled(enabled);
        this.botoExtreureXML.setEnabled(enabled);
        this.botoExtreureComentaris.setEnabled(enabled);
    }

    /**
     * Required by WindowStateListener; it is registered in the constructor but does nothing.
     */
    @Override
    public void windowStateChanged(WindowEvent e) {
    }

    /**
     * Required by ComponentListener, like the three methods below; nothing is done when the frame
     * is hidden.
     */
    @Override
    public void componentHidden(ComponentEvent e) {
    }

    @Override
    public void componentMoved(ComponentEvent e) {
    }

    /**
     * Resizing needs no handling here because GridBagLayout reflows the rows itself.
     */
    @Override
    public void componentResized(ComponentEvent e) {
    }

    @Override
    public void componentShown(ComponentEvent e) {
    }
}
