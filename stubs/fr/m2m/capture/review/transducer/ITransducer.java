// Stand-in for the review API's ITransducer (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.transducer;

public interface ITransducer {
  double getFrequency();
}
