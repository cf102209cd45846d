// Stand-in for the review API's IGate (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.gate;

public interface IGate {
  double getStartTime();
  IGateRecording getRecording();
}
