/*
 * Exercises the review adapter end to end. Before each test, the example fills fresh raw data, a
 * capture model and a file access; the test then opens an AcquireAcquisition over them and checks
 * what the review interfaces return. Because open() builds a new acquisition on every call, a test
 * can change the data or model and reopen to see the effect. Some tests instead keep one scan and
 * show that it sees changed data on the next call. Salvos are taken by position: 0 standard, 1
 * TFM, 2 ATFM.
 */
package fr.m2m.acquire.captureapi;

import fr.m2m.acquire.captureapi.example.AcquisitionExample;
import fr.m2m.acquire.captureapi.model.M2kData;
import fr.m2m.acquire.capturemodel.Assembly;
import fr.m2m.acquire.capturemodel.CaptureModel;
import fr.m2m.acquire.capturemodel.Cylinder;
import fr.m2m.acquire.capturemodel.Geometry;
import fr.m2m.acquire.capturemodel.Plane;
import fr.m2m.acquire.capturemodel.Weld;
import fr.m2m.capture.review.data.scan.IEncodedPositionData;
import fr.m2m.capture.review.data.standard.IPeakData;
import fr.m2m.capture.review.data.standard.ISignalData;
import fr.m2m.capture.review.data.tfm.IImageData;
import fr.m2m.capture.review.dataAccess.IEncodedScanDataAccess;
import fr.m2m.capture.review.dataAccess.IStandardPeakDataAccess;
import fr.m2m.capture.review.dataAccess.IStandardSignalDataAccess;
import fr.m2m.capture.review.dataAccess.ITfmFmcChannelDataAccess;
import fr.m2m.capture.review.dataAccess.ITfmImageDataAccess;
import fr.m2m.capture.review.gate.IGateRecording;
import fr.m2m.capture.review.geometry.IReference;
import fr.m2m.capture.review.salvo.ESalvoType;
import fr.m2m.capture.review.salvo.ETfmMode;
import fr.m2m.capture.review.salvo.IAtfmSalvo;
import fr.m2m.capture.review.salvo.ITfmArea;
import fr.m2m.capture.review.salvo.ITfmSalvo;
import fr.m2m.capture.review.scan.EAxisDirection;
import fr.m2m.capture.review.scan.EAxisSign;
import fr.m2m.capture.review.scan.ESpecimenOrigin;
import fr.m2m.capture.review.scan.IScan;
import fr.m2m.capture.review.specimen.EGeometryType;
import fr.m2m.capture.review.specimen.ISpecimen;
import fr.m2m.capture.review.transducer.ITransducer;
import fr.m2m.hal.access.AcquireFileDataAccess;
import org.junit.Before;
import org.junit.Test;

import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * The ten jobs, through an acquisition opened as the example host opens it, over the frames it records.
 */
public class AcquireAcquisitionTest {
  // The example's dynamic of 15 bits maps a raw 32767 to 32768.
  private static final double SCALE = 32768 / 32767.0;
  /**
   * JUnit 4 creates a new test object per test method, so these fields start fresh each time, and
   * fill() populates them before each test.
   */
  private final M2kData data = new M2kData();
  private final CaptureModel model = new CaptureModel();
  private final AcquireFileDataAccess file = new AcquireFileDataAccess();

  @Before
  public void fill() {
    AcquisitionExample.fill(data, model, file);
  }

  /**
   * Builds a new acquisition on each call, so changes made to the data, model or file before the
   * call are seen by what it returns.
   */
  private AcquireAcquisition open() {
    return new AcquireAcquisition(data, model, file);
  }

  /**
   * Salvo 1 is the TFM salvo, as tfmSalvoModeAndArea checks. On the standard salvo, asTfmSalvo
   * returns null.
   */
  private ITfmSalvo tfm() {
    return open().getSalvos().get(1).asTfmSalvo();
  }

  private IAtfmSalvo atfm() {
    return open().getSalvos().get(2).asAtfmSalvo();
  }

