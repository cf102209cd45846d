/*
 * Adapts the acquisition's M2k data tree to the IScan view used by review code. Each getter reads
 * numeric codes from root, its control block and the per-salvo probe frames, and turns them into
 * references, axis directions, signs and offsets. Most answers depend on three codes: the primary
 * trajectory index, the scanning orientation (1, 2 or 3) and the specimen origin type.
 * Transducer-specific queries go through getRafaleFromTransducer, which asks the acquisition for a
 * salvo index and looks it up in root's salvo array. The specimen geometry type, taken from the
 * acquisition, decides how offsets map onto X, Y or THETA.
 */
package fr.m2m.acquire.captureapi.scan;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.geom.GlobalPoint;
import fr.m2m.acquire.captureapi.geom.Reference;
import fr.m2m.acquire.captureapi.geom.Vector;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.capture.review.geometry.IReference;
import fr.m2m.capture.review.scan.EAxisDirection;
import fr.m2m.capture.review.scan.EAxisSign;
import fr.m2m.capture.review.scan.ESpecimenOrigin;
import fr.m2m.capture.review.scan.IScan;
import fr.m2m.capture.review.specimen.EGeometryFace;
import fr.m2m.capture.review.specimen.EGeometryType;
import fr.m2m.capture.review.specimen.IGeometry;
import fr.m2m.capture.review.transducer.ITransducer;

import java.util.List;

/**
 * Common methods between the different type of scans from the acquisition
 */
public abstract class AAcquireScan implements IScan {
  public IM2kData root;
  /**
   * Fetched from root once in the constructor; if the public root field is reassigned later, this
   * field still refers to the earlier root's control block.
   */
  public IM2kData.IControle controle;
  public AcquireAcquisition acquisition;

  public AAcquireScan(IM2kData root, AcquireAcquisition acquisition) {
    this.root = root;
    this.acquisition = acquisition;
    this.controle = this.root.getControle();
  }

  @Override
  public IReference getSpecimenReference() {
    // Only the Y axis depends on the origin type: origins 1, 3 and 5 flip it to -Y while X and Z
    // stay fixed, and any code outside 0 to 6 throws.
    IM2kData.IControle.IReperePiece reperePiece = controle.getReperePiece();
    Vector yAxis;
    switch(reperePiece.getTypeOrigine()) {
      case 0: //Coin externe
      case 2: //Bord Droite
      case 4: //Bord+Dessus
      case 6: //Dessus
        yAxis = new Vector(0, 1, 0);
        break;
      case 1: //Coin int
      case 3: // Bord Gauche
      case 5: // Bord-Dessus
        yAxis = new Vector(0, -1, 0);
        break;
      default:
        throw new RuntimeException("Specimen origine not supported");
    }
    GlobalPoint origin = new GlobalPoint(reperePiece.getOffsetX(), reperePiece.getOffsetY(), reperePiece.getOffsetZ());
    return new Reference(origin, new Vector(1, 0, 0), yAxis, new Vector(0, 0, 1));
  }

  @Override
  public IReference getGroupScanReference() {
    IM2kData.IControle.IReperePlatine reperePlatine = controle.getReperePlatine();
    GlobalPoint p = new GlobalPoint(reperePlatine.getOffsetScanning(), reperePlatine.getOffsetIncrement(), 0);
    Vector scanAxis;
    Vector incrementAxis;
    Vector orthogonalAxis;
    // A primary trajectory index of 0 gives scan along Y and increment along X whatever the
    // orientation; otherwise orientations 1 and 3 scan along X, orientation 2 scans along Y, and
    // any other value throws.
    if(root.getAcquisition().getTrajPrimaire() == 0){
      scanAxis = new Vector(0,1,0);
      incrementAxis = new Vector(1,0,0);
      orthogonalAxis = new Vector(0,0,1);
    }
    else{
      if(controle.getScanningOrientation() == 1 || controle.getScanningOrientation() == 3){
        scanAxis = new Vector(1, 0, 0);
        incrementAxis = new Vector(0, 1, 0);
        orthogonalAxis = new Vector(0, 0, 1);
      }else if(controle.getScanningOrientation() == 2){
        scanAxis = new Vector(0,1,0);
        incrementAxis = new Vector(1,0,0);
        orthogonalAxis = new Vector(0,0,1);
      }else{ // unknown mechanical reference
        throw new RuntimeException("unknown mechanical reference.");
      }
    }
    return new Reference(p, scanAxis, incrementAxis, orthogonalAxis);
  }

  @Override
  public List<ITransducer> getTransducers() {
    return acquisition.getTransducers();
  }

