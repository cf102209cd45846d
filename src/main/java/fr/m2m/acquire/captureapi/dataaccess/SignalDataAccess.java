package fr.m2m.acquire.captureapi.dataaccess;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.gate.AcquireGate;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.capture.review.data.standard.ISampleData;
import fr.m2m.capture.review.data.standard.ISignalData;
import fr.m2m.capture.review.dataAccess.IStandardSignalDataAccess;
import fr.m2m.hal.access.AcquireFileDataAccess;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.AbstractList;
import java.util.List;
import java.util.Set;

/**
 * Class to read signal data from gates.
 */
public class SignalDataAccess implements IStandardSignalDataAccess {
	private final AcquireAcquisition acquisition;
	private final AcquireFileDataAccess dataAccess;

	private final int salvoId;
	private final int gateId;
	private final IM2kData.IRafale rafale;
	private final AcquireGate acqGate;
	private final int compressionFactor;

	private SignalData signalData;

	public ByteBuffer bufferRead;

	/**
	 * Constructor.
	 *
	 * @param acquisition
	 * 		the acquisition
	 * @param salvoId
	 * 		the salvo id
	 * @param gateId
	 * 		the gate id
	 * @param acqGate
	 * 		the acquire gate
	 * @param compressionFactor
	 * 		the compression factor
	 */
	public SignalDataAccess(final AcquireAcquisition acquisition, final int salvoId, final int gateId, final AcquireGate acqGate, final int compressionFactor) {
		this.acquisition = acquisition;
		this.dataAccess = acquisition.getAcquireFileDataAccess();

		this.salvoId = salvoId;
		this.gateId = gateId;
		this.acqGate = acqGate;

		rafale = this.acquisition.getAcquireModel().getRafales(salvoId);
		this.compressionFactor = compressionFactor;
	}

	/** {@inheritDoc} */
	@Override
	public float getSamplingPeriod() {
		return (float) acquisition.getSalvos().get(salvoId).getDigitization().getDigitStep();
	}

	/** {@inheritDoc} */
	@Override
	public float getMinSignalValue() {
		return (int) -Math.pow(2, acquisition.getAcquireModel().getControle().getDynamicAmplitude());
	}

	/** {@inheritDoc} */
	@Override
	public float getMaxSignalValue() {
		return (int) Math.pow(2, acquisition.getAcquireModel().getControle().getDynamicAmplitude());
	}

	/** {@inheritDoc} */
	@Override
	public float getRefSignalValue() {
		return 1f;
	}

	/** {@inheritDoc} */
	@Override
	public Set<Integer> getTriggerIds() {
		return acquisition.getTriggerIds();
	}

	/** {@inheritDoc} */
	@Override
	public int getShotCount() {
		return acquisition.getSalvos().get(salvoId).asStandardSalvo().getSweep().getShots().size();
	}

	/** {@inheritDoc} */
	@Override
	public ISignalData getSignal(final int triggerId, final int shotIndex) throws IOException {
		if (signalData == null) {
			// valueRef maps the full short range onto the dynamic amplitude, e.g. a dynamic of 15
			// gives 32767 / 32768.
			signalData = new SignalData(null, (float) acqGate.getStartTime(), getSamplingPeriod(), Short.MAX_VALUE / getMaxSignalValue(), compressionFactor);
		}

		final int dataAddress = dataAccess.getAscanGateDataAddress(salvoId, shotIndex, gateId);
		final int dataSize = dataAccess.getAscanGateDataSize(salvoId, shotIndex, gateId);

		// The read buffer only grows; a smaller gate reuses the larger buffer with its limit set
		// to the data size.
		if (bufferRead == null || bufferRead.capacity() < dataSize) {
			bufferRead = ByteBuffer.allocateDirect(dataSize);
			// Native byte order governs how the short view below decodes the samples.
			bufferRead.order(ByteOrder.nativeOrder());
		}

		bufferRead.rewind();
		bufferRead.limit(dataSize);

		dataAccess.readData(triggerId, bufferRead, dataAddress, dataSize);
		final int samplesCount = dataSize / Short.BYTES;

		// The sample array is reallocated only when the sample count changes; the returned object
		// is shared between calls.
		if (signalData.signal == null || signalData.signal.length != samplesCount) {
			signalData.signal = new short[samplesCount];
		}

		bufferRead.rewind();
		bufferRead.asShortBuffer().get(signalData.signal, 0, samplesCount);

		return signalData;
	}

