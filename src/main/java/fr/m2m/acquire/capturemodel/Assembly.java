/*
 * Holds the main geometry that AcquireAssembly wraps and takes its thickness from.
 */
package fr.m2m.acquire.capturemodel;

public class Assembly {
  public Geometry mainGeometry;

  public Geometry getMainGeometry() { return mainGeometry; }
}
