// Stand-in for the review API's IGeometry (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.specimen;

public interface IGeometry {
  double getThickness();
  EGeometryType type();
  IPlane asPlane();
  ICylinder asCylinder();
  IAssembly asAssembly();
  IExtrudedGeometry asExtruded();
}
