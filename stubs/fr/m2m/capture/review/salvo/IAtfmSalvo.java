// Stand-in for the review API's IAtfmSalvo (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.salvo;

import fr.m2m.capture.review.colorMap.IColorMap;

public interface IAtfmSalvo extends ISalvo {
  ITfmArea getProfileArea();
  ITfmArea getSpecimenArea();
  IColorMap getProfileValueColorMap();
  IColorMap getProfileDepthColorMap();
  IColorMap getSpecimenValueColorMap();
  IColorMap getSpecimenDepthColorMap();
  IAtfmRecording getRecording();
}
