package eu.lanvolia.af3.tools.diagram.svg;

import org.w3c.dom.Document;

/**
 * An input port of a diagram: a hollow circle.
 *
 */
public class SVGInputConnector extends SVGConnector {

	/**
	 * @param doc The SVG document
	 * @param name The port name
	 * @param x The port x
	 * @param y The port y
	 */
	public SVGInputConnector(Document doc, String name, int x, int y) {
		super(doc, name, x, y, "white");
	}
}
