/*
 * Gives raw FMC channel signals of one salvo as 16-bit samples per trigger, transmitter and
 * receiver. The constructor derives the sampling period and start delay from the salvo's general
 * parameters, sizes a read buffer from the digitization length, and maps each shot's first
 * transmission channel to its reception channels. getSignal reads one channel's bytes into the
 * shared buffer and copies them as shorts into a single SignalData created on the first call, so
 * each call overwrites the previous result.
 */
package fr.m2m.acquire.captureapi.dataaccess;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.capture.review.data.standard.ISignalData;
import fr.m2m.capture.review.dataAccess.ITfmFmcChannelDataAccess;
import fr.m2m.hal.access.IFrameAccess;
import fr.m2m.hal.access.IFrameExtractor;
import fr.m2m.hal.access.IFrameInfo;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Hashtable;
import java.util.Set;
import java.util.TreeSet;

/**
 * Class to read FMC/TFM data.
 */
public class AcquireTfmFmcDataAccess implements ITfmFmcChannelDataAccess {
	private final AcquireAcquisition acquisition;
	private final int salvoId;
	private final int imageId;

	private final IFrameInfo frameInfo;
	private final IFrameAccess frameAccess;
	public IFrameExtractor.IImageData frameImageData;
	private final ByteBuffer bufferData;
	private SignalDataAccess.SignalData signalData;

	public final TreeSet<Integer> transmissionChannelIds = new TreeSet<>();
	public final Hashtable<Integer, TreeSet<Integer>> receptionChannelIds;

	private final float sampling;
	private final float start;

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
	public AcquireTfmFmcDataAccess(final AcquireAcquisition acquisition, final int salvoId, final int imageId) {
		this.acquisition = acquisition;
		this.salvoId = salvoId;
		this.imageId = imageId;

		final IM2kData.IRafale rafale = acquisition.getAcquireModel().getRafales(salvoId);
		final double digitizationLength = rafale.getParametresGeneraux().getLongueurNumerisation();
		final double realSamplesFrequency = rafale.getParametresGeneraux().getFrequenceNumReelle();
		// The length is in microseconds and the frequency in hertz, hence the 1e-6 factor, e.g.
		// 100 us at 50e6 Hz gives 5000 samples; the result is truncated by the int cast.
		final int samplesCount = (int) (digitizationLength * realSamplesFrequency * 1e-6);

		// The period is the inverse of the real digitization frequency, e.g. 50e6 Hz gives 2e-8.
		this.sampling = (float) (1.0 / realSamplesFrequency);
		this.start = (float) rafale.getParametresGeneraux().getRetardNumerisation();

		// Two bytes per sample, e.g. 5000 samples need a 10000-byte buffer.
		bufferData = acquisition.getFrameAccess().allocateBuffer(samplesCount * Short.BYTES);

		this.frameInfo = acquisition.getFrameAccess().getFrameInfo();
		this.frameAccess = acquisition.getFrameAccess();

		for (final IM2kData.IRafale.ISequence sequence : rafale.getSequences()) {
			for (final IM2kData.IRafale.ISequence.ITir tir : sequence.getTirs()) {
				// Only the first transmission channel of each shot is used; the set drops
				// duplicates and keeps ids sorted.
				transmissionChannelIds.add(tir.getVoieEmissions(0));
			}
		}

		receptionChannelIds = new Hashtable<>();
		for (final IM2kData.IRafale.ISequence sequence : rafale.getSequences()) {
			for (final IM2kData.IRafale.ISequence.ITir tir : sequence.getTirs()) {
				final TreeSet<Integer> receptionIds = new TreeSet<>();
				// When several shots share the same first transmission channel, the set of the
				// last such shot replaces the earlier ones in the map.
				receptionChannelIds.put(tir.getVoieEmissions(0), receptionIds);
				for (final int id : tir.getVoieReceptions()) {
					receptionIds.add(id);
				}
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public Set<Integer> getTriggerIds() {
		return acquisition.getTriggerIds();
	}

	/** {@inheritDoc} */
	@Override
	public float getSamplingPeriod() {
		return sampling;
	}

	/** {@inheritDoc} */
	@Override
	public float getMinSignalValue() {
		// Raw short samples are returned unscaled, so the bounds are the full range of a short and
		// the reference is its maximum.
		return Short.MIN_VALUE;
	}

	/** {@inheritDoc} */
	@Override
	public float getMaxSignalValue() {
		return Short.MAX_VALUE;
	}

	/** {@inheritDoc} */
	@Override
	public float getRefSignalValue() {
		return Short.MAX_VALUE;
	}

	/** {@inheritDoc} */
	@Override
	public Set<Integer> getTransmissionChannelIds() {
		return transmissionChannelIds;
	}

	/** {@inheritDoc} */
	@Override
	public Set<Integer> getReceptionChannelIds(int transmissionChannelId) {
		// Returns null for a transmission channel that no shot uses.
		return receptionChannelIds.get(transmissionChannelId);
	}

	/** {@inheritDoc} */
	@Override
	public ISignalData getSignal(final int triggerId, final int transmissionChannelId, final int receptionChannelId) throws IOException {
		final long channelDataAddress = frameInfo.getChannelDataAddress(triggerId, salvoId, 0, transmissionChannelId, receptionChannelId);
		// A negative address means the frame holds no data for this channel pair, and the caller
		// gets null.
		if (channelDataAddress < 0) {
			return null;
		}

		final int channelDataSize = frameInfo.getChannelDataSize(triggerId, salvoId, 0, transmissionChannelId, receptionChannelId);

		if (signalData == null) {
			// The sample array is sized from the first channel read, with a value reference of 1
			// and a compression factor of 1, so sample values stay raw.
			signalData = new SignalDataAccess.SignalData(new short[channelDataSize / Short.BYTES], start, sampling, 1f, 1);
		}

		final int samplesCount = channelDataSize / Short.BYTES;
		bufferData.rewind();

		this.frameAccess.readFramePart(triggerId, channelDataAddress, channelDataSize, bufferData);
		bufferData.rewind();

		// Set the signal data
		bufferData.asShortBuffer().get(signalData.getSignal(), 0, samplesCount);

		return signalData;
	}
}
