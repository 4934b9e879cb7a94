package eu.lanvolia.af3.tools.diagram.ui.commands;

import eu.lanvolia.af3.tools.diagram.ComponentDescriptor;
import eu.lanvolia.af3.tools.diagram.DiagramDescriptor;
import eu.lanvolia.af3.tools.diagram.PortDescriptor;
import eu.lanvolia.af3.tools.diagram.svg.SVGComponent;
import eu.lanvolia.af3.tools.diagram.svg.SVGConnection;
import eu.lanvolia.af3.tools.diagram.svg.SVGConnector;
import eu.lanvolia.af3.tools.diagram.svg.SVGInputConnector;
import eu.lanvolia.af3.tools.diagram.svg.SVGOutputConnector;
import eu.lanvolia.af3.tools.diagram.ui.DiagramUIActivator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.Writer;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.batik.anim.dom.SVGDOMImplementation;
import org.apache.batik.transcoder.AbstractTranscoder;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.PNGTranscoder;
import org.apache.batik.transcoder.svg2svg.SVGTranscoder;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.fop.svg.PDFTranscoder;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.fortiss.af3.component.model.Channel;
import org.fortiss.af3.component.model.Component;
import org.fortiss.af3.component.model.InputPort;
import org.fortiss.af3.component.model.OutputPort;
import org.fortiss.af3.component.model.Port;
import org.fortiss.af3.component.model.impl.ChannelImpl;
import org.fortiss.af3.component.utils.ComponentArchitectureUtils;
import org.fortiss.af3.expression.model.DataDictionary;
import org.fortiss.af3.expression.model.definitions.EnumerationMember;
import org.fortiss.af3.expression.model.types.TDefinedType;
import org.fortiss.af3.expression.model.types.TDouble;
import org.fortiss.af3.expression.model.types.TInt;
import org.fortiss.af3.project.model.typesystem.IType;
import org.fortiss.af3.project.model.typesystem.ITypeDefinition;
import org.fortiss.tooling.base.model.element.IConnection;
import org.fortiss.tooling.base.model.element.IConnector;
import org.fortiss.tooling.base.model.layout.Dimension;
import org.fortiss.tooling.base.model.layout.OffsetOrientation;
import org.fortiss.tooling.base.model.layout.Point;
import org.fortiss.tooling.base.model.layout.Points;
import org.fortiss.tooling.base.utils.DimensionUtils;
import org.fortiss.tooling.base.utils.OffsetOrientationUtils;
import org.fortiss.tooling.base.utils.PointUtils;
import org.fortiss.tooling.base.utils.PointsUtils;
import org.fortiss.tooling.kernel.ui.extension.IContextMenuContributor;
import org.fortiss.tooling.kernel.utils.LoggingUtils;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * AbstractComponentToImage provides the processing logic to translate a component model
 * into an SVG image.
 *
 */
public abstract class AbstractComponentToImage implements IContextMenuContributor {
	
	/**
	 * Component boxes and root-level ports are shifted by these borders. Box sizes are also
	 * reduced by twice component_border.
	 */
	private static final int component_border = 12;
	private static final int connector_border = 12;
	
	private int xTranslation = 0;
	private int yTranslation = 0;
	private int maxWidth = 0;
	private int maxHeight = 0;
	private boolean showConnections = true;
	private boolean showPortLabels = true;
	private boolean automaticLabelLayout = true;
	private Component selectedComponent;

	/** Default constructor */
	public AbstractComponentToImage() {}
	
	/**
	 * Sets the X translation in pixels to apply during diagram rendering.
	 * 
	 * @param xTranslation
	 * 					X translation in pixels.
	 */
	public void setXTranslation(int xTranslation) {
		this.xTranslation = xTranslation;
	}
	
	/**
	 * Sets the Y translation in pixels to apply during diagram rendering.
	 * 
	 * @param yTranslation
	 * 					Y translation in pixels.
	 */
	public void setYTranslation(int yTranslation) {
		this.yTranslation = yTranslation;
	}
	
	/**
	 * Shall connections be shown in the exported diagram.
	 * 
	 * @param showConnections
	 * 					Boolean value.
	 */
	public void setShowConnections(boolean showConnections) {
		this.showConnections = showConnections;
	}
	
