// Stand-in for the review API's IReference (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.geometry;

public interface IReference {
  IGlobalPoint getOrigin();
  IVector getXAxis();
  IVector getYAxis();
  IVector getZAxis();
}
