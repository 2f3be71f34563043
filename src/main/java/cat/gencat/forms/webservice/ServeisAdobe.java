/*
 * Declares the service's two ports, SOAP 1.2 and SOAP 1.1, which both give the same
 * ServeisAdobePortType. Each port has three members: a getter for its address, a getter for the
 * port at that address, and a getter for the port at a URL the caller chooses.
 */
package cat.gencat.forms.webservice;

/**
 * Service interface with the two ports that ServeisAdobeLocator gives, SOAP 1.2 and SOAP 1.1.
 */
public interface ServeisAdobe extends javax.xml.rpc.Service {
    public java.lang.String getServeisAdobeSOAP12port_httpAddress();

    public cat.gencat.forms.webservice.ServeisAdobePortType getServeisAdobeSOAP12port_http() throws javax.xml.rpc.ServiceException;

    /**
     * The URL overload lets a caller aim the port at another server; the test uses the SOAP 1.1
     * one this way to reach its local server.
     */
    public cat.gencat.forms.webservice.ServeisAdobePortType getServeisAdobeSOAP12port_http(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
    public java.lang.String getServeisAdobeSOAP11port_httpAddress();

    public cat.gencat.forms.webservice.ServeisAdobePortType getServeisAdobeSOAP11port_http() throws javax.xml.rpc.ServiceException;

    public cat.gencat.forms.webservice.ServeisAdobePortType getServeisAdobeSOAP11port_http(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
