// Stand-in for the hardware layer's frame reader (fr.m2m.hal.access).
package fr.m2m.hal.access;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface IFrameAccess {
  ByteBuffer allocateBuffer(int size);
  IFrameInfo getFrameInfo();
  void readFramePart(int triggerId, long address, int size, ByteBuffer buffer) throws IOException;
}
