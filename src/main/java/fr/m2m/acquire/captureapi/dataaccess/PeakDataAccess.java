package fr.m2m.acquire.captureapi.dataaccess;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.capture.review.data.standard.IPeakData;
import fr.m2m.capture.review.dataAccess.IStandardPeakDataAccess;
import fr.m2m.capture.review.salvo.IStandardSalvo;
import fr.m2m.hal.access.AcquireFileDataAccess;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Set;

/**
 * Class to read the peak of a gate: its amplitude and its time of flight.
 */
public class PeakDataAccess implements IStandardPeakDataAccess {
	private final AcquireAcquisition acquisition;
	private final AcquireFileDataAccess dataAccess;

	private final int salvoId;
	private final int gateId;

	private final PeakData peakData = new PeakData();
	/**
	 * This buffer is reused between calls and is only replaced when a record is larger than its
	 * capacity.
	 */
	private ByteBuffer bufferRead;

	/**
	 * Constructor.
	 *
	 * @param acquisition
	 * 		the acquisition
	 * @param salvoId
	 * 		the salvo id
	 * @param gateId
	 * 		the gate id
	 */
	public PeakDataAccess(final AcquireAcquisition acquisition, final int salvoId, final int gateId) {
		this.acquisition = acquisition;
		this.dataAccess = acquisition.getAcquireFileDataAccess();
		this.salvoId = salvoId;
		this.gateId = gateId;
	}

	/** {@inheritDoc} */
	@Override
	public Set<Integer> getTriggerIds() {
		return acquisition.getTriggerIds();
	}

	/** {@inheritDoc} */
	@Override
	public int getShotCount() {
		// The shot count comes from the sweep settings, not from what the file holds.
		return getSalvo().getSweep().getShots().size();
	}

	/** {@inheritDoc} */
	@Override
	public IPeakData getPeak(final int triggerId, final int shotIndex) throws IOException {
		final int dataAddress = dataAccess.getPeakGateDataAddress(salvoId, shotIndex, gateId);
		final int dataSize = dataAccess.getPeakGateDataSize(salvoId, shotIndex, gateId);

		// A larger existing buffer is kept. clear resets its position and limit before each read.
		if (bufferRead == null || bufferRead.capacity() < dataSize) {
			// Native order has to match the order in which the frame was written.
			bufferRead = ByteBuffer.allocate(dataSize).order(ByteOrder.nativeOrder());
		}
		bufferRead.clear();
		dataAccess.readData(triggerId, bufferRead, dataAddress, dataSize);

		// The record holds the raw amplitude, then the time of flight in digitization steps from
		// the gate start.
		final IStandardSalvo salvo = getSalvo();
		// Full scale is 2 to the power of the dynamic amplitude. With 15, raw 32767 maps to 32768
		// and raw 16384 maps to about 16384.5.
		final double maxSignalValue = Math.pow(2, acquisition.getAcquireModel().getControle().getDynamicAmplitude());
		peakData.amplitude = (float) (bufferRead.getShort(0) * maxSignalValue / Short.MAX_VALUE);
		// The step count is read as unsigned, from 0 to 65535, so a raw -1 means 65535 steps after
		// the gate start.
		peakData.time = (float) (salvo.getGates().get(gateId).getStartTime() + Short.toUnsignedInt(bufferRead.getShort(Short.BYTES)) * salvo.getDigitization().getDigitStep());

		// The returned object is shared, so a caller holding it sees new values after the next call.
		return peakData;
	}

	private IStandardSalvo getSalvo() {
		// salvoId is a position in the acquisition's salvo list.
		return acquisition.getSalvos().get(salvoId).asStandardSalvo();
	}

	/**
	 * Class representing a peak.
	 */
	private static class PeakData implements IPeakData {
		private float amplitude;
		private float time;

		/** {@inheritDoc} */
		@Override
		public float getAmplitude() {
			return amplitude;
		}

		/** {@inheritDoc} */
		@Override
		public float getTime() {
			return time;
		}
	}
}
