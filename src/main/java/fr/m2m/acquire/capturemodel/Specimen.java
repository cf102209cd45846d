package fr.m2m.acquire.capturemodel;

/**
 * Inspected specimen; the weld is null when the specimen has none.
 */
public class Specimen {
  /**
   * An empty name is read back as New_Specimen.
   */
  public String name;
  /**
   * Geometry and material are never null unless replaced; weld starts null.
   */
  public Geometry geometry = new Geometry();
  public Material material = new Material();
  public Weld weld;

  public String getName() { return name; }
  public Geometry getGeometry() { return geometry; }
  public Material getMaterial() { return material; }
  public Weld getWeld() { return weld; }
}
