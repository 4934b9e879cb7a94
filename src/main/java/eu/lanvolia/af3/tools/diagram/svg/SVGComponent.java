package eu.lanvolia.af3.tools.diagram.svg;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A component of a diagram: a box with the component's name inside.
 *
 */
public class SVGComponent {

	private final Element element;
	private final Element labelElement;

	/**
	 * Creates the box and its label.
	 *
	 * @param doc The SVG document
	 * @param name The component name
	 * @param x The left edge
	 * @param y The top edge
	 * @param width The box width
	 * @param height The box height
	 */
	public SVGComponent(Document doc, String name, int x, int y, int width, int height) {
		element = SVGElements.create(doc, "rect", "x", x, "y", y, "width", width, "height", height,
				"fill", "#f4f4f4", "stroke", "black", "stroke-width", 1.5);
		labelElement = SVGElements.text(doc, name, "x", x + width / 2, "y", y + 18,
				"text-anchor", "middle", "font-size", 14, "font-weight", "bold");
	}

	/**
	 * @return The box
	 */
	public Element getElement() {
		return element;
	}

	/**
	 * @return The name text
	 */
	public Element getLabelElement() {
		return labelElement;
	}
}
