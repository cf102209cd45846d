// Stand-in for the review API's ISignalData (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.data.standard;

import java.util.List;

public interface ISignalData {
  float getStartTime();
  float getEndTime();
  float getValue(float atTime);
  List<ISampleData> getSamples();
  ISignalData limit(float min, float max);
  ISampleData getPreviousSample(float atTime);
  ISampleData getNextSample(float atTime);
}
