/*
 * Wraps the settings tree, the capture model and the frame file as one acquisition for the review
 * side. The constructor builds, in this order, the specimen, one transducer per capture-model
 * transducer, the encoded scan and one salvo per rafale. It passes itself to the scan and to each
 * salvo so they can reach the other parts, and the getters return these built objects.
 */
package fr.m2m.acquire.captureapi;

import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.acquire.captureapi.salvo.AcquireATFMSalvo;
import fr.m2m.acquire.captureapi.salvo.AcquireSalvo;
import fr.m2m.acquire.captureapi.salvo.AcquireStandardSalvo;
import fr.m2m.acquire.captureapi.salvo.AcquireTFMSalvo;
import fr.m2m.acquire.captureapi.scan.AAcquireScan;
import fr.m2m.acquire.captureapi.scan.AcquireEncodedScan;
import fr.m2m.acquire.captureapi.specimen.AcquireSpecimen;
import fr.m2m.acquire.captureapi.transducer.AcquireTransducer;
import fr.m2m.acquire.capturemodel.CaptureModel;
import fr.m2m.acquire.capturemodel.SalvoSweep;
import fr.m2m.acquire.capturemodel.Transducer;
import fr.m2m.capture.review.salvo.ISalvo;
import fr.m2m.capture.review.transducer.ITransducer;
import fr.m2m.hal.access.AcquireFileDataAccess;
import fr.m2m.hal.access.IFrameAccess;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Root of one recorded acquisition, as the review side sees it. The salvos read the specimen, the
 * transducers and the scan while they are built, so those are built first.
 */
public class AcquireAcquisition {
  private final IM2kData acquireModel;
  private final CaptureModel captureModel;
  private final AcquireFileDataAccess fileDataAccess;
  private final AcquireSpecimen specimen = new AcquireSpecimen();
  private final List<ITransducer> transducers = new ArrayList<>();
  private final AAcquireScan scan;
  private final List<ISalvo> salvos = new ArrayList<>();

  public AcquireAcquisition(IM2kData acquireModel, CaptureModel captureModel, AcquireFileDataAccess fileDataAccess) {
    this.acquireModel = acquireModel;
    this.captureModel = captureModel;
    this.fileDataAccess = fileDataAccess;

    specimen.setModel(captureModel.getSpecimen());
    for (Transducer model : captureModel.getTransducers()) {
      AcquireTransducer transducer = new AcquireTransducer();
      transducer.setModel(model);
      transducers.add(transducer);
    }
    // The scan receives this while the salvos list is still empty.
    scan = new AcquireEncodedScan(acquireModel, this);

    IM2kData.IRafale[] rafales = acquireModel.getRafales();
    for (int i = 0; i < rafales.length; i++) {
      // Rafale i is paired by position with sweep i and transducer i, so the model needs at least
      // as many sweeps and transducers as rafales, or get(i) throws IndexOutOfBoundsException.
      SalvoSweep sweep = captureModel.getSweeps().get(i);
      AcquireSalvo salvo;
      switch (sweep.getType()) {
        case 0:
          salvo = new AcquireStandardSalvo();
          break;
        case 1:
          salvo = new AcquireTFMSalvo();
          break;
        case 2:
          salvo = new AcquireATFMSalvo();
          break;
        default:
          throw new RuntimeException("Unknown salvo type");
      }
      salvo.setModels(this, acquireModel, rafales[i], sweep, transducers.get(i));
      salvos.add(salvo);
    }
  }

  public IM2kData getAcquireModel() {
    return acquireModel;
  }

  public CaptureModel getCaptureModel() {
    return captureModel;
  }

  /**
   * Returns the same object as getAcquireFileDataAccess, typed by its frame interface.
   */
  public IFrameAccess getFrameAccess() {
    return fileDataAccess;
  }

  public AcquireFileDataAccess getAcquireFileDataAccess() {
    return fileDataAccess;
  }

  public Set<Integer> getTriggerIds() {
    return fileDataAccess.getTriggerIds();
  }

  public AcquireSpecimen getSpecimen() {
    return specimen;
  }

  public AAcquireScan getScan() {
    return scan;
  }

  public List<ISalvo> getSalvos() {
    return salvos;
  }

  public List<ITransducer> getTransducers() {
    return transducers;
  }

  /**
   * Looks up by the rafale's own index, not by its array position; the two give the salvo's own
   * transducer only when they are equal.
   */
  public ITransducer getTransducerFromSalvo(IM2kData.IRafale rafale) {
    return transducers.get(rafale.getIndex());
  }

  /**
   * Returns -1 for a transducer not in the list; otherwise its position, which is also the
   * position of the salvo built with it.
   */
  public int getIndiceSalvoFromTransducer(ITransducer transducer) {
    return transducers.indexOf(transducer);
  }
}
