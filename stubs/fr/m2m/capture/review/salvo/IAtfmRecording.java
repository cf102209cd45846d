// Stand-in for the review API's IAtfmRecording (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.salvo;

import fr.m2m.capture.review.dataAccess.ITfmImageDataAccess;

public interface IAtfmRecording {
  ITfmImageDataAccess createProfileDataAccess();
  ITfmImageDataAccess createSpecimenDataAccess();
}
