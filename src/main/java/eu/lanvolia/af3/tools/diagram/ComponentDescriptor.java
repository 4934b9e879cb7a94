package eu.lanvolia.af3.tools.diagram;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes a component and its ports for the document export.
 *
 */
public class ComponentDescriptor {

	/** Name of the component */
	public String name;

	/** Textual description of the component's model type */
	public String type;

	/** Textual description of the component's refinement type */
	public String refinementType;

	/** The input ports of the component */
	public List<PortDescriptor> inputPortDescriptors = new ArrayList<PortDescriptor>();

	/** The output ports of the component */
	public List<PortDescriptor> outputPortDescriptors = new ArrayList<PortDescriptor>();
}
