// Stand-in for the review API's ITfmFmcChannelDataAccess (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.dataAccess;

import fr.m2m.capture.review.data.standard.ISignalData;

import java.io.IOException;
import java.util.Set;

public interface ITfmFmcChannelDataAccess {
  Set<Integer> getTriggerIds();
  float getSamplingPeriod();
  float getMinSignalValue();
  float getMaxSignalValue();
  float getRefSignalValue();
  Set<Integer> getTransmissionChannelIds();
  Set<Integer> getReceptionChannelIds(int transmissionChannelId);
  ISignalData getSignal(int triggerId, int transmissionChannelId, int receptionChannelId) throws IOException;
}
