// Stand-in for the review API's IAssembly (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.specimen;

public interface IAssembly extends IGeometry {
  IGeometry getMainGeometry();
}
