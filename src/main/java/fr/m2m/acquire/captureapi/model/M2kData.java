/*
 * Concrete settings tree behind IM2kData. Each nested class holds public fields that a host sets
 * directly, and each getter returns that field or sub-object itself, so later writes show through
 * to readers. Sub-objects are final and created up front, so they can't be swapped but their
 * fields can change. Arrays start empty rather than null, so an unfilled tree yields no rafales,
 * sequences, shots or gates instead of throwing NullPointerException.
 */
package fr.m2m.acquire.captureapi.model;

/**
 * Plain settings tree: every value is a public field that a host fills directly.
 */
public class M2kData implements IM2kData {
  /**
   * Left empty, AcquireAcquisition builds no salvos; to add rafales the host replaces the whole
   * array.
   */
  public Rafale[] rafales = new Rafale[0];
  public final Acquisition acquisition = new Acquisition();
  public final Controle controle = new Controle();
  public final ParametresMecanique parametresMecanique = new ParametresMecanique();

  @Override public IRafale[] getRafales() { return rafales; }
  /**
   * Indexes the array directly, so an out-of-range index throws ArrayIndexOutOfBoundsException.
   */
  @Override public IRafale getRafales(int index) { return rafales[index]; }
  @Override public IAcquisition getAcquisition() { return acquisition; }
  @Override public IControle getControle() { return controle; }
  @Override public IParametresMecanique getParametresMecanique() { return parametresMecanique; }

  public static class Acquisition implements IAcquisition {
    public double offsetColonne, offsetLigne;
    public int trajPrimaire, trajSecondaire;

    @Override public double getOffsetColonne() { return offsetColonne; }
    @Override public double getOffsetLigne() { return offsetLigne; }
    @Override public int getTrajPrimaire() { return trajPrimaire; }
    @Override public int getTrajSecondaire() { return trajSecondaire; }
  }

  public static class Controle implements IControle {
    public final ReperePiece reperePiece = new ReperePiece();
    public final ReperePlatine reperePlatine = new ReperePlatine();
    /**
     * dynamicAmplitude is used as an exponent: PeakDataAccess scales raw peaks by
     * 2^dynamicAmplitude / Short.MAX_VALUE, so 15 maps a raw 32767 to 32768.
     */
    public int scanningOrientation, indiceMechanicalReferenceColonne, dynamicAmplitude;

    @Override public IReperePiece getReperePiece() { return reperePiece; }
    @Override public IReperePlatine getReperePlatine() { return reperePlatine; }
    @Override public int getScanningOrientation() { return scanningOrientation; }
    @Override public int getIndiceMechanicalReferenceColonne() { return indiceMechanicalReferenceColonne; }
    @Override public int getDynamicAmplitude() { return dynamicAmplitude; }
  }

  public static class ReperePiece implements IControle.IReperePiece {
    /**
     * Defaults to 0; the interface documents values 0 to 6, and this field takes any int.
     */
    public int typeOrigine;
    public double offsetX, offsetY, offsetZ;

    @Override public int getTypeOrigine() { return typeOrigine; }
    @Override public double getOffsetX() { return offsetX; }
    @Override public double getOffsetY() { return offsetY; }
    @Override public double getOffsetZ() { return offsetZ; }
  }

  public static class ReperePlatine implements IControle.IReperePlatine {
    public double offsetScanning, offsetIncrement;

    @Override public double getOffsetScanning() { return offsetScanning; }
    @Override public double getOffsetIncrement() { return offsetIncrement; }
  }

  public static class ParametresMecanique implements IParametresMecanique {
    /**
     * Empty by default, so getTrajectoires throws until the host sets an array long enough for the
     * indices it is asked for.
     */
    public Trajectoire[] trajectoires = new Trajectoire[0];

    @Override public ITrajectoire getTrajectoires(int index) { return trajectoires[index]; }
  }

  public static class Trajectoire implements IParametresMecanique.ITrajectoire {
    public double pas;

    @Override public double getPas() { return pas; }
  }