	/**
	 * Shall port labels be shown in the exported diagram.
	 * 
	 * @param showPortLabels
	 * 					Boolean value.
	 */
	public void setShowPortLabels(boolean showPortLabels) {
		this.showPortLabels = showPortLabels;
	}
	
	/**
	 * Shall the port label layout be automatically calculated.
	 * 
	 * @param automaticLabelLayout
	 * 					Boolean value.
	 */
	public void setAutomaticLabelLayout(boolean automaticLabelLayout) {
		this.automaticLabelLayout = automaticLabelLayout;
	}
	
	/* (non-Javadoc)
	 * @see org.fortiss.tooling.kernel.ui.extension.IContextMenuContributor#getMenuSectionID()
	 */
	@Override
	public String getMenuSectionID() {
		return "afterglobal";
	}
	
    /**
     * Exports a composite Component model into a diagram image file.
     * <p>
     * Supported image formats:
     * <ul>
     * <li>SVG</li>
     * <li>PNG</li>
     * <li>PDF</li>
     * </ul>
     * 
     * @param saveFilePath
     * 					The file path to store the diagram image.
     * @param component
     * 					The composite Component model.
     * 
     * @return Diagram descriptor of the generated diagram.
     */
	protected DiagramDescriptor export(String saveFilePath, Component component) {
	
		// The extents and the selected component are per-call state kept in fields. The draw
		// helpers widen the extents and the label helpers read the selected component, so both
		// must be reset here before any drawing.
		this.maxWidth = 0;
		this.maxHeight = 0;
		this.selectedComponent = component;
		
		// Create SVG DOM document to represent the component and its ports in an SVG image
		DOMImplementation impl = SVGDOMImplementation.getDOMImplementation();
		String svgNS = "http://www.w3.org/2000/svg";
		Document doc = impl.createDocument(svgNS, "svg", null);
		Element svgRoot = doc.getDocumentElement();
		
		// Draw SVG elements
		if (showConnections) {
			createSVGConnections(doc, svgRoot, component);
		}
		createSVGComponents(doc, svgRoot, component);
		createSVGPorts(doc, svgRoot, component, true);
		
		svgRoot.setAttributeNS(null, "width", String.valueOf(this.maxWidth + 200));
		// The size can only be set here, after every draw call has widened maxWidth and maxHeight,
		// and it adds a fixed 200 px margin; for example, extents of 640 x 410 give width "840"
		// and height "610".
		svgRoot.setAttributeNS(null, "height", String.valueOf(this.maxHeight + 200));
		
		// Export to image file
		try {
			TranscoderInput input = new TranscoderInput(doc);
			// The format is chosen by a case-sensitive suffix match without the dot, so "x.SVG" is
			// rejected as unsupported. The output file is opened before transcoding starts, so a
			// failed transcode can still leave a file behind.
			if (saveFilePath.endsWith("svg")) {
				// Serialize the Document into an SVG file
				AbstractTranscoder transcoder = new SVGTranscoder();
				try (Writer ostream = new FileWriter(saveFilePath)) {
					TranscoderOutput output = new TranscoderOutput(ostream);
					transcoder.transcode(input, output);
				}
			} else if (saveFilePath.endsWith("png")) {
				// Serialize the Document into an PNG file
				AbstractTranscoder transcoder = new PNGTranscoder();
				try (FileOutputStream ostream = new FileOutputStream(saveFilePath)) {
					TranscoderOutput output = new TranscoderOutput(ostream);
					transcoder.transcode(input, output);
				}
			} else if (saveFilePath.endsWith("pdf")) {
				// Serialize the Document into a PDF file
				AbstractTranscoder transcoder = new PDFTranscoder();
				try (FileOutputStream ostream = new FileOutputStream(saveFilePath)) {
					TranscoderOutput output = new TranscoderOutput(ostream);
					transcoder.transcode(input, output);
				}
			} else {
				// A null return means nothing usable was produced, either because of the format or
				// because of a failure. Callers must check for it.
				LoggingUtils.error(DiagramUIActivator.getDefault(), "Unsupported image format");
				return null;
			}
		} catch (Exception e) {
			// Any transcoding or I/O failure is logged and turned into a null result rather than
			// passed on.
			LoggingUtils.error(DiagramUIActivator.getDefault(), e.toString());
			return null;
		}
		
		// Fill in the diagram descriptor object
		DiagramDescriptor diagramDescriptor = new DiagramDescriptor();
		diagramDescriptor.name = component.getName();
		diagramDescriptor.width = this.maxWidth;
		diagramDescriptor.height = this.maxHeight;
		try {
			// Only the file name is kept, and it is URL-encoded by File.toURI. For example,
			// "/tmp/out dir/a b.png" yields "a%20b.png".
			diagramDescriptor.url = FilenameUtils.getName(new File(saveFilePath).toURI().toURL().getFile());
		} catch (MalformedURLException e) {
			LoggingUtils.error(DiagramUIActivator.getDefault(), e.toString());
			return null;
		}
		
		diagramDescriptor.componentDescriptor = new ComponentDescriptor();
		diagramDescriptor.componentDescriptor.name = component.getName();
		diagramDescriptor.componentDescriptor.type = this.getType(component);
		diagramDescriptor.componentDescriptor.refinementType = this.getRefinementType(component);
		
		// Create port descriptors for all the ports of the component
        for (IConnector connector : component.getConnectors()) {
        	PortDescriptor descriptor = this.getPortDescriptor(component, connector);
        	
        	// A null descriptor means the connector is neither an input nor an output port, so it
        	// is left out of both lists.
        	if (descriptor != null) {
            	if (connector instanceof InputPort) {
            		diagramDescriptor.componentDescriptor.inputPortDescriptors.add(descriptor);
            	}else if (connector instanceof OutputPort) {
            		diagramDescriptor.componentDescriptor.outputPortDescriptors.add(descriptor);
            	}
        	}
        }
        
		return diagramDescriptor;
	}
	
