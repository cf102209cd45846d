// Stand-in for the imaging-grid formulas of fr.cea.impact.util.
package fr.cea.impact.util;

public final class FTPTools {
  private FTPTools() {
  }

  public static double computeLambdaDivider(double wavelength, double step) {
    return wavelength / step;
  }

  /** Worst amplitude loss in dB of a reflector half a grid step off a grid point. */
  public static double computeDispersion(double lambdaDivider, boolean envelope) {
    if (envelope)
      return -20 * Math.log10(Math.cos(Math.PI / lambdaDivider));
    return -20 * Math.log10(Math.abs(Math.cos(2 * Math.PI / lambdaDivider)));
  }
}
