/*
 * Has no fields; only whether a specimen holds an instance matters, as the test's weld checks
 * show.
 */
package fr.m2m.acquire.capturemodel;

public class Weld {
}
