/*
 * Bean that Axis fills from the extreureAnnexos reply through its getters and setters, one
 * property for each of its three fields.
 */
package cat.gencat.forms.webservice.xsd;

/**
 * Result of extreureAnnexos: status 0 with the attachments, or another status with the message.
 */
public class ResultAnnexos {
    /**
     * Boxed, so it stays null when the reply leaves it out, rather than reading as 0.
     */
    private java.lang.Integer status;
    private java.lang.String missatgeError;
    /**
     * Each entry is one embedded file with its name and bytes. It stays null if the reply holds
     * none.
     */
    private cat.gencat.forms.webservice.xsd.Annex[] annexos;

    public java.lang.Integer getStatus() {
        return status;
    }

    public void setStatus(java.lang.Integer status) {
        this.status = status;
    }

    public java.lang.String getMissatgeError() {
        return missatgeError;
    }

    public void setMissatgeError(java.lang.String missatgeError) {
        this.missatgeError = missatgeError;
    }

    public cat.gencat.forms.webservice.xsd.Annex[] getAnnexos() {
        return annexos;
    }

    public void setAnnexos(cat.gencat.forms.webservice.xsd.Annex[] annexos) {
        this.annexos = annexos;
    }
}
