// Stand-in for the review API's IScan (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.scan;

import fr.m2m.capture.review.geometry.IReference;
import fr.m2m.capture.review.specimen.EGeometryFace;
import fr.m2m.capture.review.specimen.IGeometry;
import fr.m2m.capture.review.transducer.ITransducer;

import java.util.List;

public interface IScan {
  IReference getSpecimenReference();
  IReference getGroupScanReference();
  List<ITransducer> getTransducers();
  IReference getTransducerScanReference(ITransducer transducer);
  EAxisDirection getMainAxisDirection();
  EAxisSign getMainAxisSign();
  EAxisDirection getSecondAxisDirection();
  EAxisSign getSecondAxisSign();
  double getGroupOffset(EAxisDirection axis);
  double getTransducerOffset(ITransducer transducer, EAxisDirection direction);
  double getTransducerOrientation(ITransducer transducer);
  IGeometry getInspectedGeometry(ITransducer transducer);
  EGeometryFace getInspectedFace(ITransducer transducer);
  ESpecimenOrigin getSpecimenOrigin();
  IEncodedScan asEncodedScan();
}
