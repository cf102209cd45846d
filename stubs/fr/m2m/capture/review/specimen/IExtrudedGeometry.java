// Stand-in for the review API's IExtrudedGeometry (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.specimen;

public interface IExtrudedGeometry extends IGeometry {
}
