package cat.gencat.exempleInvocacio.ui;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Versió del programa, la del pom, que el build escriu a version.properties.
 */
public class Version {

    public static String getVersion() {
        Properties p = new Properties();
        try (InputStream in = Version.class.getResourceAsStream("/version.properties")) {
            p.load(in);
        } catch (IOException e) {
            return "";
        }
        return p.getProperty("version");
    }
}
