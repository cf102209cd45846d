// Stand-in for the review API's ITfmImageDataAccess (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.dataAccess;

import fr.m2m.capture.review.data.tfm.IImageData;

import java.io.IOException;
import java.util.Set;

public interface ITfmImageDataAccess {
  float getMinImageValue();
  float getMaxImageValue();
  float getRefImageValue();
  Set<Integer> getTriggerIds();
  IImageData getImage(int triggerId) throws IOException;
}
