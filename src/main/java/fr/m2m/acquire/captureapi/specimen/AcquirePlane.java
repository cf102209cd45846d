/*
 * Presents a capture model plane as a review geometry. getThickness reads the model on every call,
 * so later edits show through, and it throws until setModel has been called.
 */
package fr.m2m.acquire.captureapi.specimen;

import fr.m2m.acquire.capturemodel.Plane;
import fr.m2m.capture.review.specimen.EGeometryType;
import fr.m2m.capture.review.specimen.IAssembly;
import fr.m2m.capture.review.specimen.ICylinder;
import fr.m2m.capture.review.specimen.IExtrudedGeometry;
import fr.m2m.capture.review.specimen.IPlane;

/**
 * This wraps a capture model Plane.
 */
public class AcquirePlane implements IPlane {
  public Plane model;

  public void setModel(Plane model) {
    this.model = model;
  }

  @Override
  public double getThickness() {
    return model.getThickness();
  }

  @Override
  public EGeometryType type() {
    return EGeometryType.PLANE;
  }

  @Override
  public IPlane asPlane() {
    // Only asPlane yields this object; the other as-methods return null, which tells callers the
    // kind.
    return this;
  }

  @Override
  public ICylinder asCylinder() {
    return null;
  }

  @Override
  public IAssembly asAssembly() {
    return null;
  }

  @Override
  public IExtrudedGeometry asExtruded() {
    return null;
  }
}
