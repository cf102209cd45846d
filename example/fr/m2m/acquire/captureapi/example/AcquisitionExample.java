/*
 * Builds a full acquisition in memory, then reads it back through the review interfaces. fill
 * writes the settings into M2kData and adds one sweep and one transducer per salvo to
 * CaptureModel. For each of two triggers it packs images, FMC channels, gate A-scans and peaks
 * into one byte frame. Before writing each block it gives the file access that block's offset and
 * size, then records the frame. main must call fill before it builds AcquireAcquisition, because
 * that constructor reads the salvos, sweeps and transducers at once; main then prints specimen,
 * scan, positions, TFM, ATFM and gate data as numbered lines.
 */
package fr.m2m.acquire.captureapi.example;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.model.M2kData;
import fr.m2m.acquire.capturemodel.CaptureModel;
import fr.m2m.acquire.capturemodel.Plane;
import fr.m2m.acquire.capturemodel.SalvoSweep;
import fr.m2m.acquire.capturemodel.Transducer;
import fr.m2m.capture.review.data.scan.IEncodedPositionData;
import fr.m2m.capture.review.data.standard.ISampleData;
import fr.m2m.capture.review.data.standard.ISignalData;
import fr.m2m.capture.review.data.tfm.IImageData;
import fr.m2m.capture.review.dataAccess.IEncodedScanDataAccess;
import fr.m2m.capture.review.dataAccess.IStandardPeakDataAccess;
import fr.m2m.capture.review.dataAccess.IStandardSignalDataAccess;
import fr.m2m.capture.review.dataAccess.ITfmFmcChannelDataAccess;
import fr.m2m.capture.review.dataAccess.ITfmImageDataAccess;
import fr.m2m.capture.review.gate.IGateRecording;
import fr.m2m.capture.review.geometry.ILocalPoint;
import fr.m2m.capture.review.geometry.IReference;
import fr.m2m.capture.review.salvo.ISalvo;
import fr.m2m.capture.review.salvo.ITfmArea;
import fr.m2m.capture.review.scan.EAxisDirection;
import fr.m2m.capture.review.scan.IScan;
import fr.m2m.capture.review.specimen.ISpecimen;
import fr.m2m.capture.review.transducer.ITransducer;
import fr.m2m.hal.access.AcquireFileDataAccess;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * What a host does: fills the settings and the capture model, records the frames, opens the
 * acquisition and reads it as the review side would.
 */
public class AcquisitionExample {

