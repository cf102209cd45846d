// Stand-in for the review API's EAxisSign (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.scan;

public enum EAxisSign { POSITIVE, NEGATIVE }
