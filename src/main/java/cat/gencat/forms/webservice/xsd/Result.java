package cat.gencat.forms.webservice.xsd;

/**
 * Result of an operation: status 0 with the file produced, or another status with the message.
 */
public class Result {
    private java.lang.Integer status;
    private java.lang.String missatgeError;
    private byte[] arxiu;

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

    public byte[] getArxiu() {
        return arxiu;
    }

    public void setArxiu(byte[] arxiu) {
        this.arxiu = arxiu;
    }
}
