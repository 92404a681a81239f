// Stand-in for the host API: a piece of HTML, raw text or an element wrapping other pieces.
package com.intellij.openapi.util.text;

import java.util.ArrayList;
import java.util.List;

public abstract class HtmlChunk {
  public static HtmlChunk raw(String html) {
    return new HtmlChunk() {
      @Override
      public String toString() {
        return html;
      }
    };
  }

  public static Element div(String style) {
    return new Element("div", style, List.of());
  }

  public static Element html() {
    return new Element("html", null, List.of());
  }

  public Element wrapWith(Element parent) {
    return parent.child(this);
  }

  public static final class Element extends HtmlChunk {
    private final String tag;
    private final String style;
    private final List<HtmlChunk> children;

    private Element(String tag, String style, List<HtmlChunk> children) {
      this.tag = tag;
      this.style = style;
      this.children = children;
    }

    public Element child(HtmlChunk chunk) {
      List<HtmlChunk> all = new ArrayList<>(children);
      all.add(chunk);
      return new Element(tag, style, all);
    }

    @Override
    public String toString() {
      StringBuilder out = new StringBuilder("<").append(tag);
      if (style != null) out.append(" style=\"").append(style).append('"');
      out.append('>');
      children.forEach(out::append);
      return out.append("</").append(tag).append('>').toString();
    }
  }
}
