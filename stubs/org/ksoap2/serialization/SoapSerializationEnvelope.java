// Stands for ksoap2's SoapSerializationEnvelope (no registry here serves ksoap2): a SOAP 1.1
// envelope. bodyOut (a SoapObject) is written as the Body's element, its properties as unqualified
// child elements (null as xsi:nil); the answer's Body element is read back into bodyIn as a
// SoapObject tree.
package org.ksoap2.serialization;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope {

	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	public Object bodyIn;
	public Object bodyOut;

	/** version: 110 is SOAP 1.1, the one version written here. */
	public SoapSerializationEnvelope(int version) {
	}

	/**
	 * Whatever the constructor's version, this writes a SOAP 1.1 envelope without xsi:type
	 * attributes; ksoap2 writes SOAP 1.2 for version 120 and types its properties unless
	 * implicitTypes is set.
	 */
	public void write(XmlSerializer out) throws IOException {
		SoapObject body = (SoapObject) bodyOut;
		out.startDocument("UTF-8", null);
		out.setPrefix("v", ENV);
		out.setPrefix("i", XSI);
		out.startTag(ENV, "Envelope");
		out.startTag(ENV, "Body");
		out.setPrefix("n0", body.namespace);
		out.startTag(body.namespace, body.name);
		writeProperties(out, body);
		out.endTag(body.namespace, body.name);
		out.endTag(ENV, "Body");
		out.endTag(ENV, "Envelope");
		out.endDocument();
	}

	private void writeProperties(XmlSerializer out, SoapObject object) throws IOException {
		for (int i = 0; i < object.names.size(); i++) {
			Object value = object.values.get(i);
			out.startTag("", object.names.get(i));
			if (value == null) {
				out.attribute(XSI, "nil", "true");
			} else if (value instanceof SoapObject) {
				writeProperties(out, (SoapObject) value);
			} else {
				out.text(value.toString());
			}
			out.endTag("", object.names.get(i));
		}
	}

	/** Reads an answer, namespaces on, into bodyIn: the first element inside the Body. */
	public void parse(XmlPullParser in) throws IOException, XmlPullParserException {
		bodyIn = null;
		in.nextTag();
		in.require(XmlPullParser.START_TAG, ENV, "Envelope");
		while (in.nextTag() == XmlPullParser.START_TAG && !"Body".equals(in.getName())) {
			readElement(in, new SoapObject(in.getNamespace(), in.getName())); // a Header
		}
		in.require(XmlPullParser.START_TAG, ENV, "Body");
		if (in.nextTag() == XmlPullParser.START_TAG) {
			SoapObject body = new SoapObject(in.getNamespace(), in.getName());
			readElement(in, body);
			bodyIn = body;
		}
	}

	// Reads from an element's start to its end: child elements become the object's properties
	// (nested ones SoapObjects, plain ones their text); returns the element's own text.
	private String readElement(XmlPullParser in, SoapObject object) throws IOException, XmlPullParserException {
		StringBuilder text = new StringBuilder();
		while (in.next() != XmlPullParser.END_TAG) {
			if (in.getEventType() == XmlPullParser.START_TAG) {
				String name = in.getName();
				SoapObject child = new SoapObject(in.getNamespace(), "anyType");
				String childText = readElement(in, child);
				object.addProperty(name, child.getPropertyCount() > 0 || childText.length() == 0 ? child : childText);
			} else if (in.getEventType() == XmlPullParser.TEXT) {
				text.append(in.getText());
			}
		}
		return text.toString();
	}
}
