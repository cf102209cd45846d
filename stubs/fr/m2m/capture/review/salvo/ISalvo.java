// Stand-in for the review API's ISalvo (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.salvo;

public interface ISalvo {
  ESalvoType type();
  IDigitization getDigitization();
  IStandardSalvo asStandardSalvo();
  ITfmSalvo asTfmSalvo();
  IAtfmSalvo asAtfmSalvo();
}
