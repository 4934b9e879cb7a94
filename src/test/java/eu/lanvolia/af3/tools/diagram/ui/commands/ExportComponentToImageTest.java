/*
 * Exercises the component image export and the context-menu contributions on one sample model,
 * loaded once for the class. The export tests write into a fresh temporary directory and parse the
 * written SVG with the JDK's DOM parser, looking for text, box, circle and polyline elements. PNG
 * and PDF output are checked only by their leading bytes. The menu test asks every loaded
 * contributor for its items on three selections and compares the collected action texts in order.
 */
package eu.lanvolia.af3.tools.diagram.ui.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.lanvolia.af3.tools.diagram.DiagramDescriptor;
import eu.lanvolia.af3.tools.diagram.PortDescriptor;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.fortiss.af3.component.model.Component;
import org.fortiss.af3.component.model.ComponentArchitecture;
import org.fortiss.tooling.kernel.ui.extension.IContextMenuContributor;
import org.fortiss.tooling.kernel.ui.extension.data.ContextMenuContextProvider;
import org.fortiss.tooling.kernel.ui.internal.views.NavigatorViewPart;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class ExportComponentToImageTest {

	/**
	 * Shared with ExportModelToDocumentTest, which reuses TOP and the label helper, so a test that
	 * edits the model must load its own copy, as the rename test there does.
	 */
	static final EObject PROJECT = NavigatorViewPart.loadModel("stubs/sample.xmi");
	/**
	 * The architecture is taken as the second content of the loaded project; a model with another
	 * order makes this cast fail when the class loads.
	 */
	static final ComponentArchitecture ARCHITECTURE = (ComponentArchitecture) PROJECT.eContents().get(1);
	static final Component TOP = ARCHITECTURE.getTopComponent();

	@TempDir
	Path dir;

	/** The elements of an SVG file with the given tag. */
	static NodeList elements(Path svg, String tag) throws Exception {
		// Each call parses the file again, so it sees the latest export; a new factory is not
		// namespace aware, so unprefixed SVG tags match by their plain name.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(svg.toFile()).getElementsByTagName(tag);
	}

	/** The text element of an SVG file that shows the given text, or null. */
	static Element label(Path svg, String text) throws Exception {
		NodeList labels = elements(svg, "text");
		for (int i = 0; i < labels.getLength(); i++) {
			// Trimmed so whitespace around the text node does not stop a match; the first matching
			// element is returned.
			if (labels.item(i).getTextContent().trim().equals(text)) {
				return (Element) labels.item(i);
			}
		}
		return null;
	}

	static String port(PortDescriptor port) {
		// Notes are left out, so the port assertions do not depend on them.
		return port.name + "|" + port.direction + "|" + port.type + "|" + port.range;
	}

	@Test
	void exportsTheDiagramInEachFormat() throws Exception {
		ExportComponentToImage exporter = new ExportComponentToImage();
		Path svg = dir.resolve("Controller.svg");
		DiagramDescriptor diagram = exporter.export(svg.toString(), TOP);
		// Each of these texts must appear as the content of some text element in the written SVG.
		for (String text : new String[] {"Sensor", "Logic", "Actuator", "speed_in", "raw", "state"}) {
			assertNotNull(label(svg, text), text);
		}
		assertEquals(3, elements(svg, "rect").getLength());
		assertEquals(12, elements(svg, "circle").getLength());
		NodeList lines = elements(svg, "polyline");
		assertEquals(6, lines.getLength());
		// The status channel runs from the top of Logic through its three bend points.
		assertEquals("372,32 372,8 670,8 670,272 712,272", ((Element) lines.item(5)).getAttribute("points"));
		// The descriptor's url holds only the file name, not the full path that was passed in.
		assertEquals("Controller.svg", diagram.url);
		List<String> ports = new ArrayList<String>();
		diagram.componentDescriptor.inputPortDescriptors.forEach(port -> ports.add(port(port)));
		diagram.componentDescriptor.outputPortDescriptors.forEach(port -> ports.add(port(port)));
		// Inputs are listed before outputs because the two lists are read in that order above.
		assertEquals(List.of("speed_in|input|int|0, 250", "mode_in|input|Mode|OFF, ON, AUTO",
				"throttle_out|output|int|0, 100", "status_out|output|Mode|OFF, ON, AUTO"), ports);

		exporter.export(dir.resolve("Controller.png").toString(), TOP);
		// The first four bytes are read as ISO-8859-1, so each byte becomes one char, and compared
		// with the start of the PNG signature.
		assertEquals("\u0089PNG", new String(Files.readAllBytes(dir.resolve("Controller.png")), 0, 4, "ISO-8859-1"));
		exporter.export(dir.resolve("Controller.pdf").toString(), TOP);
		assertTrue(Files.readString(dir.resolve("Controller.pdf"), java.nio.charset.StandardCharsets.ISO_8859_1).startsWith("%PDF"));
		// An unsupported extension yields a null descriptor and writes no file.
		assertNull(exporter.export(dir.resolve("Controller.gif").toString(), TOP));
		assertFalse(Files.exists(dir.resolve("Controller.gif")));
	}

	@Test
	void placesPortLabelsByTheChosenLayout() throws Exception {
		ExportComponentToImage exporter = new ExportComponentToImage();
		Path svg = dir.resolve("auto.svg");
		exporter.export(svg.toString(), TOP);
		// speed_in feeds a port to its right, so its label ends left of it; the label of a port on
		// top of a subcomponent is turned into the box.
		assertEquals("end", label(svg, "speed_in").getAttribute("text-anchor"));
		assertEquals("2", label(svg, "speed_in").getAttribute("x"));
		assertEquals("rotate(90 372,40)", label(svg, "state").getAttribute("transform"));

		// The exporter keeps its settings between calls, so this export and the next reuse the
		// same instance and overwrite auto.svg.
		exporter.setAutomaticLabelLayout(false);
		exporter.export(svg.toString(), TOP);
		assertEquals("start", label(svg, "speed_in").getAttribute("text-anchor"));
		// DOM's getAttribute returns an empty string for an absent attribute, so this checks that
		// no transform was set.
		assertEquals("", label(svg, "state").getAttribute("transform"));
		assertEquals("22", label(svg, "state").getAttribute("y"));

		// Automatic layout stays off from the call above; with labels hidden, component names are
		// still drawn but no port text is.
		exporter.setShowPortLabels(false);
		exporter.export(svg.toString(), TOP);
		assertNotNull(label(svg, "Logic"));
		assertNull(label(svg, "speed_in"));
	}

	@Test
	void contributesOnlyForArchitecturesAndComponentsInTheNavigator() throws Exception {
		List<String> items = new ArrayList<String>();
		// Items are collected per contributor and then per selection in the order below, so the
		// expected list follows that order.
		for (IContextMenuContributor contributor : NavigatorViewPart.loadContributors()) {
			// The selections are the architecture, the second subcomponent of the top component,
			// and the project itself.
			for (EObject selection : new EObject[] {ARCHITECTURE, TOP.getSubComponents().get(1), PROJECT}) {
				// Each item is cast to ActionContributionItem, so an item of another kind fails
				// the test with a ClassCastException.
				for (IContributionItem item : contributor.getContributedItems(selection, new NavigatorViewPart())) {
					items.add(((ActionContributionItem) item).getAction().getText());
				}
			}
			// An empty anonymous context provider stands for any context other than the navigator,
			// and no contributor may offer items there.
			assertTrue(contributor.getContributedItems(ARCHITECTURE, new ContextMenuContextProvider() {}).isEmpty());
		}
		assertEquals(List.of("Export component as image ...", "Export diagram as image ...",
				"Export model as document ...", "Export model as document ..."), items);
	}
}
