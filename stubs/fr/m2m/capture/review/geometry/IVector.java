// Stand-in for the review API's IVector (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.geometry;

public interface IVector {
  double getX();
  double getY();
  double getZ();
}
