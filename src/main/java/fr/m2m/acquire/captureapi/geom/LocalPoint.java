package fr.m2m.acquire.captureapi.geom;

import fr.m2m.capture.review.geometry.ILocalPoint;

/**
 * A point in the local frame of an area.
 */
public class LocalPoint implements ILocalPoint {
  /**
   * The point is immutable. The example reads x and z as the top-left corner of an area.
   */
  private final double x, y, z;

  public LocalPoint(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  @Override public double getX() { return x; }
  @Override public double getY() { return y; }
  @Override public double getZ() { return z; }
}