  /**
   * Fills a plane specimen with three salvos (0 standard with one gate, 1 TFM, 2 ATFM) and records
   * two triggers: coder positions, images, FMC channels, gate A-scans and peaks.
   */
  public static void fill(M2kData data, CaptureModel model, AcquireFileDataAccess file) {
    model.specimen.name = "Plate";
    model.specimen.geometry.plane = new Plane();
    model.specimen.geometry.plane.thickness = 20;
    model.specimen.material.name = "Steel";
    model.specimen.material.lwSpeed = 5.9;
    model.specimen.material.swSpeed = 3.2;
    model.specimen.material.density = 7.8;

    data.controle.dynamicAmplitude = 15;
    data.controle.scanningOrientation = 1;
    data.controle.reperePlatine.offsetScanning = 3;
    data.controle.reperePlatine.offsetIncrement = 4;
    data.acquisition.trajPrimaire = 1;
    data.acquisition.trajSecondaire = 2;
    data.acquisition.offsetColonne = 5;
    data.acquisition.offsetLigne = 2;
    // Three trajectories whose steps, from 0.5 * i, are 0, 0.5 and 1.0.
    data.parametresMecanique.trajectoires = new M2kData.Trajectoire[3];
    for (int i = 0; i < 3; i++) {
      data.parametresMecanique.trajectoires[i] = new M2kData.Trajectoire();
      data.parametresMecanique.trajectoires[i].pas = 0.5 * i;
    }

    // AcquireAcquisition pairs rafale i with sweeps.get(i) and transducers.get(i), so each pass
    // adds exactly one sweep and one transducer to keep the three lists the same length.
    data.rafales = new M2kData.Rafale[3];
    for (int i = 0; i < 3; i++) {
      M2kData.Rafale rafale = data.rafales[i] = new M2kData.Rafale();
      // getTransducerFromSalvo uses this index as a list position, so it is set equal to the array
      // position here.
      rafale.index = i;
      rafale.parametresGeneraux.frequenceNumReelle = 100e6;
      rafale.parametresGeneraux.longueurNumerisation = 0.08;
      rafale.parametresGeneraux.retardNumerisation = 1e-6;
      rafale.parametresGeneraux.modeEnveloppe = true;
      rafale.parametresGeneraux.waveSelectedL = true;
      rafale.repereSonde.offsetScanningRef = 1;
      rafale.repereSonde.offsetIncrementRef = -2;
      rafale.repereSonde.rotation = 90;
      rafale.sequences = new M2kData.Sequence[] {new M2kData.Sequence()};
      // Two shots: shot tx emits on channel tx, and both shots receive on channels 0 and 1.
      rafale.sequences[0].tirs = new M2kData.Tir[] {new M2kData.Tir(), new M2kData.Tir()};
      for (int tx = 0; tx < 2; tx++) {
        rafale.sequences[0].tirs[tx].voieEmissions = new int[] {tx};
        rafale.sequences[0].tirs[tx].voieReceptions = new int[] {0, 1};
      }
      // The TFM zone is 4 x 3 points; the ATFM profile zone 3 x 2.
      zone(rafale.tfmParam, 1.2, 0.8, 4, 3);
      zone(rafale.atfmParam, 0.6, 0.3, 3, 2);
      SalvoSweep sweep = new SalvoSweep();
      // The sweep type picks the salvo class in AcquireAcquisition: 0 is standard, 1 is TFM and 2
      // is ATFM; any other value makes that constructor throw.
      sweep.type = i;
      sweep.modeTFM = 2;
      model.sweeps.add(sweep);
      Transducer transducer = new Transducer();
      transducer.frequency = 5;
      model.transducers.add(transducer);
    }
    // Only salvo 0 gets a gate, and its index field stays at the default 0.
    M2kData.Porte porte = new M2kData.Porte();
    porte.debut = 2e-6;
    porte.saveAD = true;
    porte.saveAscan = true;
    data.rafales[0].parametresGeneraux.portes = new M2kData.Porte[] {porte};
    data.rafales[0].parametresGeneraux.compressionActif = true;
    data.rafales[0].parametresGeneraux.tauxRedresse = 1;

    file.setTFMAmplitude(1, -50, 200, 100);
    file.setTFMAmplitude(2, -50, 200, 100);
    file.setATFMProfileAmplitude(2, 0, 80, 40);
    for (int trigger = 0; trigger < 2; trigger++) {
      // Each trigger gets a fresh 256-byte frame in native order, the same order PeakDataAccess
      // uses for its read buffer. The blocks fill 192 bytes: 48 + 24 + 48 for the images, 3 x 16
      // for the channels and 2 x (8 + 4) for the gate data.
      ByteBuffer frame = ByteBuffer.allocate(256).order(ByteOrder.nativeOrder());
      // Each block is declared before it is written: position() is the offset where its first
      // value will land, and the size is its byte length, e.g. 12 floats = 48 bytes for the 4 x 3
      // zone.
      file.setImageData(1, 0, frame.position(), 12 * Float.BYTES);
      for (int k = 0; k < 12; k++)
        frame.putFloat(100 * trigger + k);
      // Six floats match the 3 x 2 ATFM profile zone; the next block of 12 matches the 4 x 3 zone.
      file.setImageData(2, 0, frame.position(), 6 * Float.BYTES);
      for (int k = 0; k < 6; k++)
        frame.putFloat(10 * trigger + k);
      file.setImageData(2, 1, frame.position(), 12 * Float.BYTES);
      for (int k = 0; k < 12; k++)
        frame.putFloat(-k);
      // Channel 1 -> 1 is not recorded.
      for (int channel = 0; channel < 3; channel++) {
        // channel / 2 and channel % 2 map 0, 1, 2 to the pairs (0, 0), (0, 1) and (1, 0). Each
        // block holds 8 shorts valued 1000 * channel + 10 * trigger + k, e.g. 2010..2017 for
        // channel 2 at trigger 1.
        file.setChannelData(1, 0, channel / 2, channel % 2, frame.position(), 8 * Short.BYTES);
        for (int k = 0; k < 8; k++)
          frame.putShort((short) (1000 * channel + 10 * trigger + k));
      }
      for (int shot = 0; shot < 2; shot++) {
        file.setAscanGateData(0, shot, 0, frame.position(), 4 * Short.BYTES);
        // Shot 0 writes 0, 8192, 16384, 24576 and shot 1 writes -8192, 0, 8192, 16384, all inside
        // the short range.
        for (int k = 0; k < 4; k++)
          frame.putShort((short) (8192 * (k - shot)));
        file.setPeakGateData(0, shot, 0, frame.position(), 2 * Short.BYTES);
        // PeakDataAccess reads this first short as the amplitude, scaled by 2^dynamicAmplitude /
        // Short.MAX_VALUE: with dynamicAmplitude 15, 16384 becomes 16384 * 32768 / 32767, about
        // 16384.5. The second short counts digitization steps, so time = 2e-6 + (5 + shot) * digit
        // step.
        frame.putShort((short) (16384 + 100 * trigger));
        frame.putShort((short) (5 + shot));
      }
      // The first position value is 0 at trigger 0 and 10 at trigger 1, and the second is always
      // 1.5. frame.array() passes all 256 bytes, unused tail included.
      file.record(trigger, new double[] {10.0 * trigger, 1.5}, frame.array());
    }
  }

