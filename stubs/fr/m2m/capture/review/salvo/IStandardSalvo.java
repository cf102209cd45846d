// Stand-in for the review API's IStandardSalvo (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.salvo;

import fr.m2m.capture.review.gate.IGate;

import java.util.List;

public interface IStandardSalvo extends ISalvo {
  ISweep getSweep();
  List<IGate> getGates();
}
