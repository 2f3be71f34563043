package cat.gencat.forms.webservice;

/**
 * SOAP 1.1 binding: the same calls as the SOAP 1.2 one, in the other SOAP version.
 */
public class ServeisAdobeSOAP11BindingStub extends cat.gencat.forms.webservice.ServeisAdobeSOAP12BindingStub {

    public ServeisAdobeSOAP11BindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        super(endpointURL, service);
        soapVersion = org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS;
    }
}
