package fr.m2m.acquire.capturemodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Capture model of an acquisition: the specimen, and one sweep and one transducer per salvo.
 */
public class CaptureModel {
  public Specimen specimen = new Specimen();
  /**
   * One entry per salvo in salvo order: the TFM salvo 1 reads its sweep at index 1.
   */
  public List<SalvoSweep> sweeps = new ArrayList<>();
  public List<Transducer> transducers = new ArrayList<>();

  public Specimen getSpecimen() { return specimen; }
  public List<SalvoSweep> getSweeps() { return sweeps; }
  public List<Transducer> getTransducers() { return transducers; }
}