	/**
	 * Populates a PortDescriptor object for the given component and port 
	 * by reading information from the component model.
	 * 
	 * @param component
	 * 				The container component.
	 * @param connector
	 * 				The port.
	 * 
	 * @return The populated PortDescriptor object.
	 */
	protected PortDescriptor getPortDescriptor(Component component, IConnector connector) {
		PortDescriptor descriptor = new PortDescriptor();
		// The connector must be a Port, because it is cast before the direction check. Connectors
		// that are neither InputPort nor OutputPort yield null, and export skips them.
		descriptor.name = ((Port) connector).getName();
		descriptor.type = this.getType((Port) connector);
		descriptor.range = this.getRange(component, (Port) connector);
		descriptor.notes = "";
		
    	if (connector instanceof InputPort) {
    		descriptor.direction = "input";
    	} else if (connector instanceof OutputPort) {
    		descriptor.direction = "output";
    	} else {
    		return null;
    	}
    	
    	return descriptor;
	}
	
	/**
	 * Calculates the absolute coordinates of the given port.
	 * 
	 * @param port
	 * 				The Port model to determine the coordinates.
	 * @param isRootLevel
	 * 				Shall the Port be interpreted on the root model level.
	 * 
	 * @return The {@link Point} object representing the absolute coordinates of the port.
	 */
	protected Point getPortPosition(Port port, boolean isRootLevel) {
		
		// A subcomponent port has no stored position of its own here. It is placed on the edge of
		// its component's inset box, and the offset runs along that edge. For a box at (112,62) of
		// size 176x76, orientation 1 with offset 20 gives (288,82).
		if (!isRootLevel) {
			OffsetOrientation orientation = OffsetOrientationUtils.getOffsetOrientation(port, "coffsetorient");
			if (orientation != null) {
				Component component = port.getComponent();
				Point pos = this.getComponentPoint(component);
				Dimension dim = this.getComponentDimension(component);
				
				if (orientation.getOrientation().getValue() == 1) {
					pos.setX(pos.getX() + dim.getWidth());
					pos.setY(pos.getY() + orientation.getOffset());
				} else if (orientation.getOrientation().getValue() == 3) {
					pos.setY(pos.getY() + orientation.getOffset());
				} else if (orientation.getOrientation().getValue() == 0) {
					pos.setX(pos.getX() + orientation.getOffset());
				} else if (orientation.getOrientation().getValue() == 2) {
					pos.setX(pos.getX() + orientation.getOffset());
					pos.setY(pos.getY() + dim.getHeight());
				}
				
				return pos;
			} else {
				return this.getComponentPoint(port.getComponent());
			}
		} else {
			// The stored point is copied so that adding the border and translation does not change
			// the model. Only this root-level branch widens the extents.
			Point pos = EcoreUtil.copy(PointUtils.getPosition(port, "pos"));
			
			// Adjust the position using a connector border and the requested translation
			pos.setX(xTranslation + pos.getX() + connector_border);
			pos.setY(yTranslation + pos.getY() + connector_border);
			
			this.maxWidth = Math.max(this.maxWidth, pos.getX());
			this.maxHeight = Math.max(this.maxHeight, pos.getY());
			
			return pos;
		}
	}
	
