// Stand-in for the review API's ETfmMode (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.salvo;

public enum ETfmMode { LL, TT, LLL, TTT, LLLL, TTTT, TLT, TLL, LTT }
