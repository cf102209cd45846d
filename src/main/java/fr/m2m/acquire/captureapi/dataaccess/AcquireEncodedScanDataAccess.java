/*
 * Gives the encoder position of each trigger, shifted by the column and row offsets of the
 * acquisition, together with a skew read once from the transducer orientation of salvo 0. One
 * EncodedPositionData instance is shared by all calls, so each call changes what earlier returned
 * objects report.
 */
package fr.m2m.acquire.captureapi.dataaccess;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.capture.review.data.scan.IEncodedPositionData;
import fr.m2m.capture.review.dataAccess.IEncodedScanDataAccess;
import fr.m2m.capture.review.transducer.ITransducer;

import java.io.IOException;
import java.util.Set;

/**
 * Class to read encoded scan data.
 */
public class AcquireEncodedScanDataAccess implements IEncodedScanDataAccess {
	public AcquireAcquisition acquisition;
	public EncodedPositionData positionData;
	public double offsetScanning;
	public double offsetIncrement;
	public final double skewFromSetup;

	/**
	 * Constructor.
	 *
	 * @param acquisition
	 * 		the acquisition
	 */
	public AcquireEncodedScanDataAccess(final AcquireAcquisition acquisition) {
		this.acquisition = acquisition;
		offsetScanning = acquisition.getAcquireModel().getAcquisition().getOffsetColonne();
		offsetIncrement = acquisition.getAcquireModel().getAcquisition().getOffsetLigne();
		ITransducer transducer = acquisition.getTransducerFromSalvo(acquisition.getAcquireModel().getRafales(0));

		this.skewFromSetup = acquisition.getScan().getTransducerOrientation(transducer);
	}

	/** {@inheritDoc} */
	@Override
	public Set<Integer> getTriggerIds() {
		return acquisition.getTriggerIds();
	}

	/** {@inheritDoc} */
	@Override
	public IEncodedPositionData getEncodedPosition(int triggerId) throws IOException {
		// The coder positions are read again only when the trigger differs from the last one read;
		// the initial id of -1 makes the first call read them.
		if (positionData == null) {
			positionData = new EncodedPositionData();
		}

		if (positionData.triggerId != triggerId) {
			positionData.triggerId = triggerId;

			positionData.posCoder = acquisition.getAcquireFileDataAccess().getCoderPos(triggerId, null);
		}

		return positionData;
	}

	/**
	 * Class for reading the position data.
	 */
	private class EncodedPositionData implements IEncodedPositionData {
		/** the coder position */
		private double[] posCoder;

		/** the trigger Id */
		private int triggerId = -1;

		/** {@inheritDoc} */
		@Override
		public double getMainAxisCoord() {
			return posCoder[0] + offsetScanning;
		}

		/** {@inheritDoc} */
		@Override
		public double getSecondAxisCoord() {
			// With fewer than two coder axes the second coordinate is 0, without the row offset.
			return posCoder.length > 1 ? posCoder[1] + offsetIncrement : 0;
		}

		/** {@inheritDoc} */
		@Override
		public double getSkew() {
			// The skew is the same for every trigger.
			return skewFromSetup;
		}
	}
}