  /**
   * First gate of the standard salvo; AcquireStandardSalvo builds its gates in the order of the
   * source gates.
   */
  private IGateRecording gate() {
    return open().getSalvos().get(0).asStandardSalvo().getGates().get(0).getRecording();
  }

  /**
   * Expected amplitude fidelity in dB, -20·log10|cos(kπ/divider)|, with k = 1 in envelope mode and
   * 2 otherwise. A divider of 2.95 in envelope mode gives about 6.29.
   */
  private static double dispersion(double lambdaDivider, boolean envelope) {
    return -20 * Math.log10(Math.abs(Math.cos((envelope ? 1 : 2) * Math.PI / lambdaDivider)));
  }

  @Test
  public void specimenNameGeometryMaterialAndWeld() {
    ISpecimen plate = open().getSpecimen();
    assertEquals("Plate", plate.getName());
    assertEquals(EGeometryType.PLANE, plate.getGeometry().type());
    assertEquals(20, plate.getGeometry().getThickness(), 0);
    assertEquals("Steel", plate.getMaterial().getName());
    assertEquals(5.9, plate.getMaterial().getLWSpeed(), 0);
    assertEquals(3.2, plate.getMaterial().getSWSpeed(), 0);
    assertNull(plate.getWeld());

    // An empty name falls back to New_Specimen, a Weld instance makes getWeld non-null, and
    // geometry type 1 with its cylinder gives a cylinder of thickness 12.
    model.specimen.name = "";
    model.specimen.weld = new Weld();
    model.specimen.geometry.type = 1;
    model.specimen.geometry.cylinder = new Cylinder();
    model.specimen.geometry.cylinder.thickness = 12;
    data.controle.scanningOrientation = 3;
    ISpecimen pipe = open().getSpecimen();
    assertEquals("New_Specimen", pipe.getName());
    assertEquals(EGeometryType.CYLINDER, pipe.getGeometry().type());
    assertEquals(12, pipe.getGeometry().getThickness(), 0);
    assertNotNull(pipe.getGeometry().asCylinder());
    assertNull(pipe.getGeometry().asPlane());
    assertNotNull(pipe.getWeld());

    // The assembly reuses the cylinder geometry as its main geometry, so the thickness of 12 and
    // the CYLINDER type come through AcquireAssembly's delegation.
    Geometry main = model.specimen.geometry;
    model.specimen.geometry = new Geometry();
    model.specimen.geometry.type = 2;
    model.specimen.geometry.assembly = new Assembly();
    model.specimen.geometry.assembly.mainGeometry = main;
    ISpecimen assembly = open().getSpecimen();
    assertEquals(EGeometryType.ASSEMBLY, assembly.getGeometry().type());
    assertEquals(12, assembly.getGeometry().getThickness(), 0);
    assertEquals(EGeometryType.CYLINDER, assembly.getGeometry().asAssembly().getMainGeometry().type());
  }

  @Test
  public void specimenReferenceFlipsYForOddOrigins() {
    // Origin X follows offsetX. Origin type 3 turns the Y axis to -1, and type 7 is rejected with
    // a RuntimeException.
    data.controle.reperePiece.offsetX = 7;
    IReference even = open().getScan().getSpecimenReference();
    assertEquals(7, even.getOrigin().getX(), 0);
    assertEquals(1, even.getYAxis().getY(), 0);
    data.controle.reperePiece.typeOrigine = 3;
    assertEquals(-1, open().getScan().getSpecimenReference().getYAxis().getY(), 0);
    data.controle.reperePiece.typeOrigine = 7;
    assertThrows(RuntimeException.class, () -> open().getScan().getSpecimenReference());
  }

