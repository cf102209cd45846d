// Stand-in for the hardware layer's frame extractor (fr.m2m.hal.access); only its image type is named.
package fr.m2m.hal.access;

public interface IFrameExtractor {
  interface IImageData {
  }
}