	/**
	 * Calculates the label position for the given port.
	 * 
	 * @param port
	 * 				The Port model to determine the coordinates.
	 * @param isRootLevel
	 * 				Shall the Port be interpreted on the root model level.
	 * 
	 * @return The {@link Point} object representing the label position of the port.
	 */
	protected Point getPortLabelPosition(Port port, boolean isRootLevel) {
		final int label_offset = 10;
		final int y_space = 4;
		
		Point pos = this.getPortPosition(port, isRootLevel);
		
		if (isRootLevel) {
			// Port of a top level component
			if (this.automaticLabelLayout) {
    			// The label is placed on the side away from its connections. If another end lies
    			// to the right of the port, the label goes to the left.
    			if (this.isOnLeftSideOfConnection(port)) { 
    				// Place label on the left side of the port
        			pos.setX(pos.getX() - label_offset);
    			} else if (this.isOnRightSideOfConnection(port)) { 
    				// Place label on the right side of the port
        			pos.setX(pos.getX() + label_offset);
    			} else {
    				// Place label on the right side of the port
        			pos.setX(pos.getX() + label_offset);
    			}
			}
		} else {
			OffsetOrientation orientation = OffsetOrientationUtils.getOffsetOrientation(port, "coffsetorient");
			// This relies on export having set selectedComponent first. Ports owned by the
			// exported component keep the fixed label side, while ports of other components flip
			// to the opposite side when automatic layout is on.
			boolean belongsToSelectedComponent = port.getComponent().getId() == this.selectedComponent.getId();
			
			if (orientation != null) {
				if (orientation.getOrientation().getValue() == 1) {
					// Port on the right side of the component
					pos.setY(pos.getY() + y_space);
					if (!this.automaticLabelLayout || belongsToSelectedComponent) { 
						// List labels on the right side
						pos.setX(pos.getX() + label_offset);
					} else {
						pos.setX(pos.getX() - label_offset);
					}
				} else if (orientation.getOrientation().getValue() == 3) {
					// Port on the left side of the component
					pos.setY(pos.getY() + y_space);
					if (!this.automaticLabelLayout || belongsToSelectedComponent) { 
						// List labels on the left side
						pos.setX(pos.getX() - label_offset);
					} else {
						pos.setX(pos.getX() + label_offset);
					}
				} else if (orientation.getOrientation().getValue() == 0) {
					// Port on the top side of the component
					pos.setX(pos.getX());
					if (!this.automaticLabelLayout || belongsToSelectedComponent) { 
						// List labels above the port
						pos.setY(pos.getY() - label_offset);
					} else {
						pos.setY(pos.getY() + label_offset);
					}
				} else if (orientation.getOrientation().getValue() == 2) {
					// Port on the bottom side of the component
					pos.setX(pos.getX());
					if (!this.automaticLabelLayout || belongsToSelectedComponent) { 
						// List labels below the port
						pos.setY(pos.getY() + label_offset);
					} else {
						pos.setY(pos.getY() + label_offset);
					}
				}
			} else {
				// Port without orientation
				pos.setY(pos.getY() + y_space);
				if (!this.automaticLabelLayout || belongsToSelectedComponent) { 
					// List labels on the right side
					pos.setX(pos.getX() + label_offset);
				} else {
					pos.setX(pos.getX() - label_offset);
				}
			}
		}
		
		// Label width is estimated at 8 px per character. A label at x 300 for the name "speed"
		// widens maxWidth to at least 340.
		this.maxWidth = Math.max(this.maxWidth, pos.getX() + (port.getName().length() * 8));
		
		return pos;
	}
	
