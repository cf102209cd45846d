// Stand-in for the review API's ISpecimen (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.specimen;

public interface ISpecimen {
  String getName();
  IGeometry getGeometry();
  IWeld getWeld();
  IMaterial getMaterial();
}
