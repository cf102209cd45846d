/*
 * Serves TFM images of one salvo and image index, one per trigger, with pixel values and bounds
 * expressed relative to the salvo's TFM reference amplitude. Grid dimensions, cell sizes and the
 * amplitude range are fixed in the constructor from the TFM parameters and frame info. getImage
 * fills a buffer sized for a full float grid with the trigger's image bytes and reinitializes one
 * shared ImageDataAccess over it, so a later call replaces the data of any image returned earlier.
 */
package fr.m2m.acquire.captureapi.dataaccess;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.capture.review.data.tfm.IImageData;
import fr.m2m.capture.review.dataAccess.ITfmImageDataAccess;
import fr.m2m.hal.access.IFrameAccess;
import fr.m2m.hal.access.IFrameExtractor;
import fr.m2m.hal.access.IFrameInfo;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Set;

/**
 * Class to read images of TFM type.
 */
public class AcquireTfmDataAccess implements ITfmImageDataAccess {
	private final AcquireAcquisition acquisition;
	private final int salvoId;
	private final int imageId;

	private final int nbRow;
	private final int nbCol;
	private final float colStep;
	private final float rowStep;
	private final IFrameInfo frameInfo;
	private final IFrameAccess frameAccess;
	public IFrameExtractor.IImageData frameImageData;

	private float rangeMin;
	private final float rangeMax;
	private final float refAmplitudeBase;
	private final ByteBuffer bufferData;

	private ImageDataAccess imageData;

	/**
	 * Constructor.
	 *
	 * @param acquisition
	 * 		the acquisition
	 * @param salvoId
	 * 		the salvo id
	 * @param imageId
	 * 		the image id
	 */
	public AcquireTfmDataAccess(final AcquireAcquisition acquisition, final int salvoId, final int imageId) {
		this.acquisition = acquisition;
		this.salvoId = salvoId;
		this.imageId = imageId;

		final IM2kData.IRafale rafale = acquisition.getAcquireModel().getRafales(salvoId);
		this.nbRow = rafale.getTFMParam().getZoneHeightPt();
		this.nbCol = rafale.getTFMParam().getZoneWidthPt();
		this.colStep = (float) ((rafale.getTFMParam().getZoneMaxX() - rafale.getTFMParam().getZoneMinX()) / nbCol);
		// Cell size is the zone span divided by the point count along that axis.
		this.rowStep = (float) ((rafale.getTFMParam().getZoneMaxY() - rafale.getTFMParam().getZoneMinY()) / nbRow);

		// The buffer holds nbCol times nbRow floats of four bytes each.
		bufferData = acquisition.getFrameAccess().allocateBuffer(nbCol * nbRow * Float.BYTES);

		this.frameInfo = acquisition.getFrameAccess().getFrameInfo();
		this.frameAccess = acquisition.getFrameAccess();

		this.rangeMin = (float) frameInfo.getTFMAmplitudeMinValue(salvoId);
		this.rangeMax = (float) frameInfo.getTFMAmplitudeMaxValue(salvoId);
		this.refAmplitudeBase = (float) frameInfo.getTFMAmplitudeRefValue(salvoId);

		// In this mode the minimum of the range is forced to zero.
		if (rafale.getParametresGeneraux().getModeRedresse()) {
			rangeMin = 0.f;
		}
	}

	/** {@inheritDoc} */
	@Override
	public float getMinImageValue() {
		// Dividing by the reference amplitude gives the same scale as getPixelValue below, e.g. a
		// minimum of -500 with a reference of 1000 gives -0.5.
		return rangeMin / refAmplitudeBase;
	}

	/** {@inheritDoc} */
	@Override
	public float getMaxImageValue() {
		return rangeMax / refAmplitudeBase;
	}

	/** {@inheritDoc} */
	@Override
	public float getRefImageValue() {
		return 1f;
	}

	/** {@inheritDoc} */
	@Override
	public Set<Integer> getTriggerIds() {
		return acquisition.getTriggerIds();
	}

	/** {@inheritDoc} */
	@Override
	public IImageData getImage(final int triggerId) throws IOException {
		if (imageData == null) {
			imageData = new ImageDataAccess() {
				/** {@inheritDoc} */
				@Override
				public float getPixelValue(final int row, final int col) {
					return super.getPixelValue(row, col) / refAmplitudeBase;
				}
			};
		}

		final long imageDataAddress = frameInfo.getImageDataAddress(triggerId, salvoId, imageId);
		final int imageDataSize = frameInfo.getImageDataSize(triggerId, salvoId, imageId);
		// The buffer is rewound before the read so data lands at its start, and again after so
		// init reads from the first byte.
		bufferData.rewind();

		this.frameAccess.readFramePart(triggerId, imageDataAddress, imageDataSize, bufferData);

		bufferData.rewind();
		imageData.init(nbRow, nbCol, bufferData, rowStep, colStep);

		return imageData;
	}
}
