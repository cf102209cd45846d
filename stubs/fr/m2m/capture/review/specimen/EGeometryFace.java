// Stand-in for the review API's EGeometryFace (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.specimen;

public enum EGeometryFace { TOP }
