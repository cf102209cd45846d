/*
 * Presents a capture model cylinder as a review geometry. getThickness reads the model on every
 * call, so later edits to the model show through, and it throws until setModel has been called.
 */
package fr.m2m.acquire.captureapi.specimen;

import fr.m2m.acquire.capturemodel.Cylinder;
import fr.m2m.capture.review.specimen.EGeometryType;
import fr.m2m.capture.review.specimen.IAssembly;
import fr.m2m.capture.review.specimen.ICylinder;
import fr.m2m.capture.review.specimen.IExtrudedGeometry;
import fr.m2m.capture.review.specimen.IPlane;

/**
 * This wraps a capture model Cylinder.
 */
public class AcquireCylinder implements ICylinder {
  public Cylinder model;

  public void setModel(Cylinder model) {
    this.model = model;
  }

  @Override
  public double getThickness() {
    return model.getThickness();
  }

  @Override
  public EGeometryType type() {
    return EGeometryType.CYLINDER;
  }

  @Override
  public IPlane asPlane() {
    // Null for every kind except cylinder, so only asCylinder yields this object.
    return null;
  }

  @Override
  public ICylinder asCylinder() {
    return this;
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