  @Test
  public void axesFollowPrimaryTrajectoryAndOrientation() {
    // One scan is kept while the data changes below, so these getters must read the orientation
    // and trajectory on each call.
    IScan scan = open().getScan();
    assertEquals(1, scan.getGroupScanReference().getXAxis().getX(), 0);
    assertEquals(EAxisDirection.X, scan.getMainAxisDirection());
    assertEquals(EAxisDirection.Y, scan.getSecondAxisDirection());

    // Orientation 2 swaps the axes: the group and transducer X axes point along Y, and the main
    // and second directions trade places.
    data.controle.scanningOrientation = 2;
    assertEquals(1, scan.getGroupScanReference().getXAxis().getY(), 0);
    assertEquals(1, scan.getTransducerScanReference(scan.getTransducers().get(0)).getXAxis().getY(), 0);
    assertEquals(EAxisDirection.Y, scan.getMainAxisDirection());
    assertEquals(EAxisDirection.X, scan.getSecondAxisDirection());

    // With orientation 1, trajPrimaire 0 also puts the X axis along Y and makes X the second
    // direction.
    data.controle.scanningOrientation = 1;
    data.acquisition.trajPrimaire = 0;
    assertEquals(1, scan.getGroupScanReference().getXAxis().getY(), 0);
    assertEquals(EAxisDirection.X, scan.getSecondAxisDirection());

    // trajPrimaire 1 with orientation 4 has no mapping: the reference throws a RuntimeException
    // and the main direction throws an UnsupportedOperationException.
    data.acquisition.trajPrimaire = 1;
    data.controle.scanningOrientation = 4;
    assertThrows(RuntimeException.class, scan::getGroupScanReference);
    assertThrows(UnsupportedOperationException.class, scan::getMainAxisDirection);
  }

  @Test
  public void signsFollowStepsAndOddOrigins() {
    // Both signs start positive; a negative step on trajectory 1 turns the main sign negative.
    IScan scan = open().getScan();
    assertEquals(EAxisSign.POSITIVE, scan.getMainAxisSign());
    assertEquals(EAxisSign.POSITIVE, scan.getSecondAxisSign());
    data.parametresMecanique.trajectoires[1].pas = -1;
    assertEquals(EAxisSign.NEGATIVE, scan.getMainAxisSign());

    // An odd origin type makes both signs negative, and orientation 2 then turns both back to
    // positive.
    data.controle.reperePiece.typeOrigine = 1;
    assertEquals(EAxisSign.NEGATIVE, scan.getMainAxisSign());
    assertEquals(EAxisSign.NEGATIVE, scan.getSecondAxisSign());
    data.controle.scanningOrientation = 2;
    assertEquals(EAxisSign.POSITIVE, scan.getMainAxisSign());
    assertEquals(EAxisSign.POSITIVE, scan.getSecondAxisSign());
  }

  @Test
  public void offsetsFollowGeometryAndOrientation() {
    IScan scan = open().getScan();
    ITransducer transducer = scan.getTransducers().get(0);
    assertEquals(3, scan.getGroupOffset(EAxisDirection.X), 0);
    assertEquals(4, scan.getGroupOffset(EAxisDirection.Y), 0);
    assertEquals(1, scan.getTransducerOffset(transducer, EAxisDirection.X), 0);
    assertEquals(-2, scan.getTransducerOffset(transducer, EAxisDirection.Y), 0);
    assertEquals(90, scan.getTransducerOrientation(transducer), 0);

    // Orientation 2 with reference column 2 moves values across axes: the group offset 3, seen on
    // X, is now on Y, and the transducer offset -2, seen on Y, is now on X.
    data.controle.scanningOrientation = 2;
    data.controle.indiceMechanicalReferenceColonne = 2;
    assertEquals(3, scan.getGroupOffset(EAxisDirection.Y), 0);
    assertEquals(-2, scan.getTransducerOffset(transducer, EAxisDirection.X), 0);

    // A cylinder with orientation 3 puts the group offset 3 on THETA, keeps -2 as the transducer Y
    // offset, and leaves the group X offset at 0.
    model.specimen.geometry.type = 1;
    model.specimen.geometry.cylinder = new Cylinder();
    data.controle.scanningOrientation = 3;
    scan = open().getScan();
    transducer = scan.getTransducers().get(0);
    assertEquals(3, scan.getGroupOffset(EAxisDirection.THETA), 0);
    assertEquals(-2, scan.getTransducerOffset(transducer, EAxisDirection.Y), 0);
    assertEquals(0, scan.getGroupOffset(EAxisDirection.X), 0);
  }