	/**
	 * Calculates the label alignement for the given port.
	 * 
	 * @param port
	 * 				The Port model to determine the coordinates.
	 * @param isRootLevel
	 * 				Shall the Port be interpreted on the root model level.
	 * 
	 * @return String representing the label position of the port.
	 */
	protected String getPortLabelAlignment(Port port, boolean isRootLevel) {
		// Each branch must stay in step with getPortLabelPosition: an "end" alignment pairs with a
		// label shifted left or up, so the text runs toward the port and away from the connection.
		String alignement = "start";
		if (isRootLevel) {
			// Port of a top level component
			if (this.automaticLabelLayout) {
    			if (this.isOnLeftSideOfConnection(port)) { 
    				// Place label on the left side of the port
        			alignement = "end";
    			} else if (this.isOnRightSideOfConnection(port)) { 
    				// Place label on the right side of the port
        			alignement = "start";
    			} else {
    				// Place label on the right side of the port
        			alignement = "start";
    			}
			}
		} else {
			OffsetOrientation orientation = OffsetOrientationUtils.getOffsetOrientation(port, "coffsetorient");
			boolean belongsToSelectedComponent = port.getComponent().getId() == this.selectedComponent.getId();
			
			if (orientation != null) {
				if (orientation.getOrientation().getValue() == 1) {
					// Port on the right side of the component
					alignement = "start";
					if (this.automaticLabelLayout && !belongsToSelectedComponent) {
						alignement = "end";
					}
				} else if (orientation.getOrientation().getValue() == 3) {
					// Port on the left side of the component
					alignement = "end";
					if (this.automaticLabelLayout && !belongsToSelectedComponent) {
						alignement = "start";
					}
				} else if (orientation.getOrientation().getValue() == 0) {
					// Port on the top side of the component
					alignement = "start";
				} else if (orientation.getOrientation().getValue() == 2) {
					// Port on the bottom side of the component
					alignement = "start";
					if (this.automaticLabelLayout && !belongsToSelectedComponent) {
						alignement = "end";
					}
				}
			} else {
				// Port without orientation
				alignement = "start";
				if (this.automaticLabelLayout && !belongsToSelectedComponent) {
					alignement = "end";
				}
			}
		}
		
		return alignement;
	}
	
	/**
	 * Calculates the label style for the given port.
	 * 
	 * @param port
	 * 				The Port model.
	 * 
	 * @return String representing the label style.
	 */
	protected String getPortLabelStyle(Port port) {
		OffsetOrientation orientation = OffsetOrientationUtils.getOffsetOrientation(port, "coffsetorient");
		if (orientation != null) {
			if (orientation.getOrientation().getValue() == 1) {
				return "";
			} else if (orientation.getOrientation().getValue() == 3) {
				return "";
			} else if (orientation.getOrientation().getValue() == 0) {
				// Only top and bottom ports of subcomponents other than the exported one get
				// vertical text, and only under automatic layout.
				if(this.automaticLabelLayout && port.getComponent().getId() != this.selectedComponent.getId()) {
					return "writing-mode: lr-tb";
				}
			} else if (orientation.getOrientation().getValue() == 2) {
				if(this.automaticLabelLayout && port.getComponent().getId() != this.selectedComponent.getId()) {
					return "writing-mode: lr-tb";
				}
			}
		}
		
		return "";
	}
	
	/**
	 * Calculates the label transformation for the given port.
	 * 
	 * @param port
	 * 				The Port model.
	 * 
	 * @return String representing the label transformation.
	 */
	protected String getPortLabelTransform(Port port) {
		OffsetOrientation orientation = OffsetOrientationUtils.getOffsetOrientation(port, "coffsetorient");
		if (orientation != null) {
			if (orientation.getOrientation().getValue() == 1) {
				return "";
			} else if (orientation.getOrientation().getValue() == 3) {
				return "";
			} else if (orientation.getOrientation().getValue() == 0) {
				if(this.automaticLabelLayout && port.getComponent().getId() != this.selectedComponent.getId()) {
					final int label_offset = 10;
					Point pos = this.getPortPosition(port, false);
					// Top and bottom labels of subcomponents are rotated by 90 degrees about a
					// point 8 px (label_offset - 2) from the port. A top port at (150,62) gives
					// "rotate(90 150,70)". This works together with the writing-mode set in
					// getPortLabelStyle.
					return String.format("rotate(90 %s,%s)", pos.getX(), pos.getY() + label_offset - 2);
				}
			} else if (orientation.getOrientation().getValue() == 2) {
				if(this.automaticLabelLayout && port.getComponent().getId() != this.selectedComponent.getId()) {
					final int label_offset = 10;
					Point pos = this.getPortPosition(port, false);
					return String.format("rotate(90 %s,%s)", pos.getX() + label_offset - 2, pos.getY());
				}
			}
		}
		
		return "";
	}
	
