package eu.lanvolia.af3.tools.diagram.svg;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A port of a diagram: its symbol, centred on the port, and its name as a label.
 *
 */
public abstract class SVGConnector {

	private final Element element;
	private final Element labelElement;

	/**
	 * Creates the symbol and the label, which starts at the port.
	 *
	 * @param doc The SVG document
	 * @param name The port name
	 * @param x The port x
	 * @param y The port y
	 * @param fill The fill of the symbol
	 */
	protected SVGConnector(Document doc, String name, int x, int y, String fill) {
		element = SVGElements.create(doc, "circle", "cx", x, "cy", y, "r", 5, "fill", fill,
				"stroke", "black", "stroke-width", 1.5);
		labelElement = SVGElements.text(doc, name, "x", x, "y", y, "font-size", 11);
	}

	/**
	 * @return The port symbol
	 */
	public Element getElement() {
		return element;
	}

	/**
	 * @return The port label
	 */
	public Element getLabelElement() {
		return labelElement;
	}

	/**
	 * @param alignement The text anchor of the label: "start" or "end"
	 */
	public void setLabelAlignement(String alignement) {
		labelElement.setAttributeNS(null, "text-anchor", alignement);
	}

	/**
	 * @param x The label x
	 */
	public void setLabelX(int x) {
		labelElement.setAttributeNS(null, "x", String.valueOf(x));
	}

	/**
	 * @param y The label y
	 */
	public void setLabelY(int y) {
		labelElement.setAttributeNS(null, "y", String.valueOf(y));
	}

	/**
	 * @param style The label style; an empty style adds nothing
	 */
	public void setLabelStyle(String style) {
		if (!style.isEmpty()) {
			labelElement.setAttributeNS(null, "style", style);
		}
	}

	/**
	 * @param transform The label transform; an empty transform adds nothing
	 */
	public void setLabelTransform(String transform) {
		if (!transform.isEmpty()) {
			labelElement.setAttributeNS(null, "transform", transform);
		}
	}
}
