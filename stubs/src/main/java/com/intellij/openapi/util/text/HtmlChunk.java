// Stand-in for the host API: a piece of HTML (raw text or an element with children).
package com.intellij.openapi.util.text;

import java.util.ArrayList;
import java.util.List;

public abstract class HtmlChunk {
  public static Element tag(String name) {
    return new Element(name);
  }

  public static Element html() {
    return tag("html");
  }

  public static Element body() {
    return tag("body");
  }

  public static HtmlChunk raw(String html) {
    return new HtmlChunk() {
      @Override
      public String toString() {
        return html;
      }
    };
  }

  /** This chunk inside [element]. */
  public Element wrapWith(Element element) {
    return element.child(this);
  }

  public static final class Element extends HtmlChunk {
    private final String name;
    private final List<HtmlChunk> children = new ArrayList<>();

    private Element(String name) {
      this.name = name;
    }

    public Element child(HtmlChunk chunk) {
      Element copy = new Element(name);
      copy.children.addAll(children);
      copy.children.add(chunk);
      return copy;
    }

    public Element addRaw(String html) {
      return child(raw(html));
    }

    @Override
    public String toString() {
      StringBuilder out = new StringBuilder("<").append(name).append('>');
      children.forEach(out::append);
      return out.append("</").append(name).append('>').toString();
    }
  }
}
