/*
 * Gives the review side the two image readers of one ATFM salvo recording. Both readers are bound
 * to the same acquisition and salvo id. The profile reader uses the stored image id and the
 * specimen reader uses the id after it. Each call builds a new reader.
 */
package fr.m2m.acquire.captureapi.salvo;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.dataaccess.AcquireAtfmProfileImageDataAccess;
import fr.m2m.acquire.captureapi.dataaccess.AcquireTfmDataAccess;
import fr.m2m.capture.review.dataAccess.ITfmImageDataAccess;
import fr.m2m.capture.review.salvo.IAtfmRecording;

/**
 * Recorded data of an ATFM salvo: the profile image, then the specimen image at the next image id.
 */
public class AcquireATfmRecording implements IAtfmRecording {
    private final AcquireAcquisition acquisition;
    private final int salvoId;
    private final int imageId;

    public AcquireATfmRecording(AcquireAcquisition acquisition, int salvoId, int imageId) {
        this.acquisition = acquisition;
        this.salvoId = salvoId;
        this.imageId = imageId;
    }

    @Override
    public ITfmImageDataAccess createProfileDataAccess() {
        return new AcquireAtfmProfileImageDataAccess(acquisition, salvoId, imageId);
    }

    @Override
    public ITfmImageDataAccess createSpecimenDataAccess() {
        // With imageId 4, the profile is read at id 4 and the specimen at id 5, so the two images
        // must sit at consecutive ids.
        return new AcquireTfmDataAccess(acquisition, salvoId, imageId + 1);
    }
}
