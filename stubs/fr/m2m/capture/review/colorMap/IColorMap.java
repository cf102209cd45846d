// Stand-in for the review API's IColorMap (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.colorMap;

public interface IColorMap {
}
