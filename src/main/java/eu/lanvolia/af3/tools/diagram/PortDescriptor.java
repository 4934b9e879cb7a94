package eu.lanvolia.af3.tools.diagram;

/**
 * Describes one port, as a row of the port table in the document export.
 *
 */
public class PortDescriptor {

	/** Name of the port */
	public String name;

	/** Data type of the port */
	public String type;

	/** Value range of the port's type */
	public String range;

	/** Notes on the port */
	public String notes;

	/** "input" or "output" */
	public String direction;
}