  @Override
  public IReference getTransducerScanReference(ITransducer transducer) {
    IM2kData.IRafale.IRepereSonde repere = getRafaleFromTransducer(transducer).getRepereSonde();

    // Same axis choice as getGroupScanReference, but the origin is the probe's reference offsets
    // from its salvo, including a Z offset, instead of the plate offsets with Z fixed at 0.
    GlobalPoint p = new GlobalPoint(repere.getOffsetScanningRef(), repere.getOffsetIncrementRef(), repere.getOffsetZRef());
    Vector scanAxis;
    Vector incrementAxis;
    Vector orthogonalAxis;
    if(root.getAcquisition().getTrajPrimaire() == 0) {
      scanAxis = new Vector(0, 1, 0);
      incrementAxis = new Vector(1, 0, 0);
      orthogonalAxis = new Vector(0, 0, 1);
    }else{
      if(controle.getScanningOrientation() == 1 || controle.getScanningOrientation() == 3){
        scanAxis = new Vector(1, 0, 0);
        incrementAxis = new Vector(0, 1, 0);
        orthogonalAxis = new Vector(0, 0, 1);
      }else if(controle.getScanningOrientation() == 2){
        scanAxis = new Vector(0,1,0);
        incrementAxis = new Vector(1,0,0);
        orthogonalAxis = new Vector(0,0,1);
      }else{ // unknown mechanical reference
        throw new RuntimeException("unknown mechanical reference.");
      }
    }
    return new Reference(p, scanAxis, incrementAxis, orthogonalAxis);
  }

  @Override
  public EAxisDirection getMainAxisDirection() {
    switch (controle.getScanningOrientation()) {
      case 1 : return EAxisDirection.X;
      case 2 : return EAxisDirection.Y;
      case 3 : return EAxisDirection.THETA;
      default : throw new UnsupportedOperationException();
    }
  }

  @Override
  public EAxisSign getMainAxisSign() {
    // The sign starts from the step of the primary trajectory, where a positive step means
    // POSITIVE. Only when scanning along Y (orientation 2) do origin types 1, 3 and 5 invert it;
    // for example, with step -0.5, orientation 2 and origin 3, false becomes true, so the result
    // is POSITIVE.
    int trajectoire = root.getAcquisition().getTrajPrimaire();
    boolean isDirectAxis = root.getParametresMecanique().getTrajectoires(trajectoire).getPas() > 0;
    if (controle.getScanningOrientation() == 2) {
      switch (controle.getReperePiece().getTypeOrigine()) {
      case 1 : case 3 : case 5 : //Coin int, Bord Gauche, Bord-Dessus
        isDirectAxis = !isDirectAxis;
        break;
      default : break;
      }
    }

    return isDirectAxis ? EAxisSign.POSITIVE : EAxisSign.NEGATIVE;
  }

  @Override
  public EAxisDirection getSecondAxisDirection() {
    // Index 0 for the primary trajectory gives X without checking the geometry. Otherwise
    // cylinders pair Y with THETA and throw when the main axis is X, while other geometry types
    // swap X and Y and keep THETA; getMainAxisDirection itself throws for orientations outside 1
    // to 3.
    if(root.getAcquisition().getTrajPrimaire() == 0){
      return EAxisDirection.X;
    }else{
      if (acquisition.getSpecimen().getGeometry().type() == EGeometryType.CYLINDER) {
        if (getMainAxisDirection() == EAxisDirection.Y)
          return EAxisDirection.THETA;
        else if (getMainAxisDirection() == EAxisDirection.THETA)
          return EAxisDirection.Y;
        else
          throw new UnsupportedOperationException();
      } else {
        if (getMainAxisDirection() == EAxisDirection.X)
          return EAxisDirection.Y;
        else if (getMainAxisDirection() == EAxisDirection.Y)
          return EAxisDirection.X;
        else if (getMainAxisDirection() == EAxisDirection.THETA)
          return EAxisDirection.THETA;
        else
          throw new UnsupportedOperationException();
      }
    }
  }

  @Override
  public EAxisSign getSecondAxisSign() {
    // Mirrors getMainAxisSign on the secondary trajectory with the opposite condition: origin
    // types 1, 3 and 5 invert the sign whenever the orientation is not 2. For example, step 1.0
    // with orientation 1 and origin 5 gives NEGATIVE.
    int trajectoire =root.getAcquisition().getTrajSecondaire();
    boolean isDirectAxis = root.getParametresMecanique().getTrajectoires(trajectoire).getPas() > 0;
    if (controle.getScanningOrientation() != 2) {
      switch (controle.getReperePiece().getTypeOrigine()) {
      case 1 : case 3 : case 5 : //Coin int, Bord Gauche, Bord-Dessus
        isDirectAxis = !isDirectAxis;
        break;
      default : break;
      }
    }

    return isDirectAxis ? EAxisSign.POSITIVE : EAxisSign.NEGATIVE;
  }

