/*
 * Holds the thickness that AcquireCylinder.getThickness reads on every call.
 */
package fr.m2m.acquire.capturemodel;

public class Cylinder {
  public double thickness;

  public double getThickness() { return thickness; }
}