	/**
	 * Calculates the absolute coordinates of the given component.
	 * 
	 * @param component
	 * 				The Component model to determine the coordinates.
	 * 
	 * @return The {@link Point} object representing the absolute coordinates of the component.
	 */
	protected Point getComponentPoint(Component component) {
	
		// The model position is copied before the border and translation are added, so callers may
		// change the returned point freely.
		Point pos = EcoreUtil.copy(PointUtils.getPosition(component, "pos"));
		
		// Adjust the position using a component border and the requested translation
		pos.setX(xTranslation + pos.getX() + component_border);
		pos.setY(yTranslation + pos.getY() + component_border);
		
		return pos;
	}
	
	protected Dimension getComponentDimension(Component component) {
	
		Dimension dimension = EcoreUtil.copy(DimensionUtils.getDimension(component, "dim"));
		
		// Adjust the dimension
		dimension.setWidth(dimension.getWidth() - component_border * 2);
		dimension.setHeight(dimension.getHeight() - component_border * 2);
		
		return dimension;
	}
	
	private void createSVGConnections(Document doc, Element svgRootElement, Component parentComponent) {
		for (IConnection connection : parentComponent.getConnections()) {
			// Only ChannelImpl connections are drawn; any other IConnection is skipped.
			if (!(connection instanceof ChannelImpl)) {
				continue;
			}
			
			ChannelImpl channel = (ChannelImpl) connection;
			Port sourcePort = channel.getSource();
			// An endpoint counts as root-level when its port belongs to the parent component
			// itself. Root-level endpoints use the port's stored position, and subcomponent
			// endpoints are placed on their component's edge.
			Point srcPos = this.getPortPosition(sourcePort, (parentComponent.getId() == sourcePort.getComponent().getId()));
			Port targetPort = channel.getTarget();
			Point dstPos = this.getPortPosition(targetPort, (parentComponent.getId() == targetPort.getComponent().getId()));
			
			Points points = EcoreUtil.copy(PointsUtils.getPoints(channel, "points"));
			
			SVGConnection svgConnection = new SVGConnection(doc, channel.getName(), srcPos.getX(), srcPos.getY());
			
			// Bend points are copied and shifted by the translation only, without the connector
			// border that port endpoints receive.
			for (Point point : points.getPoints()) {
				// Adjust the position using the requested translation
				point.setX(xTranslation + point.getX());
				point.setY(yTranslation + point.getY());
				svgConnection.addPoint(point.getX(), point.getY());
				
				this.maxWidth = Math.max(this.maxWidth, point.getX());
				this.maxHeight = Math.max(this.maxHeight, point.getY());
			}
			
			svgConnection.addPoint(dstPos.getX(), dstPos.getY());
			
			svgRootElement.appendChild(svgConnection.getElement());
		}
	}
	
	private void createSVGComponents(Document doc, Element svgRootElement, Component parentComponent) {
		
		for (Component component : parentComponent.getSubComponents()) {
			Point pos = this.getComponentPoint(component);
			Dimension dim = this.getComponentDimension(component);
			
			this.maxWidth = Math.max(this.maxWidth, pos.getX() + dim.getWidth());
			this.maxHeight = Math.max(this.maxHeight, pos.getY() + dim.getHeight());
			
			SVGComponent svgComponent = new SVGComponent(doc, component.getName(), pos.getX(), pos.getY(), dim.getWidth(), dim.getHeight());
			svgRootElement.appendChild(svgComponent.getElement());
			svgRootElement.appendChild(svgComponent.getLabelElement());
		}
	}
	
