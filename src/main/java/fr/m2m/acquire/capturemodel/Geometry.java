package fr.m2m.acquire.capturemodel;

/**
 * Specimen geometry: type 0 plane, 1 cylinder, 2 assembly, and the member of that type.
 */
public class Geometry {
  /**
   * Only the member named by type needs to be set; the others may stay null.
   */
  public int type;
  public Plane plane;
  public Cylinder cylinder;
  public Assembly assembly;

  public int getType() { return type; }
  public Plane getPlane() { return plane; }
  public Cylinder getCylinder() { return cylinder; }
  public Assembly getAssembly() { return assembly; }
}
