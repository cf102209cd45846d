/*
 * Gives the review side the two readers of one TFM salvo recording: its image and its FMC
 * channels. Both readers get the same acquisition, salvo id and image id, so they read the same
 * image. Each call builds a new reader.
 */
package fr.m2m.acquire.captureapi.salvo;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.dataaccess.AcquireTfmDataAccess;
import fr.m2m.acquire.captureapi.dataaccess.AcquireTfmFmcDataAccess;
import fr.m2m.capture.review.dataAccess.ITfmFmcChannelDataAccess;
import fr.m2m.capture.review.dataAccess.ITfmImageDataAccess;
import fr.m2m.capture.review.salvo.ITfmRecording;

/**
 * Recorded data of a TFM salvo: its image and its FMC channels.
 */
public class AcquireTfmRecording implements ITfmRecording {
    private final AcquireAcquisition acquisition;
    private final int salvoId;
    private final int imageId;

    public AcquireTfmRecording(AcquireAcquisition acquisition, int salvoId, int imageId) {
        this.acquisition = acquisition;
        this.salvoId = salvoId;
        this.imageId = imageId;
    }

    @Override
    public ITfmImageDataAccess createImageDataAccess() {
        return new AcquireTfmDataAccess(acquisition, salvoId, imageId);
    }

    @Override
    public ITfmFmcChannelDataAccess createFmcDataAccess() {
        // Uses the same image id as the image reader, not the next one as the ATFM specimen reader
        // does.
        return new AcquireTfmFmcDataAccess(acquisition, salvoId, imageId);
    }
}
