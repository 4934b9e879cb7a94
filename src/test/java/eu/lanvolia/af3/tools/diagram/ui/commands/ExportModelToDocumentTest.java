package eu.lanvolia.af3.tools.diagram.ui.commands;

import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.lanvolia.af3.tools.diagram.DiagramDescriptor;
import eu.lanvolia.af3.tools.diagram.DocumentGenerator;

import java.nio.file.Files;
import java.nio.file.Path;

import org.fortiss.af3.component.model.Component;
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
		root.children.add(exporter.export(dir.resolve("Logic" + extension).toString(), logic));
		DocumentGenerator generator = new DocumentGenerator();
		generator.init("Sample", format);
		generator.setDiagramDescriptor(root);
		generator.generate(dir.toString());
		return Files.readString(dir.resolve("Sample." + format));
	}

	@Test
	void writesAnHtmlDocument() throws Exception {
		String html = generate("html", ".svg");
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
		for (String text : new String[] {"\\title{Sample}", "\\section{Controller}", "{Controller.png}",
				"\\subsection{Logic}", "{Logic.png}", "speed\\_in & input & int & 0, 250 &",
				"value\\_in & input & int & 0, 250 &", "\\end{document}"}) {
			assertTrue(tex.contains(text), text);
		}
	}
}
