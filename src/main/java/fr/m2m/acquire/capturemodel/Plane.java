/*
 * Holds the thickness that AcquirePlane.getThickness reads on every call.
 */
package fr.m2m.acquire.capturemodel;

public class Plane {
  public double thickness;

  public double getThickness() { return thickness; }
}
