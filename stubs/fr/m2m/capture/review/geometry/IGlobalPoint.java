// Stand-in for the review API's IGlobalPoint (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.geometry;

public interface IGlobalPoint {
  double getX();
  double getY();
  double getZ();
}
