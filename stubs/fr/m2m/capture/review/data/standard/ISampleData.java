// Stand-in for the review API's ISampleData (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.data.standard;

public interface ISampleData {
  float getValue();
  float getTime();
}
