// Stand-in for the review API's ITfmRecording (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.salvo;

import fr.m2m.capture.review.dataAccess.ITfmFmcChannelDataAccess;
import fr.m2m.capture.review.dataAccess.ITfmImageDataAccess;

public interface ITfmRecording {
  ITfmImageDataAccess createImageDataAccess();
  ITfmFmcChannelDataAccess createFmcDataAccess();
}
