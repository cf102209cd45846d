// Stand-in for the review API's ICylinder (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.specimen;

public interface ICylinder extends IGeometry {
}
