// Stand-in for the hardware layer's recorded acquisition (fr.m2m.hal.access): frames, coder positions and layout kept in memory.
package fr.m2m.hal.access;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class AcquireFileDataAccess implements IFrameAccess, IFrameInfo {
  private static final int IMAGE = 0, CHANNEL = 1, ASCAN = 2, PEAK = 3, TFM = 4, ATFM_PROFILE = 5;
  private final Map<Integer, byte[]> frames = new TreeMap<>();
  private final Map<Integer, double[]> coderPositions = new HashMap<>();
  // Address and size of each part of a frame, the same for every trigger.
  private final Map<List<Integer>, int[]> layout = new HashMap<>();
  // Min, max and reference amplitude per salvo.
  private final Map<List<Integer>, double[]> amplitudes = new HashMap<>();

  public void record(int triggerId, double[] coderPos, byte[] frame) {
    frames.put(triggerId, frame.clone());
    coderPositions.put(triggerId, coderPos.clone());
  }

  public void setImageData(int salvoId, int imageId, int address, int size) {
    layout.put(List.of(IMAGE, salvoId, imageId), new int[] {address, size});
  }

  public void setChannelData(int salvoId, int sequenceId, int tx, int rx, int address, int size) {
    layout.put(List.of(CHANNEL, salvoId, sequenceId, tx, rx), new int[] {address, size});
  }

  public void setAscanGateData(int salvoId, int shot, int gate, int address, int size) {
    layout.put(List.of(ASCAN, salvoId, shot, gate), new int[] {address, size});
  }

  public void setPeakGateData(int salvoId, int shot, int gate, int address, int size) {
    layout.put(List.of(PEAK, salvoId, shot, gate), new int[] {address, size});
  }

  public void setTFMAmplitude(int salvoId, double min, double max, double ref) {
    amplitudes.put(List.of(TFM, salvoId), new double[] {min, max, ref});
  }

  public void setATFMProfileAmplitude(int salvoId, double min, double max, double ref) {
    amplitudes.put(List.of(ATFM_PROFILE, salvoId), new double[] {min, max, ref});
  }

  public Set<Integer> getTriggerIds() {
    return Collections.unmodifiableSet(frames.keySet());
  }

  public double[] getCoderPos(int triggerId, double[] pos) throws IOException {
    double[] recorded = coderPositions.get(triggerId);
    if (recorded == null)
      throw new IOException("Trigger " + triggerId + " was not recorded");
    if (pos == null)
      return recorded.clone();
    System.arraycopy(recorded, 0, pos, 0, recorded.length);
    return pos;
  }

  public int getAscanGateDataAddress(int salvoId, int shotIndex, int gateId) {
    return part(ASCAN, salvoId, shotIndex, gateId)[0];
  }

  public int getAscanGateDataSize(int salvoId, int shotIndex, int gateId) {
    return part(ASCAN, salvoId, shotIndex, gateId)[1];
  }

  public int getPeakGateDataAddress(int salvoId, int shotIndex, int gateId) {
    return part(PEAK, salvoId, shotIndex, gateId)[0];
  }

  public int getPeakGateDataSize(int salvoId, int shotIndex, int gateId) {
    return part(PEAK, salvoId, shotIndex, gateId)[1];
  }

  public void readData(int triggerId, ByteBuffer buffer, int address, int size) throws IOException {
    byte[] frame = frames.get(triggerId);
    if (frame == null)
      throw new IOException("Trigger " + triggerId + " was not recorded");
    if (address < 0 || size < 0 || address + size > frame.length)
      throw new IOException("No data at " + address + " (+" + size + ") in trigger " + triggerId);
    buffer.put(frame, address, size);
  }

  @Override
  public ByteBuffer allocateBuffer(int size) {
    return ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
  }

  @Override
  public IFrameInfo getFrameInfo() {
    return this;
  }

  @Override
  public void readFramePart(int triggerId, long address, int size, ByteBuffer buffer) throws IOException {
    readData(triggerId, buffer, (int) address, size);
  }

  @Override
  public double getTFMAmplitudeMinValue(int salvoId) {
    return amplitude(TFM, salvoId)[0];
  }

  @Override
  public double getTFMAmplitudeMaxValue(int salvoId) {
    return amplitude(TFM, salvoId)[1];
  }

  @Override
  public double getTFMAmplitudeRefValue(int salvoId) {
    return amplitude(TFM, salvoId)[2];
  }

  @Override
  public double getATFMProfileAmplitudeMinValue(int salvoId) {
    return amplitude(ATFM_PROFILE, salvoId)[0];
  }

  @Override
  public double getATFMProfileAmplitudeMaxValue(int salvoId) {
    return amplitude(ATFM_PROFILE, salvoId)[1];
  }

  @Override
  public double getATFMProfileAmplitudeRefValue(int salvoId) {
    return amplitude(ATFM_PROFILE, salvoId)[2];
  }

  @Override
  public long getImageDataAddress(int triggerId, int salvoId, int imageId) {
    return part(IMAGE, salvoId, imageId)[0];
  }

  @Override
  public int getImageDataSize(int triggerId, int salvoId, int imageId) {
    return part(IMAGE, salvoId, imageId)[1];
  }

  @Override
  public long getChannelDataAddress(int triggerId, int salvoId, int sequenceId, int transmissionChannelId, int receptionChannelId) {
    return part(CHANNEL, salvoId, sequenceId, transmissionChannelId, receptionChannelId)[0];
  }

  @Override
  public int getChannelDataSize(int triggerId, int salvoId, int sequenceId, int transmissionChannelId, int receptionChannelId) {
    return part(CHANNEL, salvoId, sequenceId, transmissionChannelId, receptionChannelId)[1];
  }

  // A part that was not recorded has address -1 and size 0.
  private int[] part(Integer... key) {
    return layout.getOrDefault(List.of(key), new int[] {-1, 0});
  }

  private double[] amplitude(int kind, int salvoId) {
    double[] bounds = amplitudes.get(List.of(kind, salvoId));
    if (bounds == null)
      throw new IllegalStateException("No amplitude bounds recorded for salvo " + salvoId);
    return bounds;
  }
}
