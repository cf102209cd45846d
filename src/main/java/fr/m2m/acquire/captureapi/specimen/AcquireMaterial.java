/*
 * Adapts a capture-model Material to IMaterial by passing each getter through to the stored model;
 * setModel must run first or the getters throw NullPointerException.
 */
package fr.m2m.acquire.captureapi.specimen;

import fr.m2m.acquire.capturemodel.Material;
import fr.m2m.capture.review.specimen.IMaterial;

public class AcquireMaterial implements IMaterial {
  public Material model;

  public void setModel(Material model) {
    this.model = model;
  }

  @Override
  public String getName() {
    return model.getName();
  }

  @Override
  public double getLWSpeed() {
    return model.getLwSpeed();
  }

  @Override
  public double getSWSpeed() {
    return model.getSwSpeed();
  }

  @Override
  public double getDensity() {
    return model.getDensity();
  }
}
