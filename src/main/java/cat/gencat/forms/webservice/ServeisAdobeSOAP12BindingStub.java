/*
 * Builds and sends each SOAP call through one helper. Every public operation passes its operation
 * name, its result class and its arguments to invocar. invocar creates an Axis Call, registers the
 * three xsd beans, describes each argument as a string or base64 parameter named argN, and
 * converts the reply to the result class. The SOAP version is read from the soapVersion field on
 * every call, which is how the SOAP 1.1 subclass reuses all of this. The endpoint and service come
 * from the constructor and are kept in the fields inherited from the Axis Stub.
 */
package cat.gencat.forms.webservice;

import cat.gencat.forms.webservice.xsd.Annex;
import cat.gencat.forms.webservice.xsd.Result;
import cat.gencat.forms.webservice.xsd.ResultAnnexos;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.soap.SOAPConstants;

/**
 * SOAP 1.2 binding: every operation is a document/literal wrapped call in the service namespace,
 * its parameters named arg0, arg1, ... and its result read into the xsd beans.
 */
public class ServeisAdobeSOAP12BindingStub extends org.apache.axis.client.Stub implements cat.gencat.forms.webservice.ServeisAdobePortType {

    static final java.lang.String NAMESPACE = "http://webservice.forms.gencat.cat";
    static final java.lang.String NAMESPACE_XSD = "http://webservice.forms.gencat.cat/xsd";
    private static final java.lang.Class[] BEANS = {Result.class, ResultAnnexos.class, Annex.class};

    /**
     * The SOAP 1.1 binding changes only this.
     */
    protected SOAPConstants soapVersion = SOAPConstants.SOAP12_CONSTANTS;

    /**
     * When no service is given, a new Axis Service is created, so _createCall always has a service
     * to work from.
     */
    public ServeisAdobeSOAP12BindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        super.service = service == null ? new org.apache.axis.client.Service() : service;
        super.cachedEndpoint = endpointURL;
    }

    /**
     * The order of the arguments sets the parameter names. For example, renderitzarFormulariXDP's
     * five values go out as arg0 to arg4, and only arg3, the byte[], is sent as base64.
     */
    private java.lang.Object invocar(java.lang.String operacio, java.lang.Class tipusRetorn, java.lang.Object... args) throws java.rmi.RemoteException {
        org.apache.axis.client.Call _call;
        try {
            _call = super._createCall();
        } catch (javax.xml.rpc.ServiceException e) {
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", e);
        }
        // The encoding style goes before the type mappings, which are kept per encoding style.
        _call.setSOAPVersion(soapVersion);
        _call.setEncodingStyle(null);
        for (java.lang.Class bean : BEANS) {
            QName qName = new QName(NAMESPACE_XSD, bean.getSimpleName());
            _call.registerTypeMapping(bean, qName, new BeanSerializerFactory(bean, qName), new BeanDeserializerFactory(bean, qName), false);
        }
        OperationDesc oper = new OperationDesc();
        oper.setName(operacio);
        for (int i = 0; i < args.length; i++) {
            // A null argument is not a byte[], so it is described as a string. The omittable and
            // nillable flags below are what let such a null be sent at all.
            boolean binari = args[i] instanceof byte[];
            ParameterDesc param = new ParameterDesc(new QName(NAMESPACE, "arg" + i), ParameterDesc.IN,
                    binari ? Constants.XSD_BASE64 : Constants.XSD_STRING, binari ? byte[].class : java.lang.String.class, false, false);
            param.setOmittable(true);
            param.setNillable(true);
            oper.addParameter(param);
        }
        // Object.class asks for xsd:anyType, so the reply is not bound to a bean (getInitContext).
        // Every other class is looked up under its simple name in the xsd namespace.
        oper.setReturnType(tipusRetorn == java.lang.Object.class ? Constants.XSD_ANYTYPE : new QName(NAMESPACE_XSD, tipusRetorn.getSimpleName()));
        oper.setReturnClass(tipusRetorn);
        oper.setReturnQName(new QName(NAMESPACE, "return"));
        oper.setStyle(org.apache.axis.constants.Style.WRAPPED);
        oper.setUse(org.apache.axis.constants.Use.LITERAL);
        _call.setOperation(oper);
        _call.setTargetEndpointAddress(super.cachedEndpoint);
        _call.setPortName(super.cachedPortName);
        _call.setUseSOAPAction(true);
        // The SOAPAction is "urn:" followed by the operation name, for example
        // urn:extreureAnnexos.
        _call.setSOAPActionURI("urn:" + operacio);
        // No xsi:type attributes and no multi-ref elements are sent, which keeps the body plain
        // literal XML.
        _call.setProperty(org.apache.axis.client.Call.SEND_TYPE_ATTR, java.lang.Boolean.FALSE);
        _call.setProperty(org.apache.axis.AxisEngine.PROP_DOMULTIREFS, java.lang.Boolean.FALSE);
        _call.setOperationName(new QName(NAMESPACE, operacio));
        java.lang.Object _resp = _call.invoke(args);
        // A fault the invoke returns as a RemoteException, rather than throws, is thrown here, so
        // callers see a single error path.
        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException) _resp;
        }
        // Converts the reply to the class the caller expects, so the casts in the operations below
        // match tipusRetorn.
        return org.apache.axis.utils.JavaUtils.convert(_resp, tipusRetorn);
    }

    public cat.gencat.forms.webservice.xsd.Result renderitzarFormulariXDP(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, byte[] arg3, java.lang.String arg4) throws java.rmi.RemoteException {
        return (Result) invocar("renderitzarFormulariXDP", Result.class, arg0, arg1, arg2, arg3, arg4);
    }

    public cat.gencat.forms.webservice.xsd.Result extreureComentaris(byte[] arg0, java.lang.String arg1) throws java.rmi.RemoteException {
        return (Result) invocar("extreureComentaris", Result.class, arg0, arg1);
    }

    public cat.gencat.forms.webservice.xsd.ResultAnnexos extreureAnnexos(byte[] arg0) throws java.rmi.RemoteException {
        return (ResultAnnexos) invocar("extreureAnnexos", ResultAnnexos.class, arg0);
    }

    public cat.gencat.forms.webservice.xsd.Result extreureDadesXML(byte[] arg0) throws java.rmi.RemoteException {
        return (Result) invocar("extreureDadesXML", Result.class, arg0);
    }

    /**
     * The reply comes back as whatever object Axis gives for anyType, not as a bean.
     */
    public java.lang.Object getInitContext(java.lang.String arg0) throws java.rmi.RemoteException {
        return invocar("getInitContext", java.lang.Object.class, arg0);
    }
}
