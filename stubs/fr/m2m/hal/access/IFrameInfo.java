// Stand-in for the hardware layer's frame layout and amplitude bounds (fr.m2m.hal.access).
package fr.m2m.hal.access;

public interface IFrameInfo {
  double getTFMAmplitudeMinValue(int salvoId);
  double getTFMAmplitudeMaxValue(int salvoId);
  double getTFMAmplitudeRefValue(int salvoId);
  double getATFMProfileAmplitudeMinValue(int salvoId);
  double getATFMProfileAmplitudeMaxValue(int salvoId);
  double getATFMProfileAmplitudeRefValue(int salvoId);
  long getImageDataAddress(int triggerId, int salvoId, int imageId);
  int getImageDataSize(int triggerId, int salvoId, int imageId);
  long getChannelDataAddress(int triggerId, int salvoId, int sequenceId, int transmissionChannelId, int receptionChannelId);
  int getChannelDataSize(int triggerId, int salvoId, int sequenceId, int transmissionChannelId, int receptionChannelId);
}
