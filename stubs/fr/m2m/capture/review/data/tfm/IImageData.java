// Stand-in for the review API's IImageData (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.data.tfm;

public interface IImageData {
  int getRowCount();
  int getColumnCount();
  float getRowStep();
  float getColumnStep();
  float getPixelValue(int row, int col);
}
