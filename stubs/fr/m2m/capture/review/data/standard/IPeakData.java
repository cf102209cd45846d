// Stand-in for the review API's IPeakData (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.data.standard;

public interface IPeakData {
  float getAmplitude();
  float getTime();
}
