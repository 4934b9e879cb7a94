/*
 * Checks the model document export in both formats. A helper exports the top component and Logic
 * to images, hangs Logic's descriptor under the top one by hand and runs DocumentGenerator, so the
 * document has two heading levels. The last test instead walks the whole component tree through
 * the exporter's private members, to check that components sharing a name get separate image
 * files.
 */
package eu.lanvolia.af3.tools.diagram.ui.commands;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.lanvolia.af3.tools.diagram.DiagramDescriptor;
import eu.lanvolia.af3.tools.diagram.DocumentGenerator;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import org.fortiss.af3.component.model.Component;
import org.fortiss.af3.component.model.ComponentArchitecture;
import org.fortiss.tooling.kernel.ui.internal.views.NavigatorViewPart;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExportModelToDocumentTest {

	@TempDir
	Path dir;

	/** Exports the top component and Logic as its child, then writes the document. */
	String generate(String format, String extension) throws Exception {
		ExportModelToDocument exporter = new ExportModelToDocument();
		Component top = ExportComponentToImageTest.TOP;
		DiagramDescriptor root = exporter.export(dir.resolve("Controller" + extension).toString(), top);
		Component logic = top.getSubComponents().get(1);
		// Logic is the second subcomponent; adding its descriptor as a child puts it one level
		// deeper in the document.
		root.children.add(exporter.export(dir.resolve("Logic" + extension).toString(), logic));
		DocumentGenerator generator = new DocumentGenerator();
		generator.init("Sample", format);
		generator.setDiagramDescriptor(root);
		generator.generate(dir.toString());
		// The generator writes projectName.format into the directory in UTF-8, the charset
		// readString also uses.
		return Files.readString(dir.resolve("Sample." + format));
	}

	@Test
	void writesAnHtmlDocument() throws Exception {
		String html = generate("html", ".svg");
		// HTML headings start at h2 for depth 0, so Controller is h2 and Logic h3, while h1 holds
		// the project title.
		for (String text : new String[] {"<h1>Sample</h1>", "<h2>Controller</h2>", "<img src=\"Controller.svg\"",
				"<h3>Logic</h3>", "<img src=\"Logic.svg\"",
				"<td>speed_in</td><td>input</td><td>int</td><td>0, 250</td>",
				"<td>status_out</td><td>output</td><td>Mode</td><td>OFF, ON, AUTO</td>",
				"<td>state</td><td>output</td><td>Mode</td>"}) {
			assertTrue(html.contains(text), text);
		}
	}

	@Test
	void writesALatexDocumentWithEscapedText() throws Exception {
		String tex = generate("tex", ".png");
		// Depth 0 gives section and depth 1 subsection; underscores are escaped with a backslash,
		// and each checked row ends with an ampersand because the notes cell follows.
		for (String text : new String[] {"\\title{Sample}", "\\section{Controller}", "{Controller.png}",
				"\\subsection{Logic}", "{Logic.png}", "speed\\_in & input & int & 0, 250 &",
				"value\\_in & input & int & 0, 250 &", "\\end{document}"}) {
			assertTrue(tex.contains(text), text);
		}
	}

	@Test
	void givesSameNamedComponentsInDifferentParentsTheirOwnImages() throws Exception {
		// A fresh model is loaded so the rename below does not change the shared TOP used by the
		// other tests.
		Component top = ((ComponentArchitecture) NavigatorViewPart.loadModel("stubs/sample.xmi").eContents().get(1))
				.getTopComponent();
		// Filter, inside Logic, takes the name of Sensor, a child of the top component.
		Component filter = top.getSubComponents().get(1).getSubComponents().get(0);
		filter.eSet(filter.eClass().getEStructuralFeature("name"), "Sensor");
		ExportModelToDocument exporter = new ExportModelToDocument();
		exporter.setShowLeafComponents(true);
		Field directory = ExportModelToDocument.class.getDeclaredField("directoryName");
		directory.setAccessible(true);
		// Reflection sets the private output directory and calls the private walk directly, which
		// fills root with a descriptor for each component it exports.
		directory.set(exporter, dir.toString());
		Method walk = ExportModelToDocument.class.getDeclaredMethod("createDiagramDescriptors", Component.class,
				DiagramDescriptor.class);
		walk.setAccessible(true);
		DiagramDescriptor root = new DiagramDescriptor();
		walk.invoke(exporter, top, root);
		Path sensor = dir.resolve(root.children.get(0).url);
		// The top-level Sensor and the renamed Filter must resolve to different files; finding raw
		// in the first image shows the second export did not overwrite it.
		assertNotEquals(sensor, dir.resolve(root.children.get(1).children.get(0).url));
		assertNotNull(ExportComponentToImageTest.label(sensor, "raw"));
	}
}
