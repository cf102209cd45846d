// Stand-in for the review API's ILocalPoint (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.geometry;

public interface ILocalPoint {
  double getX();
  double getY();
  double getZ();
}
