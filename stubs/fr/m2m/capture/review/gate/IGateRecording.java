// Stand-in for the review API's IGateRecording (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.gate;

import fr.m2m.capture.review.dataAccess.IStandardPeakDataAccess;
import fr.m2m.capture.review.dataAccess.IStandardSignalDataAccess;

import java.util.Set;

public interface IGateRecording {
  boolean hasPeak();
  boolean hasSignal();
  Set<Integer> getCompressionFactors();
  IStandardPeakDataAccess createPeakDataAccess();
  IStandardSignalDataAccess createSignalDataAccess(int compressionFactor);
}
