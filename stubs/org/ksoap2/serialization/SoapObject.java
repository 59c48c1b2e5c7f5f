// Stands for ksoap2's SoapObject (no registry here serves ksoap2): a SOAP element with ordered,
// named properties. A property is a String, a number, null or a nested SoapObject; an element read
// back without text or children is an empty SoapObject of type anyType, shown as "anyType{}".
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

	final String namespace;
	final String name;
	final List<String> names = new ArrayList<String>();
	final List<Object> values = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		names.add(name);
		values.add(value);
		return this;
	}

	public Object getProperty(int index) {
		return values.get(index);
	}

	public int getPropertyCount() {
		return values.size();
	}

	public boolean hasProperty(String name) {
		return names.contains(name);
	}

	/** The named property as text; an absent property is an error. */
	public String getPropertyAsString(String name) {
		int index = names.indexOf(name);
		if (index < 0) {
			throw new RuntimeException("illegal property: " + name);
		}
		// A null property gives the text "null" here; ksoap2 calls toString on it and throws.
		return String.valueOf(values.get(index));
	}

	/** The named property as text, or "" when it is absent or null. */
	public String getPropertySafelyAsString(String name) {
		int index = names.indexOf(name);
		return index < 0 || values.get(index) == null ? "" : values.get(index).toString();
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(name).append('{');
		for (int i = 0; i < names.size(); i++) {
			text.append(names.get(i)).append('=').append(values.get(i)).append("; ");
		}
		return text.append('}').toString();
	}
}
