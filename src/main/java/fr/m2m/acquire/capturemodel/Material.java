/*
 * Plain holder of a material's name, its two wave speeds and its density; the test reads speeds of
 * 5.9 and 3.2.
 */
package fr.m2m.acquire.capturemodel;

public class Material {
  public String name;
  public double lwSpeed, swSpeed, density;

  public String getName() { return name; }
  public double getLwSpeed() { return lwSpeed; }
  public double getSwSpeed() { return swSpeed; }
  public double getDensity() { return density; }
}
