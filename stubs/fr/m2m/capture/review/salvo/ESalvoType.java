// Stand-in for the review API's ESalvoType (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.salvo;

public enum ESalvoType { STANDARD, TFM, ATFM }
