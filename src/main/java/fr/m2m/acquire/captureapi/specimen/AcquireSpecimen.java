/*
 * Builds review-side wrappers for a capture-model Specimen in a single setModel call: an optional
 * weld, a geometry wrapper chosen by type code, and a material. It then serves them through the
 * ISpecimen getters.
 */
package fr.m2m.acquire.captureapi.specimen;

import fr.m2m.acquire.capturemodel.Geometry;
import fr.m2m.acquire.capturemodel.Specimen;
import fr.m2m.capture.review.specimen.IGeometry;
import fr.m2m.capture.review.specimen.IMaterial;
import fr.m2m.capture.review.specimen.ISpecimen;
import fr.m2m.capture.review.specimen.IWeld;

public class AcquireSpecimen implements ISpecimen {
  public Specimen specimen;
  public IGeometry geometry;
  public AcquireWeld weld;
  public AcquireMaterial material;

  public void setModel(Specimen specimen) {
    this.specimen = specimen;

    // A weld wrapper is created only when the model has a weld, so getWeld returns null for
    // specimens without one.
    if (specimen.getWeld() != null) {
      this.weld = new AcquireWeld();
      this.weld.setModel(specimen.getWeld());
    }
    createGeometryFromModel(specimen.getGeometry());
    this.material = new AcquireMaterial();
    this.material.setModel(specimen.getMaterial());
  }

  /**
   * The field is typed IGeometry, so each concrete wrapper is cast back to call its setModel. An
   * unknown type throws after specimen and weld are already assigned and before material is set.
   */
  private void createGeometryFromModel(Geometry model) {
    switch (model.getType()) {
      case 0: //Plane
        this.geometry = new AcquirePlane();
        ((AcquirePlane)this.geometry).setModel(model.getPlane());
        break;
      case 1: //Cylinder
        this.geometry = new AcquireCylinder();
        ((AcquireCylinder)this.geometry).setModel(model.getCylinder());
        break;
      case 2: //Assembly
        this.geometry = new AcquireAssembly();
        ((AcquireAssembly)this.geometry).setModel(model.getAssembly());
        break;
      default:
        throw new RuntimeException("Unknown geometry type");
    }
  }

  @Override
  public String getName() {
    String name = this.specimen.getName();
    // A null or empty model name falls back to a fixed default name.
    if (name == null || name.length() < 1)
      name = "New_Specimen";
    return name;
  }

  @Override
  public IGeometry getGeometry() {
    return geometry;
  }

  @Override
  public IWeld getWeld() {
    return weld;
  }

  @Override
  public IMaterial getMaterial() {
    return material;
  }
}
