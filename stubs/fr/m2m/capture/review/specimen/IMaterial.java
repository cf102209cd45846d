// Stand-in for the review API's IMaterial (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.specimen;

public interface IMaterial {
  String getName();
  double getLWSpeed();
  double getSWSpeed();
  double getDensity();
}
