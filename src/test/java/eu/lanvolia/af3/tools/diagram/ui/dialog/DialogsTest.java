/*
 * Drives both export dialogs through their own widgets. Each dialog is opened without blocking,
 * its widgets are found by a depth-first search of its shell and set, and OK or Cancel is fired;
 * the getters must then report the choice.
 */
package eu.lanvolia.af3.tools.diagram.ui.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/** Runs under a display (Xvfb): each dialog is opened, set and closed by its own buttons. */
class DialogsTest {

	static final Shell SHELL = new Shell(Display.getDefault());

	/** Finds the combo, or the button with the given text, in the dialog. */
	static <T extends Control> T find(Control control, Class<T> type, String text) {
		// When text is given the control is cast to Button, so a text may only be passed with
		// Button as the type.
		if (type.isInstance(control) && (text == null || text.equals(((Button) control).getText()))) {
			return type.cast(control);
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				T found = find(child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void open(Dialog dialog) {
		// Without this, open would run the event loop until the dialog closes, and the test could
		// not reach the widgets.
		dialog.setBlockOnOpen(false);
		dialog.open();
	}

	static void press(Dialog dialog, String button) {
		// Runs the button's selection listeners directly with no event object, as a click would.
		find(dialog.getShell(), Button.class, button).notifyListeners(SWT.Selection, null);
	}

	@Test
	void imageDialogHandsOnTheChoice() {
		ComponentToImageDialog dialog = new ComponentToImageDialog(SHELL);
		open(dialog);
		// Combo select and Button setSelection fire no events, so the asserts below hold only if
		// the dialog reads its widgets on OK; index 2 gives pdf.
		find(dialog.getShell(), Combo.class, null).select(2);
		find(dialog.getShell(), Button.class, "Show port labels").setSelection(false);
		press(dialog, "OK");
		assertTrue(dialog.goAhead());
		assertEquals("pdf", dialog.getImageFormat());
		assertFalse(dialog.getShowPortLabels());
		// Left untouched, so this is the default.
		assertTrue(dialog.getAutomaticPortLabelLayout());

		dialog = new ComponentToImageDialog(SHELL);
		open(dialog);
		press(dialog, "Cancel");
		assertFalse(dialog.goAhead());
	}

	@Test
	void documentDialogHandsOnTheChoice() {
		ModelToDocumentDialog dialog = new ModelToDocumentDialog(SHELL);
		open(dialog);
		// Leaf components start unchecked.
		assertFalse(find(dialog.getShell(), Button.class, "Show leaf components").getSelection());
		// Index 1 gives tex.
		find(dialog.getShell(), Combo.class, null).select(1);
		find(dialog.getShell(), Button.class, "Automatic port label layout").setSelection(false);
		press(dialog, "OK");
		assertTrue(dialog.goAhead());
		assertEquals("tex", dialog.getDocumentFormat());
		assertTrue(dialog.getShowPortLabels());
		assertFalse(dialog.getAutomaticPortLabelLayout());
		assertFalse(dialog.getShowLeafComponents());

		dialog = new ModelToDocumentDialog(SHELL);
		open(dialog);
		press(dialog, "Cancel");
		assertFalse(dialog.goAhead());
	}
}
