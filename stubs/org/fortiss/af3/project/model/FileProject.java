/*
 * Stand-in for the host workbench's project model: the root of a model file, which holds the component
 * architecture and the data dictionary.
 */
package org.fortiss.af3.project.model;

import org.fortiss.tooling.base.model.ModelObject;

public class FileProject extends ModelObject {
}
