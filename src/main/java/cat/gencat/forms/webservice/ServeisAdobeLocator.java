/*
 * Apache Axis client service that hands out stubs for one remote interface over two ports, a SOAP
 * 1.2 and a SOAP 1.1 binding, both starting from the same address. Each port keeps an address
 * field and a service-name field that its setters change; stubs are built from whatever those
 * fields hold at call time. Callers can ask by port getter, by interface class or by port QName,
 * and can redirect either port with setEndpointAddress before asking. getPorts and getServiceName
 * report the port and service QNames in one shared namespace.
 */
package cat.gencat.forms.webservice;

public class ServeisAdobeLocator extends org.apache.axis.client.Service implements cat.gencat.forms.webservice.ServeisAdobe {

    public ServeisAdobeLocator() {
    }


    public ServeisAdobeLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public ServeisAdobeLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for ServeisAdobeSOAP12port_http
    private java.lang.String ServeisAdobeSOAP12port_http_address = "http://forms-server.example:80/adobe_serveis/AppJava/services/ServeisAdobe";

    public java.lang.String getServeisAdobeSOAP12port_httpAddress() {
        return ServeisAdobeSOAP12port_http_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String ServeisAdobeSOAP12port_httpWSDDServiceName = "ServeisAdobeSOAP12port_http";

    public java.lang.String getServeisAdobeSOAP12port_httpWSDDServiceName() {
        return ServeisAdobeSOAP12port_httpWSDDServiceName;
    }

    public void setServeisAdobeSOAP12port_httpWSDDServiceName(java.lang.String name) {
        ServeisAdobeSOAP12port_httpWSDDServiceName = name;
    }

    /**
     * The URL is built from the SOAP 1.2 address field on each call, so an address set earlier
     * takes effect for the next stub; a malformed address comes out as ServiceException rather
     * than MalformedURLException.
     */
    public cat.gencat.forms.webservice.ServeisAdobePortType getServeisAdobeSOAP12port_http() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(ServeisAdobeSOAP12port_http_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getServeisAdobeSOAP12port_http(endpoint);
    }

    public cat.gencat.forms.webservice.ServeisAdobePortType getServeisAdobeSOAP12port_http(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            cat.gencat.forms.webservice.ServeisAdobeSOAP12BindingStub _stub = new cat.gencat.forms.webservice.ServeisAdobeSOAP12BindingStub(portAddress, this);
            // The port name is read from the service-name field, which
            // setServeisAdobeSOAP12port_httpWSDDServiceName can change beforehand.
            _stub.setPortName(getServeisAdobeSOAP12port_httpWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // A fault while building the stub is swallowed and null comes back, so callers must
            // check for null before invoking operations.
            return null;
        }
    }

    /**
     * Only stores the string; it is first parsed as a URL when a getter or getPort builds a stub
     * from it.
     */
    public void setServeisAdobeSOAP12port_httpEndpointAddress(java.lang.String address) {
        ServeisAdobeSOAP12port_http_address = address;
    }


    // Use to get a proxy class for ServeisAdobeSOAP11port_http
    private java.lang.String ServeisAdobeSOAP11port_http_address = "http://forms-server.example:80/adobe_serveis/AppJava/services/ServeisAdobe";

    public java.lang.String getServeisAdobeSOAP11port_httpAddress() {
        return ServeisAdobeSOAP11port_http_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String ServeisAdobeSOAP11port_httpWSDDServiceName = "ServeisAdobeSOAP11port_http";

    public java.lang.String getServeisAdobeSOAP11port_httpWSDDServiceName() {
        return ServeisAdobeSOAP11port_httpWSDDServiceName;
    }

    public void setServeisAdobeSOAP11port_httpWSDDServiceName(java.lang.String name) {
        ServeisAdobeSOAP11port_httpWSDDServiceName = name;
    }

    /**
     * Same steps as the SOAP 1.2 getter but reads the SOAP 1.1 address and name fields; until one
     * address is changed, only the binding differs between the two ports.
     */
    public cat.gencat.forms.webservice.ServeisAdobePortType getServeisAdobeSOAP11port_http() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(ServeisAdobeSOAP11port_http_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getServeisAdobeSOAP11port_http(endpoint);
    }

    public cat.gencat.forms.webservice.ServeisAdobePortType getServeisAdobeSOAP11port_http(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            cat.gencat.forms.webservice.ServeisAdobeSOAP11BindingStub _stub = new cat.gencat.forms.webservice.ServeisAdobeSOAP11BindingStub(portAddress, this);
            _stub.setPortName(getServeisAdobeSOAP11port_httpWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // As for the SOAP 1.2 port, a fault here yields null rather than an exception.
            return null;
        }
    }

    public void setServeisAdobeSOAP11port_httpEndpointAddress(java.lang.String address) {
        ServeisAdobeSOAP11port_http_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // An interface that ServeisAdobePortType is assignable to, including ServeisAdobePortType
        // itself, gets a SOAP 1.2 stub from the current address. Unlike the named getters, a bad
        // URL or stub fault here is wrapped and thrown as ServiceException instead of returning
        // null.
        try {
            if (cat.gencat.forms.webservice.ServeisAdobePortType.class.isAssignableFrom(serviceEndpointInterface)) {
                cat.gencat.forms.webservice.ServeisAdobeSOAP12BindingStub _stub = new cat.gencat.forms.webservice.ServeisAdobeSOAP12BindingStub(new java.net.URL(ServeisAdobeSOAP12port_http_address), this);
                _stub.setPortName(getServeisAdobeSOAP12port_httpWSDDServiceName());
                return _stub;
            }
            if (cat.gencat.forms.webservice.ServeisAdobePortType.class.isAssignableFrom(serviceEndpointInterface)) {
                cat.gencat.forms.webservice.ServeisAdobeSOAP11BindingStub _stub = new cat.gencat.forms.webservice.ServeisAdobeSOAP11BindingStub(new java.net.URL(ServeisAdobeSOAP11port_http_address), this);
                _stub.setPortName(getServeisAdobeSOAP11port_httpWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached when the class given is unrelated to ServeisAdobePortType.
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // A null port name falls back to the class-based lookup, which yields the SOAP 1.2 stub.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so the namespace is ignored: a QName in any namespace
        // with local part ServeisAdobeSOAP11port_http gets the SOAP 1.1 stub.
        if ("ServeisAdobeSOAP12port_http".equals(inputPortName)) {
            return getServeisAdobeSOAP12port_http();
        }
        else  if ("ServeisAdobeSOAP11port_http".equals(inputPortName)) {
            return getServeisAdobeSOAP11port_http();
        }
        else  {
            // For any other name the class-based stub is built and then labelled with the full
            // QName given; the cast relies on that stub being an Axis Stub.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://webservice.forms.gencat.cat", "ServeisAdobe");
    }

    /**
     * Filled on the first getPorts call and reused afterwards.
     */
    private java.util.HashSet ports = null;

    /**
     * The set is created once; a HashSet keeps no fixed order, so callers should not expect the
     * SOAP 1.2 port first.
     */
    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://webservice.forms.gencat.cat", "ServeisAdobeSOAP12port_http"));
            ports.add(new javax.xml.namespace.QName("http://webservice.forms.gencat.cat", "ServeisAdobeSOAP11port_http"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
// Matching is exact and case-sensitive; any other name, null included, ends in ServiceException.
if ("ServeisAdobeSOAP12port_http".equals(portName)) {
            setServeisAdobeSOAP12port_httpEndpointAddress(address);
        }
        else 
if ("ServeisAdobeSOAP11port_http".equals(portName)) {
            setServeisAdobeSOAP11port_httpEndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // Only the local part is passed on, so the namespace is dropped; a null QName throws
        // NullPointerException here before any lookup.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
