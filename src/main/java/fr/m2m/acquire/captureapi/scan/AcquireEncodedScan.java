/*
 * Encoded scan variant: shared scan behaviour comes from AAcquireScan, and position reading goes
 * to a new AcquireEncodedScanDataAccess built on each createDataAccess call.
 */
package fr.m2m.acquire.captureapi.scan;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.dataaccess.AcquireEncodedScanDataAccess;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.capture.review.dataAccess.IEncodedScanDataAccess;
import fr.m2m.capture.review.scan.IEncodedScan;

/**
 * Scan whose positions are read from the coders, trigger by trigger.
 */
public class AcquireEncodedScan extends AAcquireScan implements IEncodedScan {

  public AcquireEncodedScan(IM2kData root, AcquireAcquisition acquisition) {
    super(root, acquisition);
  }

  @Override
  public IEncodedScan asEncodedScan() {
    return this;
  }

  @Override
  public IEncodedScanDataAccess createDataAccess() {
    // Only the acquisition is passed on; the root data given to the constructor stays with the
    // base scan.
    return new AcquireEncodedScanDataAccess(acquisition);
  }
}
