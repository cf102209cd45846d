/*
 * Holds the frequency that AcquireTransducer.getFrequency returns on each call.
 */
package fr.m2m.acquire.capturemodel;

public class Transducer {
  public double frequency;

  public double getFrequency() { return frequency; }
}
