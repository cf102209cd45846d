package fr.m2m.acquire.captureapi.specimen;

import fr.m2m.acquire.capturemodel.Weld;
import fr.m2m.capture.review.specimen.IWeld;

/**
 * This wraps a capture model Weld.
 */
public class AcquireWeld implements IWeld {
  public Weld model;

  /**
   * Only stores the model; nothing here reads it.
   */
  public void setModel(Weld model) {
    this.model = model;
  }
}
