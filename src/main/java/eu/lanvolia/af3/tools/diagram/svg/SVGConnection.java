package eu.lanvolia.af3.tools.diagram.svg;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A connection of a diagram: a line from its start through each added point.
 *
 */
public class SVGConnection {

	private final Element element;

	/**
	 * Creates the line at its start, named by a title.
	 *
	 * @param doc The SVG document
	 * @param name The connection name
	 * @param x The start x
	 * @param y The start y
	 */
	public SVGConnection(Document doc, String name, int x, int y) {
		element = SVGElements.create(doc, "polyline", "points", x + "," + y, "fill", "none",
				"stroke", "black");
		Element title = SVGElements.create(doc, "title");
		title.appendChild(doc.createTextNode(name));
		element.appendChild(title);
	}

	/**
	 * Extends the line to the given point.
	 *
	 * @param x The x of the point
	 * @param y The y of the point
	 */
	public void addPoint(int x, int y) {
		element.setAttributeNS(null, "points", element.getAttributeNS(null, "points") + " " + x + "," + y);
	}

	/**
	 * @return The line
	 */
	public Element getElement() {
		return element;
	}
}