  /**
   * Sets only the upper limits and the point counts; zoneMinX and zoneMinY keep their default 0.
   */
  private static void zone(M2kData.TFMParam zone, double width, double height, int widthPt, int heightPt) {
    zone.zoneMaxX = width;
    zone.zoneMaxY = height;
    zone.zoneWidthPt = widthPt;
    zone.zoneHeightPt = heightPt;
  }

  public static void main(String[] args) throws IOException {
    M2kData data = new M2kData();
    CaptureModel model = new CaptureModel();
    AcquireFileDataAccess file = new AcquireFileDataAccess();
    fill(data, model, file);
    AcquireAcquisition acquisition = new AcquireAcquisition(data, model, file);

    ISpecimen specimen = acquisition.getSpecimen();
    System.out.printf("1. Specimen %s: %s, %.1f thick, %s, weld %s%n", specimen.getName(), specimen.getGeometry().type(),
        specimen.getGeometry().getThickness(), specimen.getMaterial().getName(), specimen.getWeld());

    IScan scan = acquisition.getScan();
    ITransducer transducer = scan.getTransducers().get(0);
    System.out.printf("2. Scan: specimen %s, group %s, transducer %s%n   main axis %s %s, second axis %s %s, group offset X %.1f,"
            + " transducer offset X %.1f, orientation %.1f, face %s, origin %s%n",
        reference(scan.getSpecimenReference()), reference(scan.getGroupScanReference()), reference(scan.getTransducerScanReference(transducer)),
        scan.getMainAxisDirection(), scan.getMainAxisSign(), scan.getSecondAxisDirection(), scan.getSecondAxisSign(),
        scan.getGroupOffset(EAxisDirection.X), scan.getTransducerOffset(transducer, EAxisDirection.X),
        scan.getTransducerOrientation(transducer), scan.getInspectedFace(transducer), scan.getSpecimenOrigin());

    IEncodedScanDataAccess positions = scan.asEncodedScan().createDataAccess();
    for (int trigger : positions.getTriggerIds()) {
      IEncodedPositionData position = positions.getEncodedPosition(trigger);
      System.out.printf("3. Trigger %d at (%.1f, %.1f), skew %.1f%n", trigger, position.getMainAxisCoord(), position.getSecondAxisCoord(), position.getSkew());
    }

    // Salvo list positions follow the rafale order, so index 1 is the salvo built from sweep type
    // 1.
    ISalvo tfm = acquisition.getSalvos().get(1);
    System.out.printf("4. Salvo 1: %s %s, area %s%n", tfm.type(), tfm.asTfmSalvo().getMode(), area(tfm.asTfmSalvo().getArea()));
    ITfmImageDataAccess images = tfm.asTfmSalvo().getRecording().createImageDataAccess();
    System.out.printf("5. TFM image bounds [%.2f, %.2f], ref %.1f%n", images.getMinImageValue(), images.getMaxImageValue(), images.getRefImageValue());
    for (int trigger : images.getTriggerIds())
      System.out.printf("   trigger %d: %s%n", trigger, pixels(images.getImage(trigger)));

    ITfmFmcChannelDataAccess fmc = tfm.asTfmSalvo().getRecording().createFmcDataAccess();
    // Each listed pair is read at trigger 1; samples prints a null signal as not recorded.
    for (int tx : fmc.getTransmissionChannelIds())
      for (int rx : fmc.getReceptionChannelIds(tx))
        System.out.printf("6. FMC %d -> %d, trigger 1: %s%n", tx, rx, samples(fmc.getSignal(1, tx, rx)));

    ISalvo atfm = acquisition.getSalvos().get(2);
    System.out.printf("7. Salvo 2: %s, profile area %s, specimen area %s%n", atfm.type(), area(atfm.asAtfmSalvo().getProfileArea()),
        area(atfm.asAtfmSalvo().getSpecimenArea()));
    System.out.printf("8. ATFM trigger 1: profile %s, specimen %s%n", pixels(atfm.asAtfmSalvo().getRecording().createProfileDataAccess().getImage(1)),
        pixels(atfm.asAtfmSalvo().getRecording().createSpecimenDataAccess().getImage(1)));

    IGateRecording gate = acquisition.getSalvos().get(0).asStandardSalvo().getGates().get(0).getRecording();
    // Takes the first compression factor; iterator().next() throws NoSuchElementException if the
    // set is empty.
    IStandardSignalDataAccess ascans = gate.createSignalDataAccess(gate.getCompressionFactors().iterator().next());
    System.out.printf("9. Gate 0: signal %b, peak %b, compression %s, %d shots%n", gate.hasSignal(), gate.hasPeak(), gate.getCompressionFactors(),
        ascans.getShotCount());
    IStandardPeakDataAccess peaks = gate.createPeakDataAccess();
    // getPeak is called twice per shot and re-reads the same record each time; PeakDataAccess
    // refills one shared object on each call.
    for (int shot = 0; shot < ascans.getShotCount(); shot++) {
      System.out.printf("   shot %d: %s%n", shot, samples(ascans.getSignal(0, shot)));
      System.out.printf("10. Peak shot %d: amplitude %.1f at %.3g s%n", shot, peaks.getPeak(0, shot).getAmplitude(), peaks.getPeak(0, shot).getTime());
    }
  }

