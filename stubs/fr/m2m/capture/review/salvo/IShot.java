// Stand-in for the review API's IShot (fr.m2m.capture.review), which this adapter implements.
package fr.m2m.capture.review.salvo;

public interface IShot {
}
