/*
 * Presents a capture model assembly as a review geometry whose thickness is that of its main
 * geometry. setModel wraps the main geometry in a new AcquireGeometry, and both getMainGeometry
 * and getThickness go through that wrapper. setModel must run first: before it, both fields are
 * null and getThickness throws.
 */
package fr.m2m.acquire.captureapi.specimen;

import fr.m2m.acquire.capturemodel.Assembly;
import fr.m2m.capture.review.specimen.EGeometryType;
import fr.m2m.capture.review.specimen.IAssembly;
import fr.m2m.capture.review.specimen.ICylinder;
import fr.m2m.capture.review.specimen.IExtrudedGeometry;
import fr.m2m.capture.review.specimen.IGeometry;
import fr.m2m.capture.review.specimen.IPlane;

/**
 * This wraps a capture model Assembly; its main geometry gives its thickness.
 */
public class AcquireAssembly implements IAssembly {
  public Assembly model;
  public AcquireGeometry mainGeometry;

  public void setModel(Assembly model) {
    this.model = model;
    // A fresh wrapper on each call replaces the old one, so the wrapper always matches the last
    // model set.
    mainGeometry = new AcquireGeometry();
    mainGeometry.setModel(model.getMainGeometry());
  }

  @Override
  public IGeometry getMainGeometry() {
    return mainGeometry;
  }

  @Override
  public double getThickness() {
    return mainGeometry.getThickness();
  }

  @Override
  public EGeometryType type() {
    return EGeometryType.ASSEMBLY;
  }

  @Override
  public IPlane asPlane() {
    // Only asAssembly returns a value, so callers can use the null results to tell the geometry
    // kind.
    return null;
  }

  @Override
  public ICylinder asCylinder() {
    return null;
  }

  @Override
  public IAssembly asAssembly() {
    return this;
  }

  @Override
  public IExtrudedGeometry asExtruded() {
    return null;
  }
}
