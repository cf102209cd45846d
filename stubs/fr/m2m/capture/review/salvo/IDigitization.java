// Stand-in for the review API's IDigitization (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.salvo;

public interface IDigitization {
  double getDigitStep();
}
