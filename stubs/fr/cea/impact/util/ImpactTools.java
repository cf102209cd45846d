// Stand-in for the ultrasonic helper formulas of fr.cea.impact.util.
package fr.cea.impact.util;

public final class ImpactTools {
  private ImpactTools() {
  }

  public static double computePulseWidth(double frequency) {
    return 1 / frequency;
  }

  public static double computeLambda(double waveSpeed, double pulseWidth) {
    return waveSpeed * pulseWidth;
  }
}
