/*
 * Presents a capture model transducer to the review API. The frequency is read from the model on
 * each call, so setModel must run before getFrequency.
 */
package fr.m2m.acquire.captureapi.transducer;

import fr.m2m.acquire.capturemodel.Transducer;
import fr.m2m.capture.review.transducer.ITransducer;

/**
 * This wraps a capture model Transducer.
 */
public class AcquireTransducer implements ITransducer {
  public Transducer model;

  public void setModel(Transducer model) {
    this.model = model;
  }

  @Override
  public double getFrequency() {
    return model.getFrequency();
  }
}