  @Test
  public void originIsCornerOnlyForPlaneWithoutWeld() {
    // The origin is Corner only for the plane without a weld. Adding a weld, or switching to a
    // cylinder, gives Border.
    assertEquals(ESpecimenOrigin.Corner, open().getScan().getSpecimenOrigin());
    model.specimen.weld = new Weld();
    assertEquals(ESpecimenOrigin.Border, open().getScan().getSpecimenOrigin());
    model.specimen.weld = null;
    model.specimen.geometry.type = 1;
    model.specimen.geometry.cylinder = new Cylinder();
    data.controle.scanningOrientation = 3;
    assertEquals(ESpecimenOrigin.Border, open().getScan().getSpecimenOrigin());
  }

  @Test
  public void encodedPositionsAddOffsets() throws Exception {
    // Trigger 5 is recorded by the test itself, before the acquisition is opened, and its expected
    // position is checked below alongside trigger 1.
    file.record(5, new double[] {2}, new byte[0]);
    IEncodedScanDataAccess positions = open().getScan().asEncodedScan().createDataAccess();
    IEncodedPositionData position = positions.getEncodedPosition(1);
    assertEquals(15, position.getMainAxisCoord(), 0);
    assertEquals(3.5, position.getSecondAxisCoord(), 0);
    // The skew of 90 equals the transducer orientation checked in
    // offsetsFollowGeometryAndOrientation.
    assertEquals(90, position.getSkew(), 0);
    position = positions.getEncodedPosition(5);
    assertEquals(7, position.getMainAxisCoord(), 0);
    assertEquals(0, position.getSecondAxisCoord(), 0);
  }

  @Test
  public void tfmSalvoModeAndArea() {
    // The example sweep gives TT. Codes 1, 5 and 11 map to LL, LLL and LTT, and the unknown code
    // 99 falls back to LL.
    assertEquals(ESalvoType.TFM, open().getSalvos().get(1).type());
    assertEquals(ETfmMode.TT, tfm().getMode());
    int[] codes = {1, 5, 11, 99};
    ETfmMode[] modes = {ETfmMode.LL, ETfmMode.LLL, ETfmMode.LTT, ETfmMode.LL};
    for (int i = 0; i < codes.length; i++) {
      model.sweeps.get(1).modeTFM = codes[i];
      assertEquals(modes[i], tfm().getMode());
    }

    // The area is 1.2 by 0.8 with a step of 0.4 both ways. Without a weld it starts at X 0 and
    // reaches depth 0.8 at its bottom right. The fidelity divider below is 1.18 / 0.4 = 2.95,
    // about 6.29 dB.
    ITfmArea area = tfm().getArea();
    assertEquals(1.2, area.getWidth(), 1e-12);
    assertEquals(0.8, area.getHeight(), 1e-12);
    assertEquals(0.4, area.getHorizontalStep(), 1e-12);
    assertEquals(0.4, area.getVerticalStep(), 1e-12);
    assertEquals(0, area.getTopLeftPoint().getX(), 0);
    assertEquals(0.8, area.getBottomRightPoint().getZ(), 0);
    // Wavelength 5.9 / 5 over the coarser step 0.4, in envelope mode.
    assertEquals(dispersion(1.18 / 0.4, true), area.getAmplitudeFidelity(), 1e-9);

    // A weld shifts the corners by the transducer offset on the second axis (Y: -2).
    model.specimen.weld = new Weld();
    // Non-envelope mode with the other wave: wavelength 3.2 / 5 = 0.64, divider 1.6, and
    // |cos(2π/1.6)| ≈ 0.707, which gives about 3.01 dB.
    data.rafales[1].parametresGeneraux.modeEnveloppe = false;
    data.rafales[1].parametresGeneraux.waveSelectedL = false;
    area = tfm().getArea();
    // Top-left X moves from 0 to 2, that is, minus the -2 offset; top-right X is then 2 plus the
    // width 1.2, giving 3.2.
    assertEquals(2, area.getTopLeftPoint().getX(), 0);
    assertEquals(3.2, area.getTopRightPoint().getX(), 1e-12);
    assertEquals(dispersion(0.64 / 0.4, false), area.getAmplitudeFidelity(), 1e-9);
  }

