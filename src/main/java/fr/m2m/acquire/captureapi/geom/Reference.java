/*
 * Immutable frame made of an origin point and three axis vectors. Each getter returns the stored
 * object itself, typed by its review interface, and the constructor accepts the axes as given
 * without normalizing them.
 */
package fr.m2m.acquire.captureapi.geom;

import fr.m2m.capture.review.geometry.IGlobalPoint;
import fr.m2m.capture.review.geometry.IReference;
import fr.m2m.capture.review.geometry.IVector;

/**
 * A frame: its origin and its three axes.
 */
public class Reference implements IReference {
  private final GlobalPoint origin;
  private final Vector xAxis, yAxis, zAxis;

  public Reference(GlobalPoint origin, Vector xAxis, Vector yAxis, Vector zAxis) {
    this.origin = origin;
    this.xAxis = xAxis;
    this.yAxis = yAxis;
    this.zAxis = zAxis;
  }

  @Override public IGlobalPoint getOrigin() { return origin; }
  @Override public IVector getXAxis() { return xAxis; }
  @Override public IVector getYAxis() { return yAxis; }
  @Override public IVector getZAxis() { return zAxis; }
}
