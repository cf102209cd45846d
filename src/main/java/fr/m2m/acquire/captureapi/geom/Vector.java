/*
 * Immutable direction with three components, set once by the constructor and read back unchanged.
 */
package fr.m2m.acquire.captureapi.geom;

import fr.m2m.capture.review.geometry.IVector;

/**
 * A direction in the global frame.
 */
public class Vector implements IVector {
  private final double x, y, z;

  public Vector(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  @Override public double getX() { return x; }
  @Override public double getY() { return y; }
  @Override public double getZ() { return z; }
}
