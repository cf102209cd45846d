// Stand-in for the review API's EGeometryType (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.specimen;

public enum EGeometryType { PLANE, CYLINDER, ASSEMBLY }
