package eu.lanvolia.af3.tools.diagram.ui.dialog;

import eu.lanvolia.af3.tools.diagram.DocumentGenerator;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * This dialog permits to specify several parameters for the export of a model to a document
 * 
 */
public class ModelToDocumentDialog extends Dialog {
	private Combo comboFormat;
	private Button btnShowPortLabels;
	private Button btnAutomaticPortLabelLayout;
	private Button btnShowLeafComponents;
	private String documentFormat;
	private boolean showPortLabels;
	private boolean automaticPortLabelLayout;
	private boolean showLeafComponents;
	/**
	 * This stays false on Cancel or when the dialog is closed.
	 */
	private boolean goAhead = false;
	

	/**
	 * Create the dialog.
	 * @param parentShell
	 */
	public ModelToDocumentDialog(Shell parentShell) {
		super(parentShell);
		setShellStyle(SWT.CLOSE);
	}
	
	@Override
	protected void okPressed() {
		// The combo is read-only and preselected at index 0, so the index is valid here.
		documentFormat = comboFormat.getItems()[comboFormat.getSelectionIndex()];
		showPortLabels = btnShowPortLabels.getSelection();
		automaticPortLabelLayout = btnAutomaticPortLabelLayout.getSelection();
		showLeafComponents = btnShowLeafComponents.getSelection();
		goAhead = true;
		// The values are read before super.okPressed, which closes the dialog and disposes its
		// widgets.
		super.okPressed();
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		parent.setToolTipText("");
		Composite container = (Composite) super.createDialogArea(parent);
		Composite container2 = new Composite(container, SWT.NONE);
		container2.setLayout(new GridLayout(2, false));
		
		Label lblOutputFormat = new Label(container2, SWT.NONE);
		lblOutputFormat.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblOutputFormat.setText("Document format");
		
		comboFormat = new Combo(container2, SWT.READ_ONLY);
		// The items are the DocumentGenerator document type strings. The caller compares the
		// choice with "tex" to pick PNG images over SVG.
		comboFormat.setItems(DocumentGenerator.DocumentType.getValuesAsStringArray());
		GridData gd_combo = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
		gd_combo.widthHint = 195;
		comboFormat.setLayoutData(gd_combo);
		// The first document type is the default.
		comboFormat.select(0);
		
		// The checkboxes go on container, below the two-column format row.
		btnShowPortLabels = new Button(container, SWT.CHECK);
		btnShowPortLabels.setSelection(true);
		btnShowPortLabels.setAlignment(SWT.RIGHT);
		btnShowPortLabels.setText("Show port labels");
		btnShowPortLabels.setToolTipText("Show the port labels");

		btnAutomaticPortLabelLayout = new Button(container, SWT.CHECK);
		btnAutomaticPortLabelLayout.setSelection(true);
		btnAutomaticPortLabelLayout.setAlignment(SWT.RIGHT);
		btnAutomaticPortLabelLayout.setText("Automatic port label layout");
		btnAutomaticPortLabelLayout.setToolTipText("Set automatically the port label orientation basing on the port and connection positions");

		btnShowLeafComponents = new Button(container, SWT.CHECK);
		// Unlike the other two checkboxes, this is off by default, so leaf components are skipped
		// unless chosen.
		btnShowLeafComponents.setSelection(false);
		btnShowLeafComponents.setAlignment(SWT.RIGHT);
		btnShowLeafComponents.setText("Show leaf components");
		btnShowLeafComponents.setToolTipText("Show the leaf components");
		return container;
	}

	/**
	 * Create contents of the button bar.
	 * @param parent
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	/**
	 * Return the initial size of the dialog.
	 */
	@Override
	protected Point getInitialSize() {
		// This is taller than the image dialog, which has one checkbox fewer.
		return new Point(360, 260);
	}
	
	/**
	 * Returns true if the user has pressed OK button, false for CANCEL.
	 * 
	 * @return boolean
	 */
	public boolean goAhead() {
		// This returns true only after OK was pressed.
		return goAhead;
	}

	/**
	 * Returns the document format
	 * @return The document format
	 */
	public String getDocumentFormat() {
		return documentFormat;
	}

	/**
	 * Returns if the port labels are exported to the document
	 * @return <code>true</code> if the port labels are exported to the document; otherwise <code>false</code>
	 */
	public boolean getShowPortLabels() {
		return showPortLabels;
	}
	
	/**
	 * Returns the automatic port label layout  
	 * @return The  the automatic port label layout 
	 */
	public boolean getAutomaticPortLabelLayout() {
		return automaticPortLabelLayout;
	}
	
	/**
	 * Returns if the leaf components are showed in the document  
	 * @return The  if the leaf components are showed in the document 
	 */
	public boolean getShowLeafComponents() {
		// The export job reads this value before it walks the subcomponents.
		return showLeafComponents;
	}

}