  private static String reference(IReference reference) {
    return String.format("origin (%.1f, %.1f, %.1f) x (%.0f, %.0f) y (%.0f, %.0f)", reference.getOrigin().getX(), reference.getOrigin().getY(),
        reference.getOrigin().getZ(), reference.getXAxis().getX(), reference.getXAxis().getY(), reference.getYAxis().getX(), reference.getYAxis().getY());
  }

  private static String area(ITfmArea area) {
    ILocalPoint topLeft = area.getTopLeftPoint();
    return String.format("%.1f x %.1f, steps %.2f/%.2f, top left (%.1f, %.1f), fidelity %.2f dB", area.getWidth(), area.getHeight(),
        area.getHorizontalStep(), area.getVerticalStep(), topLeft.getX(), topLeft.getZ(), area.getAmplitudeFidelity());
  }

  /**
   * Reads only the first three pixels of row 0, so the image needs at least three columns.
   */
  private static String pixels(IImageData image) {
    return String.format("%d x %d, first row %.2f %.2f %.2f", image.getRowCount(), image.getColumnCount(), image.getPixelValue(0, 0),
        image.getPixelValue(0, 1), image.getPixelValue(0, 2));
  }

  /**
   * A null signal is reported as not recorded instead of being read.
   */
  private static String samples(ISignalData signal) {
    if (signal == null)
      return "not recorded";
    StringBuilder text = new StringBuilder();
    for (ISampleData sample : signal.getSamples())
      text.append(String.format("%.4g@%.3g ", sample.getValue(), sample.getTime()));
    return text.append("end ").append(signal.getEndTime()).toString();
  }
}
