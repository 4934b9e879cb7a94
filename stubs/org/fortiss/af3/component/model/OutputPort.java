/*
 * Stand-in for the host workbench's component model: an output port.
 */
package org.fortiss.af3.component.model;

public class OutputPort extends Port {
}
