// Stand-in for the review API's ITfmSalvo (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.salvo;

import fr.m2m.capture.review.colorMap.IColorMap;

public interface ITfmSalvo extends ISalvo {
  ETfmMode getMode();
  boolean isPci();
  ITfmArea getArea();
  IColorMap getImageValueColorMap();
  IColorMap getImageDepthColorMap();
  ITfmRecording getRecording();
}
