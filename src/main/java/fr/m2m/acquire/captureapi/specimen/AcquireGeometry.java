/*
 * Wraps a capture-model Geometry and builds one concrete wrapper, a plane, cylinder or assembly,
 * chosen by the model's type code (0, 1 or 2). setModel stores the model and then calls init, so
 * the matching field is ready before any getter runs. type() and getThickness read the same code
 * again on each call and dispatch on it.
 */
package fr.m2m.acquire.captureapi.specimen;

import fr.m2m.acquire.capturemodel.Geometry;
import fr.m2m.capture.review.specimen.EGeometryType;
import fr.m2m.capture.review.specimen.IAssembly;
import fr.m2m.capture.review.specimen.ICylinder;
import fr.m2m.capture.review.specimen.IExtrudedGeometry;
import fr.m2m.capture.review.specimen.IGeometry;
import fr.m2m.capture.review.specimen.IPlane;

public class AcquireGeometry implements IGeometry {
  public AcquirePlane plane;
  public AcquireCylinder cylinder;
  public AcquireAssembly assembly;
  public Geometry model;

  public void setModel(Geometry model) {
    this.model = model;
    init();
  }

  /**
   * Only the field for the current type is created; the other two keep their earlier value, which
   * is null on a fresh object. An unknown code throws after model has already been stored.
   */
  public void init() {
    switch (model.getType()) {
      case 0: //Plane
        plane = new AcquirePlane();
        plane.setModel(model.getPlane());
        break;
      case 1: //Cylinder
        cylinder = new AcquireCylinder();
        cylinder.setModel(model.getCylinder());
        break;
      case 2: //Assembly
        assembly = new AcquireAssembly();
        assembly.setModel(model.getAssembly());
        break;
      default:
        throw new RuntimeException("Unknown geometry type");
    }
  }

  @Override
  public double getThickness() {
    switch (model.getType()) {
      case 0: //Plane
        return plane.getThickness();
      case 1: //Cylinder
        return cylinder.getThickness();
      case 2: //Assembly
        // An assembly reports the thickness of its main geometry.
        return assembly.getMainGeometry().getThickness();
      default:
        throw new RuntimeException("Unknown geometry type");
    }
  }

  @Override
  public EGeometryType type() {
    switch (model.getType()) {
      case 0: //Plane
        return EGeometryType.PLANE;
      case 1: //Cylinder
        return EGeometryType.CYLINDER;
      case 2: //Assembly
        return EGeometryType.ASSEMBLY;
      default:
        throw new RuntimeException("Unknown geometry type");
    }
  }

  @Override
  public IPlane asPlane() {
    return plane;
  }

  @Override
  public ICylinder asCylinder() {
    return cylinder;
  }

  @Override
  public IAssembly asAssembly() {
    return assembly;
  }

  @Override
  public IExtrudedGeometry asExtruded() {
    // No extruded form is built here, so this always returns null.
    return null;
  }
}
