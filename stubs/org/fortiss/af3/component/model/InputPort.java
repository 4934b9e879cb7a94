/*
 * Stand-in for the host workbench's component model: an input port.
 */
package org.fortiss.af3.component.model;

public class InputPort extends Port {
}
