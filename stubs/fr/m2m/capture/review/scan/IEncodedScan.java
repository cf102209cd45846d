// Stand-in for the review API's IEncodedScan (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.scan;

import fr.m2m.capture.review.dataAccess.IEncodedScanDataAccess;

public interface IEncodedScan extends IScan {
  IEncodedScanDataAccess createDataAccess();
}