  public static class Rafale implements IRafale {
    /**
     * getTransducerFromSalvo uses this value as a transducer list index. That index is this
     * salvo's own transducer only when the value equals this rafale's position in rafales.
     */
    public int index;
    public final TFMParam tfmParam = new TFMParam();
    /**
     * Same type as the TFM zone; the two are read through getTFMParam and getATFMParam.
     */
    public final TFMParam atfmParam = new TFMParam();
    public final ParametresGeneraux parametresGeneraux = new ParametresGeneraux();
    public Sequence[] sequences = new Sequence[0];
    public final RepereSonde repereSonde = new RepereSonde();

    @Override public int getIndex() { return index; }
    @Override public ITFMParam getTFMParam() { return tfmParam; }
    @Override public ITFMParam getATFMParam() { return atfmParam; }
    @Override public IParametresGeneraux getParametresGeneraux() { return parametresGeneraux; }
    @Override public ISequence[] getSequences() { return sequences; }
    @Override public IRepereSonde getRepereSonde() { return repereSonde; }
  }

  public static class TFMParam implements IRafale.ITFMParam {
    public double zoneMinX, zoneMaxX, zoneMinY, zoneMaxY;
    public int zoneWidthPt, zoneHeightPt;

    @Override public double getZoneMinX() { return zoneMinX; }
    @Override public double getZoneMaxX() { return zoneMaxX; }
    @Override public double getZoneMinY() { return zoneMinY; }
    @Override public double getZoneMaxY() { return zoneMaxY; }
    @Override public int getZoneWidthPt() { return zoneWidthPt; }
    @Override public int getZoneHeightPt() { return zoneHeightPt; }
  }

  public static class ParametresGeneraux implements IRafale.IParametresGeneraux {
    public boolean modeRedresse, compressionActif, waveSelectedL, modeEnveloppe;
    public int tauxRedresse;
    public double frequenceNumReelle, longueurNumerisation, retardNumerisation;
    /**
     * A rafale left without gates keeps this empty array.
     */
    public Porte[] portes = new Porte[0];

    @Override public boolean getModeRedresse() { return modeRedresse; }
    @Override public boolean getCompressionActif() { return compressionActif; }
    @Override public int getTauxRedresse() { return tauxRedresse; }
    @Override public boolean getWaveSelectedL() { return waveSelectedL; }
    @Override public boolean getModeEnveloppe() { return modeEnveloppe; }
    @Override public double getFrequenceNumReelle() { return frequenceNumReelle; }
    @Override public double getLongueurNumerisation() { return longueurNumerisation; }
    @Override public double getRetardNumerisation() { return retardNumerisation; }
    @Override public IPorte[] getPortes() { return portes; }
  }

  public static class Porte implements IRafale.IParametresGeneraux.IPorte {
    public int index;
    public boolean saveAD, saveAscan;
    /**
     * Gate start time, returned by AcquireGate.getStartTime and added to the time of flight in
     * PeakDataAccess.
     */
    public double debut;

    @Override public int getIndex() { return index; }
    @Override public boolean getSaveAD() { return saveAD; }
    @Override public boolean getSaveAscan() { return saveAscan; }
    @Override public double getDebut() { return debut; }
  }

  public static class Sequence implements IRafale.ISequence {
    public Tir[] tirs = new Tir[0];

    @Override public ITir[] getTirs() { return tirs; }
  }

  public static class Tir implements IRafale.ISequence.ITir {
    /**
     * getVoieEmissions indexes this array, so with the empty default it throws for any index.
     */
    public int[] voieEmissions = new int[0];
    public int[] voieReceptions = new int[0];

    @Override public int getVoieEmissions(int index) { return voieEmissions[index]; }
    @Override public int[] getVoieReceptions() { return voieReceptions; }
  }

  public static class RepereSonde implements IRafale.IRepereSonde {
    public double offsetScanningRef, offsetIncrementRef, offsetZRef, rotation;

    @Override public double getOffsetScanningRef() { return offsetScanningRef; }
    @Override public double getOffsetIncrementRef() { return offsetIncrementRef; }
    @Override public double getOffsetZRef() { return offsetZRef; }
    @Override public double getRotation() { return rotation; }
  }
}