	private void createSVGPorts(Document doc, Element svgRootElement, Component parentComponent, boolean isRootLevel) {
		for (IConnector connector : parentComponent.getConnectors()) {
			if (!(connector instanceof Port)) {
				continue;
			}
			
			Port port = (Port) connector;
			
			Point pos = this.getPortPosition(port, isRootLevel);
			
			SVGConnector svgConnector = null;
			// Root-level ports use the opposite connector symbol from subcomponent ports: an
			// InputPort of the exported component is drawn with the output symbol, and an
			// OutputPort with the input symbol.
			if (connector instanceof InputPort) {
				if(isRootLevel) {
					svgConnector = new SVGOutputConnector(doc, port.getName(), pos.getX(), pos.getY());
				} else {
					svgConnector = new SVGInputConnector(doc, port.getName(), pos.getX(), pos.getY());
				}
			} else if (connector instanceof OutputPort) {
				if(isRootLevel) {
					svgConnector = new SVGInputConnector(doc, port.getName(), pos.getX(), pos.getY());
				} else {
					svgConnector = new SVGOutputConnector(doc, port.getName(), pos.getX(), pos.getY());
				}
			} else {
				continue;
			}
			
			svgRootElement.appendChild(svgConnector.getElement());
			
			// Label helpers run only when labels are shown. When they do run, they also widen
			// maxWidth to fit the label text.
			if (this.showPortLabels) {
				Point labelPos = getPortLabelPosition(port, isRootLevel);
				svgConnector.setLabelAlignement(getPortLabelAlignment(port, isRootLevel));
				svgConnector.setLabelX(labelPos.getX());
				svgConnector.setLabelY(labelPos.getY());
				svgConnector.setLabelStyle(getPortLabelStyle(port));
				svgConnector.setLabelTransform(getPortLabelTransform(port));
				svgRootElement.appendChild(svgConnector.getLabelElement());
			}
		}
		// Recursion goes one level only. Nested calls pass false, so only ports of the direct
		// subcomponents are drawn, never those of deeper components.
		if(isRootLevel) {
			for (Component component : parentComponent.getSubComponents()) {
				createSVGPorts(doc, svgRootElement, component, false);
			}
		}
	}
	
	/**
	 * This method retrieves the data type of the input {@link Port} and returns the descriptive string.
	 * 
	 * @param port
	 * 				The input {@link Port} model to retrieve the data type.
	 * @return
	 * 				Descriptive string of the port's data type.
	 */
	protected String getType(Port port) {
		return port.getVariableType().toString();
	}
	
	/**
	 * This method converts the type of the component to a textual description
	 * and returns as {@link String}.
	 * 
	 * @param component
	 * 				The component model to retrieve the underlying model type.
	 * @return
	 * 				Textual description of the model type.
	 */
	protected String getType(Component component) {
		return "";
	}
	
	/**
	 * This method converts the refinement type of the component to a textual description
	 * and returns as {@link String}.
	 * 
	 * @param component
	 * 				The component model to retrieve the underlying model refinement type.
	 * @return
	 * 				Textual description of the model refinement type.
	 */
	protected String getRefinementType(Component component) {
		return "";
	}
	
	/**
	 * This method retrieves the value range on the given port and returns it as {@link String}.
	 * 
	 * @param component
	 * 				The input {@link Component} model to retrieve the enclosed {@link org.fortiss.af3.project.model.typesystem.ITypeDefinition ITypeDefinition}s
	 * 				in order to resolve the port range
	 * @param port
	 * 				The input {@link Port} model to retrieve the value range.		
	 * 
	 * @return
	 * 				Textual description of the value range.
	 */
	protected String getRange(Component component, Port port) {
		// Defined types produce their enumeration member names joined by ", ". TInt produces the
		// lower and upper bound, for example "0, 100". Any other type, or a defined type without a
		// data dictionary, produces an empty string.
		List<String> enumValues = new ArrayList<String>();
		
		IType iType = port.getVariableType();
		DataDictionary dataDictionary = ComponentArchitectureUtils.findDataDictionary(component);
		
		if (iType instanceof TDefinedType && dataDictionary != null) {
			ITypeDefinition typeDefinition = dataDictionary.getDefinitionElement(iType);
			
			// Only EnumerationMember children contribute values; other contents of the type
			// definition are ignored.
			for (EObject content : typeDefinition.eContents()) {
				if (content instanceof EnumerationMember) {
					EnumerationMember enumerationMember = (EnumerationMember)content;
					enumValues.add(enumerationMember.getName());
				}
			}
		} else if (iType instanceof TInt) {
			enumValues.add(Integer.toString(((TInt)iType).getLowerBound()));
			enumValues.add(Integer.toString(((TInt)iType).getUpperBound()));
		} else if (iType instanceof TDouble) {
			// Value range of double types is not supported
			assert false;
		}
	
		return StringUtils.join(enumValues, ", ");
	}

