// Stand-in for the host API: loads an SVG picture. The stand-in has no SVG renderer, so it reads the data and answers no picture.
package com.intellij.util;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class SVGLoader {
  private SVGLoader() {
  }

  public static Image load(InputStream stream, float scale) throws IOException {
    stream.readAllBytes();
    return null;
  }

  public static Image load(URL url, float scale) throws IOException {
    try (InputStream stream = url.openStream()) {
      return load(stream, scale);
    }
  }
}