  @Override
  public double getGroupOffset(EAxisDirection axis) {
    // The scanning offset goes to the main axis and the increment offset to the other in-plane
    // axis. Cylinders match on orientation 3 (THETA scan) or mechanical reference column 2 (Y
    // scan); planes match on orientation 1 (X scan) or column 2 (Y scan). Any unmatched axis,
    // setting or geometry type, including assemblies, falls through to 0.
    if (acquisition.getSpecimen().getGeometry().type() == EGeometryType.CYLINDER) {
      if (controle.getScanningOrientation() == 3) {
        if (axis == EAxisDirection.THETA)
          return controle.getReperePlatine().getOffsetScanning();
        else if (axis == EAxisDirection.Y)
          return controle.getReperePlatine().getOffsetIncrement();
        else
          return 0;
      } else if (controle.getIndiceMechanicalReferenceColonne() == 2) {
        if (axis == EAxisDirection.Y)
          return controle.getReperePlatine().getOffsetScanning();
        else if (axis == EAxisDirection.THETA)
          return controle.getReperePlatine().getOffsetIncrement();
        else
          return 0;
      }
    } else if (acquisition.getSpecimen().getGeometry().type() == EGeometryType.PLANE) {
      if (controle.getScanningOrientation() == 1) {
        if (axis == EAxisDirection.X)
          return controle.getReperePlatine().getOffsetScanning();
        else if (axis == EAxisDirection.Y)
          return controle.getReperePlatine().getOffsetIncrement();
        else
          return 0;
      } else if (controle.getIndiceMechanicalReferenceColonne() == 2) {
        if (axis == EAxisDirection.Y)
          return controle.getReperePlatine().getOffsetScanning();
        else if (axis == EAxisDirection.X)
          return controle.getReperePlatine().getOffsetIncrement();
        else
          return 0;
      }
    }
    return 0;
  }

  @Override
  public double getTransducerOffset(ITransducer transducer, EAxisDirection direction) {
    // Same mapping as getGroupOffset, read from the probe's reference offsets in its salvo instead
    // of the plate offsets.
    IM2kData.IRafale.IRepereSonde repereSonde = getRafaleFromTransducer(transducer).getRepereSonde();

    if (acquisition.getSpecimen().getGeometry().type() == EGeometryType.CYLINDER) {
      if (controle.getScanningOrientation() == 3) {
        if (direction == EAxisDirection.THETA)
          return repereSonde.getOffsetScanningRef();
        else if (direction == EAxisDirection.Y)
          return repereSonde.getOffsetIncrementRef();
        else
          return 0;
      } else if (controle.getIndiceMechanicalReferenceColonne() == 2) {
        if (direction == EAxisDirection.Y)
          return repereSonde.getOffsetScanningRef();
        else if (direction == EAxisDirection.THETA)
          return repereSonde.getOffsetIncrementRef();
        else
          return 0;
      }
    } else if (acquisition.getSpecimen().getGeometry().type() == EGeometryType.PLANE) {
      if (controle.getScanningOrientation() == 1) {
        if (direction == EAxisDirection.X)
          return repereSonde.getOffsetScanningRef();
        else if (direction == EAxisDirection.Y)
          return repereSonde.getOffsetIncrementRef();
        else
          return 0;
      } else if (controle.getIndiceMechanicalReferenceColonne() == 2) {
        if (direction == EAxisDirection.Y)
          return repereSonde.getOffsetScanningRef();
        else if (direction == EAxisDirection.X)
          return repereSonde.getOffsetIncrementRef();
        else
          return 0;
      }
    }
    return 0;
  }

  @Override
  public double getTransducerOrientation(ITransducer transducer) {
    // The rotation is passed on from the salvo's probe frame without conversion.
    return getRafaleFromTransducer(transducer).getRepereSonde().getRotation();
  }

  @Override
  public IGeometry getInspectedGeometry(ITransducer transducer) {
    // The transducer argument is unused; every probe reports the specimen's whole geometry.
    return acquisition.getSpecimen().getGeometry();
  }

  @Override
  public EGeometryFace getInspectedFace(ITransducer transducer) {
    // Always the top face, whatever the transducer.
    return EGeometryFace.TOP;
  }

  // Helper
  private IM2kData.IRafale getRafaleFromTransducer(ITransducer transducer) {
    // The acquisition maps the transducer to a salvo index, which is used directly in root's salvo
    // array; an index outside that array throws ArrayIndexOutOfBoundsException.
    int indice = acquisition.getIndiceSalvoFromTransducer(transducer);
    return root.getRafales()[indice];
  }

  @Override
  public ESpecimenOrigin getSpecimenOrigin() {
    // Corner only when all three conditions hold: the scan is encoded, the geometry exposes a
    // plane view and the specimen has no weld; any other combination gives Border.
    if (acquisition.getScan().asEncodedScan() != null &&
          acquisition.getSpecimen().getGeometry().asPlane() != null &&
          acquisition.getSpecimen().getWeld() == null) {
      return ESpecimenOrigin.Corner;
    }
    else {
      return ESpecimenOrigin.Border;
    }
  }
}
