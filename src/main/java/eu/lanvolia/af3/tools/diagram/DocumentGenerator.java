package eu.lanvolia.af3.tools.diagram;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Writes the document of a model export: the project's name as its title, then for each diagram,
 * depth first, a heading with the component's name, its image and the table of its ports.
 *
 */
public class DocumentGenerator {

	/**
	 * The document formats, each named by its file extension.
	 */
	public enum DocumentType {
		/** An HTML page with SVG images */
		HTML("html"),
		/** A LaTeX document with PNG images */
		TEX("tex");

		private final String extension;

		DocumentType(String extension) {
			this.extension = extension;
		}

		/**
		 * @return The extensions of all document types, the default first
		 */
		public static String[] getValuesAsStringArray() {
			String[] values = new String[values().length];
			for (DocumentType type : values()) {
				values[type.ordinal()] = type.extension;
			}
			return values;
		}
	}

	private static final String[] TEX_HEADINGS = {"section", "subsection", "subsubsection", "paragraph"};

	private String projectName;
	private DocumentType documentType;
	private DiagramDescriptor diagramDescriptor;

	/**
	 * Sets the title and the format of the document.
	 *
	 * @param projectName The project name, which names the document
	 * @param documentFormat The extension of one of the {@link DocumentType}s
	 */
	public void init(String projectName, String documentFormat) {
		this.projectName = projectName;
		for (DocumentType type : DocumentType.values()) {
			if (type.extension.equals(documentFormat)) {
				documentType = type;
			}
		}
	}

	/**
	 * @param diagramDescriptor The diagram of the exported component, with its subdiagrams
	 */
	public void setDiagramDescriptor(DiagramDescriptor diagramDescriptor) {
		this.diagramDescriptor = diagramDescriptor;
	}

	/**
	 * Writes the document into the given directory, beside the images.
	 *
	 * @param directoryName The target directory
	 */
	public void generate(String directoryName) {
		StringBuilder out = new StringBuilder();
		if (documentType == DocumentType.TEX) {
			out.append("\\documentclass{article}\n\\usepackage[T1]{fontenc}\n\\usepackage{graphicx}\n")
				.append("\\title{").append(escape(projectName)).append("}\n\\author{}\n\\date{}\n")
				.append("\\begin{document}\n\\maketitle\n");
		} else {
			out.append("<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"UTF-8\">\n<title>")
				.append(escape(projectName)).append("</title>\n</head>\n<body>\n<h1>")
				.append(escape(projectName)).append("</h1>\n");
		}
		appendDiagram(out, diagramDescriptor, 0);
		out.append(documentType == DocumentType.TEX ? "\\end{document}\n" : "</body>\n</html>\n");
		File file = new File(directoryName, projectName + "." + documentType.extension);
		try {
			Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private void appendDiagram(StringBuilder out, DiagramDescriptor diagram, int depth) {
		String name = escape(diagram.componentDescriptor.name);
		if (documentType == DocumentType.TEX) {
			out.append('\\').append(TEX_HEADINGS[Math.min(depth, TEX_HEADINGS.length - 1)]).append('{')
				.append(name).append("}\n\n\\includegraphics[width=\\linewidth,height=0.7\\textheight,")
				.append("keepaspectratio]{").append(URI.create(diagram.url).getPath()).append("}\n\n")
				.append("\\begin{tabular}{|l|l|l|l|l|}\n\\hline\n");
		} else {
			int level = Math.min(depth + 2, 6);
			out.append("<h").append(level).append('>').append(name).append("</h").append(level)
				.append(">\n<img src=\"").append(escape(diagram.url)).append("\" alt=\"").append(name)
				.append("\">\n<table border=\"1\">\n");
		}
		appendRow(out, "Name", "Direction", "Type", "Range", "Notes");
		appendRows(out, diagram.componentDescriptor.inputPortDescriptors);
		appendRows(out, diagram.componentDescriptor.outputPortDescriptors);
		out.append(documentType == DocumentType.TEX ? "\\end{tabular}\n\n" : "</table>\n");
		for (DiagramDescriptor child : diagram.children) {
			appendDiagram(out, child, depth + 1);
		}
	}

	private void appendRows(StringBuilder out, List<PortDescriptor> ports) {
		for (PortDescriptor port : ports) {
			appendRow(out, port.name, port.direction, port.type, port.range, port.notes);
		}
	}

	private void appendRow(StringBuilder out, String... cells) {
		for (int i = 0; i < cells.length; i++) {
			if (documentType == DocumentType.TEX) {
				out.append(i == 0 ? "" : " & ").append(escape(cells[i]));
			} else {
				out.append(i == 0 ? "<tr>" : "").append("<td>").append(escape(cells[i])).append("</td>");
			}
		}
		out.append(documentType == DocumentType.TEX ? " \\\\\n\\hline\n" : "</tr>\n");
	}

	/**
	 * Escapes the characters that the document format reserves.
	 */
	private String escape(String text) {
		StringBuilder escaped = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (documentType != DocumentType.TEX) {
				escaped.append(c == '&' ? "&amp;" : c == '<' ? "&lt;" : c == '>' ? "&gt;" : c == '"' ? "&quot;"
						: String.valueOf(c));
			} else if ("&%$#_{}".indexOf(c) >= 0) {
				escaped.append('\\').append(c);
			} else {
				escaped.append(c == '\\' ? "\\textbackslash{}" : c == '~' ? "\\textasciitilde{}"
						: c == '^' ? "\\textasciicircum{}" : String.valueOf(c));
			}
		}
		return escaped.toString();
	}
}
