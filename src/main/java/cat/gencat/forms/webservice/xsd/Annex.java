package cat.gencat.forms.webservice.xsd;

/**
 * A file embedded in a PDF: its name and its bytes.
 */
public class Annex {
    private java.lang.String nomArxiu;
    private byte[] contingut;

    public java.lang.String getNomArxiu() {
        return nomArxiu;
    }

    public void setNomArxiu(java.lang.String nomArxiu) {
        this.nomArxiu = nomArxiu;
    }

    public byte[] getContingut() {
        return contingut;
    }

    public void setContingut(byte[] contingut) {
        this.contingut = contingut;
    }
}
