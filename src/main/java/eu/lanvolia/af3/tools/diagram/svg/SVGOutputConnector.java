package eu.lanvolia.af3.tools.diagram.svg;

import org.w3c.dom.Document;

/**
 * An output port of a diagram: a filled circle.
 *
 */
public class SVGOutputConnector extends SVGConnector {

	/**
	 * @param doc The SVG document
	 * @param name The port name
	 * @param x The port x
	 * @param y The port y
	 */
	public SVGOutputConnector(Document doc, String name, int x, int y) {
		super(doc, name, x, y, "black");
	}
}
