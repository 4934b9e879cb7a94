package eu.lanvolia.af3.tools.diagram.ui.dialog;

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
 * This dialog permits to specify several parameters for the export of a diagram to an image 
 * 
 */
public class ComponentToImageDialog extends Dialog {
	/**
	 * The widgets exist only while the dialog is open. okPressed copies their state into the plain
	 * fields below, so the getters still work after close.
	 */
	private Combo comboFormat;
	private Button btnShowPortLabels;
	private Button btnAutomaticPortLabelLayout;
	private String imageFormat;
	private boolean showPortLabels;
	private boolean automaticPortLabelLayout;
	/**
	 * This stays false on Cancel or when the dialog is closed.
	 */
	private boolean goAhead = false;
	
	/**
	 * Create the dialog.<br>
	 * 
	 * @param parentShell 
	 */
	public ComponentToImageDialog(Shell parentShell) {
		super(parentShell);
		// With only SWT.CLOSE, the dialog has no resize or min/max controls.
		setShellStyle(SWT.CLOSE);
	}
	
	@Override
	protected void okPressed() {
		// The combo is read-only and starts at index 0, so a selection always exists here.
		imageFormat = comboFormat.getItems()[comboFormat.getSelectionIndex()];
		showPortLabels = btnShowPortLabels.getSelection();
		automaticPortLabelLayout = btnAutomaticPortLabelLayout.getSelection();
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
		lblOutputFormat.setText("Output format");
		
		comboFormat = new Combo(container2, SWT.READ_ONLY);
		// The chosen item becomes the file extension of the default name in
		// ExportComponentToImage.
		comboFormat.setItems(new String[] {"svg", "png", "pdf"});
		GridData gd_combo = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
		gd_combo.widthHint = 195;
		comboFormat.setLayoutData(gd_combo);
		comboFormat.select(0);
		
		// The checkboxes go on container, not container2, so they sit below the two-column format
		// row.
		btnShowPortLabels = new Button(container, SWT.CHECK);
		btnShowPortLabels.setSelection(true);
		btnShowPortLabels.setAlignment(SWT.RIGHT);
		btnShowPortLabels.setText("Show port labels");
		btnShowPortLabels.setToolTipText("Show the port label");
		
		btnAutomaticPortLabelLayout = new Button(container, SWT.CHECK);
		btnAutomaticPortLabelLayout.setSelection(true);
		btnAutomaticPortLabelLayout.setAlignment(SWT.RIGHT);
		btnAutomaticPortLabelLayout.setText("Automatic port label layout");
		btnAutomaticPortLabelLayout.setToolTipText("Set automatically the port label orientation basing on "
				+ "the port and connection positions");
		return container;
	}

	/**
	 * Create contents of the button bar.<br>
	 * 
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
		// This is a fixed pixel size, and the content does not recompute it.
		return new Point(363, 197);
	}
	
	/**
	 * Returns true if the user has pressed OK button, false for CANCEL.
	 * 
	 * @return boolean
	 */
	public boolean goAhead() {
		return goAhead;
	}

	/**
	 * Returns the image format. 
	 * @return The image format
	 */
	public String getImageFormat() {
		return imageFormat;
	}

	/**
	 * Returns if the port labels are exported to the image 
	 * @return <code>true</code> if the port labels are exported to the image; otherwise <code>false</code>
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
}
