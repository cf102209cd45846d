/*
 * Immutable point with global-frame coordinates, set once by the constructor and read back
 * unchanged.
 */
package fr.m2m.acquire.captureapi.geom;

import fr.m2m.capture.review.geometry.IGlobalPoint;

/**
 * A point in the global frame.
 */
public class GlobalPoint implements IGlobalPoint {
  private final double x, y, z;

  public GlobalPoint(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  @Override public double getX() { return x; }
  @Override public double getY() { return y; }
  @Override public double getZ() { return z; }
}
