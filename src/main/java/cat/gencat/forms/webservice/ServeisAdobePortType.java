/*
 * Declares the remote operations a stub from ServeisAdobeLocator exposes: each takes strings or
 * byte arrays, returns a result object, and reports communication failures as RemoteException.
 */
package cat.gencat.forms.webservice;

public interface ServeisAdobePortType extends java.rmi.Remote {
    public cat.gencat.forms.webservice.xsd.Result renderitzarFormulariXDP(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, byte[] arg3, java.lang.String arg4) throws java.rmi.RemoteException;
    public cat.gencat.forms.webservice.xsd.Result extreureComentaris(byte[] arg0, java.lang.String arg1) throws java.rmi.RemoteException;
    public cat.gencat.forms.webservice.xsd.ResultAnnexos extreureAnnexos(byte[] arg0) throws java.rmi.RemoteException;
    public cat.gencat.forms.webservice.xsd.Result extreureDadesXML(byte[] arg0) throws java.rmi.RemoteException;
    public java.lang.Object getInitContext(java.lang.String arg0) throws java.rmi.RemoteException;
}