	/**
	 * This returns true when any channel inside the selected component has its other end further
	 * right than this port. Ports whose owner has no subcomponents always yield false. Each
	 * position lookup may also widen the diagram extents.
	 */
	private boolean isOnLeftSideOfConnection(Port port) {
		// Verify if there is no subcomponent belonging to this port
		if(((Component) port.getOwner()).getSubComponents().isEmpty()) {
			return false;
		}
		
		// check outgoing connections
		if(port.getOutgoingChannels() != null) {
			for(Channel channel : port.getOutgoingChannels()) {
				if(!this.belongsToSelectedComponent(channel)) {
					continue;
				}
				Port targetPort = channel.getTarget();
				int xTargetPortPosition = this.getPortPosition(targetPort, this.belongsToSelectedComponent(targetPort)).getX();
				int xPortPosition = this.getPortPosition(port, this.belongsToSelectedComponent(port)).getX();
				if(xTargetPortPosition > xPortPosition) {
					return true;
				}
			}
		}
		
		// check incoming connections
		// return true if one of the other port is on the right side of the current port, false otherwise
		if(port.getIncomingChannels() != null) {
			for(Channel channel : port.getIncomingChannels()) {
				if(!this.belongsToSelectedComponent(channel)) {
					continue;
				}
				Port sourcePort = channel.getSource();
				int xSourcePortPosition = this.getPortPosition(sourcePort, this.belongsToSelectedComponent(sourcePort)).getX();
				int xPortPosition = this.getPortPosition(port, this.belongsToSelectedComponent(port)).getX();
				if(xSourcePortPosition > xPortPosition) {
					return true;
				}
			}
		} else {
			return false;
		}
		return false;
	}
	
	/**
	 * This mirrors isOnLeftSideOfConnection, but tests for an other end further left. Both can be
	 * true for one port, and callers check left first.
	 */
	private boolean isOnRightSideOfConnection(Port port) {
		// Verify if there is no subcomponent belonging to this port
		if(((Component) port.getOwner()).getSubComponents().isEmpty()) {
			return false;
		}
		
		// check outgoing connections
		if(port.getOutgoingChannels() != null) {
			for(Channel channel : port.getOutgoingChannels()) {
				if(!this.belongsToSelectedComponent(channel)) {
					continue;
				}
				Port targetPort = channel.getTarget();
				int xTargetPortPosition = this.getPortPosition(targetPort, this.belongsToSelectedComponent(targetPort)).getX();
				int xPortPosition = this.getPortPosition(port, this.belongsToSelectedComponent(port)).getX();
				if(xTargetPortPosition < xPortPosition) {
					return true;
				}
			}
		}
		
		// check incoming connections
		// return true if one of the other port is on the left side of the current port, false otherwise
		if(port.getIncomingChannels() != null) {
			for(Channel channel : port.getIncomingChannels()) {
				if(!this.belongsToSelectedComponent(channel)) {
					continue;
				}
				Port sourcePort = channel.getSource();
				int xSourcePortPosition = this.getPortPosition(sourcePort, this.belongsToSelectedComponent(sourcePort)).getX();
				int xPortPosition = this.getPortPosition(port, this.belongsToSelectedComponent(port)).getX();
				if(xSourcePortPosition < xPortPosition) {
					return true;
				}
			}
		} else {
			return false;
		}
		return false;
	}
	
	/**
	 * Ownership is decided by comparing component ids with the exported component.
	 */
	private boolean belongsToSelectedComponent(Port port) {
		if(port.getComponent().getId() == this.selectedComponent.getId()) {
			return true;
		}
		return false;
	}
	
	/**
	 * A channel counts only if its parent component is the exported one; channels inside deeper
	 * components are skipped.
	 */
	private boolean belongsToSelectedComponent(Channel channel) {
		if(channel.getParentComponent().getId() == this.selectedComponent.getId()) {
			return true;
		}
		return false;
	}
	
	
}
