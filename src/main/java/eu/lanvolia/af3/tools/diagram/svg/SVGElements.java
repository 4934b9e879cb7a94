package eu.lanvolia.af3.tools.diagram.svg;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Creates the SVG elements of the diagram classes in the namespace of the document's root.
 *
 */
final class SVGElements {

	private SVGElements() {}

	/**
	 * Creates an element with the given attributes.
	 *
	 * @param doc The SVG document
	 * @param tag The element name
	 * @param attributes Pairs of attribute name and value
	 * @return The new element, not yet appended
	 */
	static Element create(Document doc, String tag, Object... attributes) {
		Element element = doc.createElementNS(doc.getDocumentElement().getNamespaceURI(), tag);
		for (int i = 0; i < attributes.length; i += 2) {
			element.setAttributeNS(null, (String) attributes[i], String.valueOf(attributes[i + 1]));
		}
		return element;
	}

	/**
	 * Creates a text element.
	 *
	 * @param doc The SVG document
	 * @param text The text
	 * @param attributes Pairs of attribute name and value
	 * @return The new text element
	 */
	static Element text(Document doc, String text, Object... attributes) {
		Element element = create(doc, "text", attributes);
		element.setAttributeNS(null, "font-family", "sans-serif");
		element.appendChild(doc.createTextNode(text));
		return element;
	}
}
