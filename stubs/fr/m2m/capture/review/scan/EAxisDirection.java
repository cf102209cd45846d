// Stand-in for the review API's EAxisDirection (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.scan;

public enum EAxisDirection { X, Y, THETA }