  @Test
  public void tfmImagesAreScaledByTheReference() throws Exception {
    // Triggers 0 and 1 hold images; the value range over them runs from -0.5 to 2.
    ITfmImageDataAccess images = tfm().getRecording().createImageDataAccess();
    assertEquals(Set.of(0, 1), images.getTriggerIds());
    assertEquals(-0.5, images.getMinImageValue(), 0);
    assertEquals(2, images.getMaxImageValue(), 0);
    IImageData image = images.getImage(1);
    // The 3 rows by 4 columns match the TFM area counted with both edges: 0.8 / 0.4 + 1 rows and
    // 1.2 / 0.4 + 1 columns.
    assertEquals(3, image.getRowCount());
    assertEquals(4, image.getColumnCount());
    assertEquals(1.06, image.getPixelValue(1, 2), 1e-6);
    assertEquals(0.01, images.getImage(0).getPixelValue(0, 1), 1e-6);

    // Rectified mode raises the minimum image value from -0.5 to 0, as read through a new access.
    data.rafales[1].parametresGeneraux.modeRedresse = true;
    assertEquals(0, tfm().getRecording().createImageDataAccess().getMinImageValue(), 0);
  }

  @Test
  public void fmcChannelsAndSamples() throws Exception {
    // At trigger 1 there are two transmission channels and two reception channels, sampled every
    // 1e-8.
    ITfmFmcChannelDataAccess fmc = tfm().getRecording().createFmcDataAccess();
    assertEquals(Set.of(0, 1), fmc.getTransmissionChannelIds());
    assertEquals(Set.of(0, 1), fmc.getReceptionChannelIds(1));
    assertEquals(1e-8, fmc.getSamplingPeriod(), 1e-15);
    // The recorded pair returns 8 samples; the pair (1, 1) at trigger 1 has no signal and returns
    // null rather than throwing.
    ISignalData signal = fmc.getSignal(1, 0, 1);
    assertEquals(8, signal.getSamples().size());
    assertEquals(1013, signal.getSamples().get(3).getValue(), 0);
    assertEquals(2010, fmc.getSignal(1, 1, 0).getSamples().get(0).getValue(), 0);
    assertNull(fmc.getSignal(1, 1, 1));
  }

  @Test
  public void atfmAreasComeFromTheirZones() {
    assertEquals(ESalvoType.ATFM, open().getSalvos().get(2).type());
    // The profile area comes from its own zone (width 0.6, vertical step 0.3), so its divider is
    // 1.18 / 0.3 ≈ 3.93, about 3.13 dB. The specimen area repeats the TFM figures.
    ITfmArea profile = atfm().getProfileArea();
    assertEquals(0.6, profile.getWidth(), 1e-12);
    assertEquals(0.3, profile.getVerticalStep(), 1e-12);
    assertEquals(dispersion(1.18 / 0.3, true), profile.getAmplitudeFidelity(), 1e-9);
    ITfmArea specimen = atfm().getSpecimenArea();
    assertEquals(1.2, specimen.getWidth(), 1e-12);
    assertEquals(0.4, specimen.getHorizontalStep(), 1e-12);
    assertEquals(dispersion(1.18 / 0.4, true), specimen.getAmplitudeFidelity(), 1e-9);
  }

