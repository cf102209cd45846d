// Stand-in for the review API's ISweep (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.salvo;

import java.util.List;

public interface ISweep {
  List<IShot> getShots();
}
