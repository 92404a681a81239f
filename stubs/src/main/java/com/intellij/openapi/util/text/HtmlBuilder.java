// Stand-in for the host API: builds HTML from chunks.
package com.intellij.openapi.util.text;

import java.util.ArrayList;
import java.util.List;

public final class HtmlBuilder {
  private final List<HtmlChunk> chunks = new ArrayList<>();

  public HtmlBuilder append(HtmlChunk chunk) {
    chunks.add(chunk);
    return this;
  }

  /** The chunks built so far inside [element]. */
  public HtmlChunk.Element wrapWith(HtmlChunk.Element element) {
    HtmlChunk.Element result = element;
    for (HtmlChunk chunk : chunks) {
      result = result.child(chunk);
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder out = new StringBuilder();
    chunks.forEach(out::append);
    return out.toString();
  }
}
