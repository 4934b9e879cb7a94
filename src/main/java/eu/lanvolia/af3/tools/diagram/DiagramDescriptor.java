package eu.lanvolia.af3.tools.diagram;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes one exported component diagram: its image file and size, the component it shows
 * and the diagrams of its subcomponents.
 *
 */
public class DiagramDescriptor {

	/** Name of the component whose diagram this is */
	public String name;

	/** Width of the diagram in pixels */
	public int width;

	/** Height of the diagram in pixels */
	public int height;

	/** File name of the diagram image, URL-encoded */
	public String url;

	/** The component shown by the diagram */
	public ComponentDescriptor componentDescriptor;

	/** Diagrams of the subcomponents, in document order */
	public List<DiagramDescriptor> children = new ArrayList<DiagramDescriptor>();
}