  @Test
  public void atfmProfileAndSpecimenImages() throws Exception {
    // The profile image at trigger 1 is 2 by 3, and its values reach a maximum of 2.
    ITfmImageDataAccess profile = atfm().getRecording().createProfileDataAccess();
    assertEquals(2, profile.getMaxImageValue(), 0);
    IImageData image = profile.getImage(1);
    assertEquals(2, image.getRowCount());
    assertEquals(3, image.getColumnCount());
    assertEquals(15 / 40f, image.getPixelValue(1, 2), 1e-6);

    // The specimen reader reads the next image id, so its image has the TFM area's 4 columns
    // rather than the profile's 3.
    image = atfm().getRecording().createSpecimenDataAccess().getImage(1);
    assertEquals(4, image.getColumnCount());
    assertEquals(-0.06, image.getPixelValue(1, 2), 1e-6);
  }

  @Test
  public void gateAscansAreScaledAndCompressed() throws Exception {
    // The example gate saves both A-scans and peaks, with a single compression factor of 2, which
    // is then used to open the A-scan reader.
    IGateRecording gate = gate();
    assertTrue(gate.hasSignal());
    assertTrue(gate.hasPeak());
    assertEquals(Set.of(2), gate.getCompressionFactors());

    IStandardSignalDataAccess ascans = gate.createSignalDataAccess(2);
    assertEquals(2, ascans.getShotCount());
    ISignalData signal = ascans.getSignal(1, 1);
    assertEquals(-8192 * SCALE, signal.getSamples().get(0).getValue(), 1e-3);
    assertEquals(16384 * SCALE, signal.getSamples().get(3).getValue(), 1e-3);
    // Samples start at 2e-6 and are 2e-8 apart: the 1e-8 period of the peak times below, times the
    // compression factor 2. Four samples put the end time at 2e-6 + 4 × 2e-8.
    assertEquals(2e-6 + 3 * 2e-8, signal.getSamples().get(3).getTime(), 1e-12);
    assertEquals(2e-6 + 4 * 2e-8, signal.getEndTime(), 1e-12);
    // A time between the last sample (2.06e-6) and the end time (2.08e-6), and the end time
    // itself, both return the value 16384 · SCALE held by sample 3.
    assertEquals(16384 * SCALE, signal.getNextSample(2.07e-6f).getValue(), 1e-3);
    assertEquals(16384 * SCALE, signal.getPreviousSample(signal.getEndTime()).getValue(), 1e-3);

    // Without saveAD the gate reports no peak. tauxRedresse 3 gives the factor set {8}, and
    // turning compression off leaves only {1}.
    data.rafales[0].parametresGeneraux.portes[0].saveAD = false;
    data.rafales[0].parametresGeneraux.tauxRedresse = 3;
    assertFalse(gate().hasPeak());
    assertEquals(Set.of(8), gate().getCompressionFactors());
    data.rafales[0].parametresGeneraux.compressionActif = false;
    assertEquals(Set.of(1), gate().getCompressionFactors());
  }

  @Test
  public void gatePeaksGiveAmplitudeAndTime() throws Exception {
    IStandardPeakDataAccess peaks = gate().createPeakDataAccess();
    assertEquals(2, peaks.getShotCount());
    // Peak times count periods of 1e-8 from the same 2e-6 start: index 6 for trigger 1, shot 1,
    // and index 5 for trigger 0, shot 0.
    IPeakData peak = peaks.getPeak(1, 1);
    assertEquals(16484 * SCALE, peak.getAmplitude(), 1e-3);
    assertEquals(2e-6 + 6 * 1e-8, peak.getTime(), 1e-12);
    assertEquals(16384 * SCALE, peaks.getPeak(0, 0).getAmplitude(), 1e-3);
    assertEquals(2e-6 + 5 * 1e-8, peaks.getPeak(0, 0).getTime(), 1e-12);
  }
}