	/**
	 * Class representing signal data.
	 */
	public static class SignalData implements ISignalData {
		private final float startTime;
		private final float dt;
		private short[] signal;

		public final float valueRef;

		public final int compressionFactor;

		public SignalData(final short[] signal, final float startTime, final float dt, final float valueRef, int compressionFactor) {
			this.signal = signal;
			this.startTime = startTime;
			this.dt = dt;
			this.valueRef = valueRef;
			this.compressionFactor = compressionFactor;
		}

		/** {@inheritDoc} */
		@Override
		public float getStartTime() {
			return startTime;
		}

		/** {@inheritDoc} */
		@Override
		public float getEndTime() {
			// Each stored sample spans dt times the compression factor, e.g. 100 samples at 0.01
			// with factor 2 end 2.0 after the start time.
			return startTime + dt * compressionFactor * signal.length;
		}

		/** {@inheritDoc} */
		@Override
		public float getValue(final float atTime) {
			throw new UnsupportedOperationException();
		}

		/** {@inheritDoc} */
		@Override
		public List<ISampleData> getSamples() {
			// Each call builds a new list, but the list returns one shared sample object whose
			// index changes on each get.
			return new SampleDataList(this);
		}

		/** {@inheritDoc} */
		@Override
		public ISignalData limit(final float min, final float max) {
			throw new UnsupportedOperationException();
		}

		/**
		 * Get the number of points in the signal.
		 *
		 * @return the number of points
		 */
		public int getNbPoint() {
			return signal.length;
		}

		/**
		 * Get the sample point value.
		 *
		 * @param sampleIndex
		 * 		the sample index
		 *
		 * @return the sample value
		 */
		public float getSampleValue(final int sampleIndex) {
			return signal[sampleIndex] / valueRef;
		}

		/**
		 * Get the sample point time.
		 *
		 * @param sampleIndex
		 * 		the sample index
		 *
		 * @return the sample time
		 */
		public float getSampleTime(final int sampleIndex) {
			return startTime + sampleIndex * dt * compressionFactor;
		}

		public void setSignal(final short[] signal) {
			this.signal = signal;
		}

		public short[] getSignal() {
			return signal;
		}

		@Override
		public ISampleData getPreviousSample(final float atTime) {
			// Floor picks the stored sample at or before the time; the end time gives the last
			// sample, and a time before the start gives a negative index.
			final int sampleIndex = Math.min((int) Math.floor((atTime - startTime) / (compressionFactor * dt)), signal.length - 1);
			return getSamples().get(sampleIndex);
		}

		@Override
		public ISampleData getNextSample(final float atTime) {
			// Ceil picks the stored sample at or after the time; a time after the last sample gives
			// the last sample, whose span runs to the end time.
			final int sampleIndex = Math.min((int) Math.ceil((atTime - startTime) / (compressionFactor * dt)), signal.length - 1);
			return getSamples().get(sampleIndex);
		}
	}

	/**
	 * Class to read point data.
	 */
	private static class SampleDataList extends AbstractList<ISampleData> {
		private final SignalData signalData;
		private final SampleData sampleData;

		/**
		 * Constructor.
		 *
		 * @param signalData
		 * 		the signal data
		 */
		public SampleDataList(final SignalData signalData) {
			this.signalData = signalData;
			this.sampleData = new SampleData(signalData);
		}

		/** {@inheritDoc} */
		@Override
		public ISampleData get(int index) {
			// Moves the single cursor object, so a sample fetched earlier now reads the new index.
			sampleData.sampleIndex = index;

			return sampleData;
		}

		/** {@inheritDoc} */
		@Override
		public int size() {
			return signalData.getNbPoint();
		}
	}

	/**
	 * Class representing a point.
	 */
	private static class SampleData implements ISampleData {
		private final SignalData signalData;

		/** the index of the point */
		private int sampleIndex;

		/**
		 * Constructor.
		 *
		 * @param signalData
		 * 		the signal data to read
		 */
		public SampleData(final SignalData signalData) {
			this.signalData = signalData;
		}

		/** {@inheritDoc} */
		@Override
		public float getValue() {
			return signalData.getSampleValue(sampleIndex);
		}

		/** {@inheritDoc} */
		@Override
		public float getTime() {
			return signalData.getSampleTime(sampleIndex);
		}

	}
}
