// Stand-in for the review API's IEncodedPositionData (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.data.scan;

public interface IEncodedPositionData {
  double getMainAxisCoord();
  double getSecondAxisCoord();
  double getSkew();
}
