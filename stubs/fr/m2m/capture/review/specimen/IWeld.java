// Stand-in for the review API's IWeld (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.specimen;

public interface IWeld {
}
