/*
 * Stand-in for the host workbench's component model: its Ecore metamodel, built in code and
 * registered with EMF, and the factory that makes each model object of its stand-in class.
 */
package org.fortiss.tooling.base.model;

import java.lang.reflect.Modifier;
import java.util.Arrays;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.fortiss.af3.component.model.Component;
import org.fortiss.af3.component.model.ComponentArchitecture;
import org.fortiss.af3.component.model.InputPort;
import org.fortiss.af3.component.model.OutputPort;
import org.fortiss.af3.component.model.Port;
import org.fortiss.af3.component.model.impl.ChannelImpl;
import org.fortiss.af3.expression.model.DataDictionary;
import org.fortiss.af3.expression.model.definitions.Enumeration;
import org.fortiss.af3.expression.model.definitions.EnumerationMember;
import org.fortiss.af3.expression.model.types.TDefinedType;
import org.fortiss.af3.expression.model.types.TDouble;
import org.fortiss.af3.expression.model.types.TInt;
import org.fortiss.af3.project.model.FileProject;
import org.fortiss.tooling.base.model.layout.Dimension;
import org.fortiss.tooling.base.model.layout.OffsetOrientation;
import org.fortiss.tooling.base.model.layout.Point;
import org.fortiss.tooling.base.model.layout.Points;

/**
 * Builds an Ecore metamodel in code when the class is first loaded and registers it in EMF's
 * global package registry under NS_URI. Its factory creates each object by calling the public
 * no-argument constructor of the EClass's Java class reflectively, casting the result to
 * ModelObject and then assigning the EClass to it. If that constructor is missing, creation throws
 * an IllegalArgumentException carrying the class name. Classes with no Java class or an abstract
 * one are marked abstract. ModelObject reads features by name, so the feature names given here
 * must match the strings its subclasses pass to get.
 */
public final class ModelPackage {

	/** The namespace of the model files */
	public static final String NS_URI = "http://lanvolia.eu/stubs/model";

	private static final EcoreFactory ECORE = EcoreFactory.eINSTANCE;
	private static final EClassifier INT = EcorePackage.Literals.EINT;
	private static final EClassifier STRING = EcorePackage.Literals.ESTRING;
	private static final EClass OBJECT = EcorePackage.Literals.EOBJECT;

	/** The metamodel, registered with EMF under {@link #NS_URI} */
	public static final EPackage INSTANCE = create();

	private ModelPackage() {}

	private static EPackage create() {
		EPackage model = ECORE.createEPackage();
		model.setName("model");
		model.setNsPrefix("model");
		model.setNsURI(NS_URI);
		model.setEFactoryInstance(new EFactoryImpl() {
			@Override
			public EObject create(EClass eClass) {
				try {
					ModelObject object = (ModelObject) eClass.getInstanceClass().getConstructor().newInstance();
					object.eSetClass(eClass);
					return object;
				} catch (ReflectiveOperationException e) {
					throw new IllegalArgumentException(eClass.getName(), e);
				}
			}
		});

		EClass layoutData = eClass(model, "LayoutData", null);
		attribute(layoutData, "key", STRING);
		EClass point = eClass(model, "Point", Point.class, layoutData);
		attribute(point, "x", INT);
		attribute(point, "y", INT);
		EClass dimension = eClass(model, "Dimension", Dimension.class, layoutData);
		attribute(dimension, "width", INT);
		attribute(dimension, "height", INT);
		reference(eClass(model, "Points", Points.class, layoutData), "points", point, true, true);
		EEnum orientation = ECORE.createEEnum();
		orientation.setName("EOrientation");
		for (String side : new String[] {"NORTH", "EAST", "SOUTH", "WEST"}) {
			EEnumLiteral literal = ECORE.createEEnumLiteral();
			literal.setName(side);
			literal.setValue(orientation.getELiterals().size());
			orientation.getELiterals().add(literal);
		}
		model.getEClassifiers().add(orientation);
		EClass offsetOrientation = eClass(model, "OffsetOrientation", OffsetOrientation.class, layoutData);
		attribute(offsetOrientation, "offset", INT);
		attribute(offsetOrientation, "orientation", orientation);

		EClass element = eClass(model, "Element", null);
		attribute(element, "id", INT).setID(true);
		attribute(element, "name", STRING);
		reference(element, "layoutData", layoutData, true, true);
		reference(eClass(model, "FileProject", FileProject.class, element), "rootElements", OBJECT, true, true);
		EClass component = eClass(model, "Component", Component.class, element);
		EClass port = eClass(model, "Port", Port.class, element);
		EClass channel = eClass(model, "Channel", ChannelImpl.class, element);
		reference(eClass(model, "ComponentArchitecture", ComponentArchitecture.class, element), "topComponent",
				component, true, false);
		reference(component, "subComponents", component, true, true);
		reference(component, "connectors", port, true, true);
		reference(component, "connections", channel, true, true);
		reference(port, "variableType", OBJECT, true, false);
		eClass(model, "InputPort", InputPort.class, port);
		eClass(model, "OutputPort", OutputPort.class, port);
		reference(channel, "source", port, false, false);
		reference(channel, "target", port, false, false);

		reference(eClass(model, "DataDictionary", DataDictionary.class, element), "definitions", OBJECT, true, true);
		EClass member = eClass(model, "EnumerationMember", EnumerationMember.class, element);
		reference(eClass(model, "Enumeration", Enumeration.class, element), "members", member, true, true);
		EClass tInt = eClass(model, "TInt", TInt.class, element);
		attribute(tInt, "lowerBound", INT);
		attribute(tInt, "upperBound", INT);
		eClass(model, "TDouble", TDouble.class, element);
		eClass(model, "TDefinedType", TDefinedType.class, element);

		EPackage.Registry.INSTANCE.put(NS_URI, model);
		return model;
	}

	/** A class of the model, abstract where it has no Java class or an abstract one. */
	private static EClass eClass(EPackage model, String name, Class<?> type, EClass... superTypes) {
		EClass eClass = ECORE.createEClass();
		eClass.setName(name);
		eClass.setInstanceClass(type);
		eClass.setAbstract(type == null || Modifier.isAbstract(type.getModifiers()));
		eClass.getESuperTypes().addAll(Arrays.asList(superTypes));
		model.getEClassifiers().add(eClass);
		return eClass;
	}

	private static EAttribute attribute(EClass owner, String name, EClassifier type) {
		EAttribute attribute = ECORE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(type);
		owner.getEStructuralFeatures().add(attribute);
		return attribute;
	}

	private static void reference(EClass owner, String name, EClass type, boolean containment, boolean many) {
		EReference reference = ECORE.createEReference();
		reference.setName(name);
		reference.setEType(type);
		reference.setContainment(containment);
		reference.setUpperBound(many ? -1 : 1);
		owner.getEStructuralFeatures().add(reference);
	}
}
