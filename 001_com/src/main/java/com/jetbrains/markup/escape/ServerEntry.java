/*
 * Parses a list of DOM nodes into a ServerEntry holding a name, token, path, host and an
 * unmodifiable list of ServerItem records. parse walks the child elements and matches each tag
 * name, ignoring case, against strings from decode. It reads text through getText and hands the
 * item container to parseItems. parse, parseItems and getText each read FlowGuard.value() and a
 * long key, and both decide which branches run. The decoded strings come from a table that the
 * static initializer fills and decode unpacks on first use, caching each result in decoded.
 */
package com.jetbrains.markup.escape;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Instances are built only through parse, because the constructor is private, and every field is
 * final.
 */
public class ServerEntry {
  final private String name;
  final private String token;
  final private String path;
  final private String host;
  /**
   * Holds the list that parse built, wrapped by the constructor, so holders of getItems cannot add
   * or remove items through it.
   */
  final private List<ServerItem> items;

  private ServerEntry(String name, String token, String path, String host, List<ServerItem> items) {
    this.name = name;
    this.token = token;
    this.path = path;
    this.host = host;
    // Collections.unmodifiableList wraps the list rather than copying it; mutators on the returned
    // view throw UnsupportedOperationException.
    this.items = Collections.unmodifiableList(items);
  }

  /**
   * Each node gets one pass of the do/while(false) block, where break means skip this node. For
   * nodes [text, matching element with enabled flag false, matching element with empty flag] and a
   * positive key, the text node fails instanceof, the second is dropped at the boolean test, and
   * only the third is added.
   */
  private static List<ServerItem> parseItems(long parseDepth, NodeList itemNodes) {
    String guard = FlowGuard.value();
    List<ServerItem> items = new ArrayList<>();
    int itemNodeIndex = 0;
    nodes:
    while (itemNodeIndex < itemNodes.getLength()) {
      Node itemNode = itemNodes.item(itemNodeIndex);
      // A null guard ends the scan, so the returned list holds only the items added before it.
      if (guard == null) break;

      do {
        if (!(itemNode instanceof Element)) break;
        Element itemElement = (Element)itemNode;
        // A positive key compares against a decoded tag name; otherwise the guard string itself
        // serves as the tag to match.
        String tag = parseDepth > 0 ? decode(-621685313, 621675855, (int)parseDepth) : guard;
        if (!tag.equalsIgnoreCase(itemElement.getTagName())) break;

        // an item is skipped unless its flag is absent, empty or "true"
        String enabled = itemElement.getAttribute(decode(-621685314, 621694142, (int)parseDepth));
        String name;
        // With a negative key the flag value becomes the name directly and the boolean test is not
        // applied; zero takes the else branch.
        if (enabled != null && parseDepth < 0) {
          name = enabled;
        }
        else {
          // Standard DOM getAttribute returns an empty string for a missing attribute, so absent
          // and empty flags both pass here. Boolean.parseBoolean ignores case, so "TRUE" keeps the
          // item while "yes" or "1" drops it.
          if (enabled != null && !enabled.isEmpty() && !Boolean.parseBoolean(enabled)) break;
          name = itemElement.getAttribute(decode(-621685315, -621676947, (int)parseDepth));
        }

        // The host is read before the key check below, so this read happens for every matching
        // element.
        String host = itemElement.getAttribute(decode(-621685316, 621687585, (int)parseDepth));
        // the index is not advanced for a non-positive key
        if (parseDepth <= 0) continue nodes;
        if (name == null || host == null) break;
        String protocol = itemElement.getAttribute(decode(-621685317, 621704914, (int)parseDepth));
        String token = itemElement.getAttribute(decode(-621685318, -621695708, (int)parseDepth));
        // The ServerItem constructor takes name, protocol, token, host in that order, which
        // differs from the order the attributes are read; keep the arguments aligned with the
        // constructor when editing.
        items.add(new ServerItem(name, protocol, token, host));
      }
      while(false);

      // Reached after the block finishes or breaks, so each skipped or added node advances the
      // index exactly once.
      itemNodeIndex++;
    }

    return items;
  }

  /**
   * Each recognised tag overwrites its field, so when a tag repeats, the last one wins. Unknown
   * tags and non-element nodes are ignored. After the scan, missing required fields raise an
   * Exception whose message comes from decode.
   */
  public static ServerEntry parse(long parseDepth, NodeList entryNodes) throws Exception {
    String guard = FlowGuard.value();
    String name = null;
    String token = null;
    String path = null;
    String host = null;
    List<ServerItem> items = new ArrayList<>();

    int entryNodeIndex = 0;
    while (entryNodeIndex < entryNodes.getLength()) {
      Node entryNode = entryNodes.item(entryNodeIndex);
      // A null guard stops the scan with the fields still at their defaults. Validation then
      // checks only name, which is null, so the call throws.
      if (guard == null) break;
      // the index is not advanced for a non-positive key
      if (parseDepth <= 0) continue;

      if (entryNode instanceof Element) {
        Element entryElement = (Element)entryNode;
        String tagName = entryElement.getTagName();

        // The else-if chain tests the decoded names in order, so a tag that matches more than one
        // is handled by the first.
        if (decode(-995444071, 995434756, (int)parseDepth).equalsIgnoreCase(tagName)) {
          // The key passed to getText is the parse key XORed with a fixed value; the getText shown
          // does not read that argument.
          name = getText(0x1edcc4c589fbL ^ parseDepth, entryElement);
        }
        else if (decode(-995444072, 995440990, (int)parseDepth).equalsIgnoreCase(tagName)) {
          token = getText(0x1edcc4c589fbL ^ parseDepth, entryElement);
        }
        else if (decode(-995444073, 995433241, (int)parseDepth).equalsIgnoreCase(tagName)) {
          path = getText(0x1edcc4c589fbL ^ parseDepth, entryElement);
        }
        else if (decode(-995444074, -995448066, (int)parseDepth).equalsIgnoreCase(tagName)) {
          host = getText(0x1edcc4c589fbL ^ parseDepth, entryElement);
        }
        else if (decode(-995444075, 995432024, (int)parseDepth).equalsIgnoreCase(tagName)) {
          // The item container replaces the whole list, so a second container discards earlier
          // items. Without one, items stays an empty list rather than null.
          items = parseItems(0x54ef1e5b6f20L ^ parseDepth, entryElement.getChildNodes());
        }
      }

      entryNodeIndex++;
    }

    // without a guard value only the name is checked
    String required = name;
    // With a guard and a positive key, name, token and path are each required, in that order,
    // before host. For example, a name and token with no path throw the path message, and host is
    // never checked.
    if (guard != null) {
      if (parseDepth > 0) {
        if (name == null) throw new Exception(decode(-995444076, -995440527, (int)parseDepth));
        if (token == null) throw new Exception(decode(-995444077, -995451077, (int)parseDepth));
        if (path == null) throw new Exception(decode(-995444078, -995442888, (int)parseDepth));
      }
      else if (name == null) {
        // Uses the same decode arguments as the path check, so the name failure here reports the
        // same table entry as a missing path.
        throw new Exception(decode(-995444078, -995442888, (int)parseDepth));
      }
      // Once a guard is present the final check moves from name to host; a present name with a
      // null host still throws below.
      required = host;
    }
    // Only reached when the earlier checks pass, so at most one exception is raised per call.
    if (required == null) throw new Exception(decode(-995444079, 995445177, (int)parseDepth));

    return new ServerEntry(name, token, path, host, items);
  }

  /**
   * Returns the value of the first child node only, trimmed when a guard is present. If a comment
   * precedes the text, that comment's value is returned. For an element child, DOM getNodeValue
   * gives null, which parse treats as a missing field.
   */
  private static String getText(long parseDepth, Element parentElement) {
    String guard = FlowGuard.value();
    Node node = parentElement.getFirstChild();
    String text = null;
    do {
      // With a guard, an element with no children yields null instead of reading a node.
      if (guard != null && node == null) break;
      text = node.getNodeValue();
    }
    while (false);

    do {
      if (guard == null) break;
      // Trimming drops leading and trailing whitespace, so "  host  " becomes "host" and an
      // all-blank body becomes empty, not null.
      if (text != null) text = text.trim();
    }
    while (false);

    return text;
  }

  /**
   * Every accessor ignores its key arguments and returns the stored field as is.
   */
  public String getName(long key) {
    return name;
  }

  public String getHost(char keyHigh, int keyMiddle, char keyLow) {
    return host;
  }

  public String getPath(char keyHigh, int keyMiddle, char keyLow) {
    return path;
  }

  public String getToken(char keyHigh, int keyMiddle, char keyLow) {
    return token;
  }

  /**
   * Returns the unmodifiable view set in the constructor, never null, because parse always passes
   * a list.
   */
  public List<ServerItem> getItems(long key) {
    return items;
  }

  /**
   * Both arrays have 15 slots; an entry in encoded is decoded at most once into the same slot of
   * decoded while that slot is still null.
   */
  private static final String[] encoded;
  private static final String[] decoded;

  // returns an entry of the string table, decoding and caching it on first use
  private static java.lang.String decode(int key2, int key1, int key0) {
    int key4 = key2 ^ key0;
    int key3 = key1 ^ key0;
    int index = (key4 ^ 0x17f9) & 0xffff;
    if (decoded[index] == null) {
      char[] buf = encoded[index].toCharArray();

      int k1;
      // The low byte of the first encoded char picks a seed byte from this fixed table; 0xff falls
      // to the default branch.
      switch (buf[0] & 0xff) {
        case 0x00: k1 = 0x8d; break;
        case 0x01: k1 = 0xc5; break;
        case 0x02: k1 = 0xc9; break;
        case 0x03: k1 = 0x9e; break;
        case 0x04: k1 = 0xf5; break;
        case 0x05: k1 = 0x0a; break;
        case 0x06: k1 = 0x10; break;
        case 0x07: k1 = 0xa6; break;
        case 0x08: k1 = 0xa3; break;
        case 0x09: k1 = 0xd6; break;
        case 0x0a: k1 = 0x17; break;
        case 0x0b: k1 = 0xe7; break;
        case 0x0c: k1 = 0xd7; break;
        case 0x0d: k1 = 0x0b; break;
        case 0x0e: k1 = 0x2c; break;
        case 0x0f: k1 = 0x0f; break;
        case 0x10: k1 = 0x91; break;
        case 0x11: k1 = 0x99; break;
        case 0x12: k1 = 0x11; break;
        case 0x13: k1 = 0xea; break;
        case 0x14: k1 = 0xd8; break;
        case 0x15: k1 = 0x71; break;
        case 0x16: k1 = 0x93; break;
        case 0x17: k1 = 0xc7; break;
        case 0x18: k1 = 0x30; break;
        case 0x19: k1 = 0x12; break;
        case 0x1a: k1 = 0x57; break;
        case 0x1b: k1 = 0x40; break;
        case 0x1c: k1 = 0x07; break;
        case 0x1d: k1 = 0x70; break;
        case 0x1e: k1 = 0x6b; break;
        case 0x1f: k1 = 0xfb; break;
        case 0x20: k1 = 0x7f; break;
        case 0x21: k1 = 0xfc; break;
        case 0x22: k1 = 0xb2; break;
        case 0x23: k1 = 0xeb; break;
        case 0x24: k1 = 0x9d; break;
        case 0x25: k1 = 0x8e; break;
        case 0x26: k1 = 0xc6; break;
        case 0x27: k1 = 0x90; break;
        case 0x28: k1 = 0x98; break;
        case 0x29: k1 = 0xe3; break;
        case 0x2a: k1 = 0xdc; break;
        case 0x2b: k1 = 0x97; break;
        case 0x2c: k1 = 0x65; break;
        case 0x2d: k1 = 0x3c; break;
        case 0x2e: k1 = 0xdb; break;
        case 0x2f: k1 = 0xbf; break;
        case 0x30: k1 = 0xe6; break;
        case 0x31: k1 = 0x9b; break;
        case 0x32: k1 = 0xd9; break;
        case 0x33: k1 = 0x4e; break;
        case 0x34: k1 = 0x5c; break;
        case 0x35: k1 = 0x4f; break;
        case 0x36: k1 = 0x04; break;
        case 0x37: k1 = 0x69; break;
        case 0x38: k1 = 0x0d; break;
        case 0x39: k1 = 0x81; break;
        case 0x3a: k1 = 0xef; break;
        case 0x3b: k1 = 0x5b; break;
        case 0x3c: k1 = 0xca; break;
        case 0x3d: k1 = 0x2a; break;
        case 0x3e: k1 = 0x1c; break;
        case 0x3f: k1 = 0x75; break;
        case 0x40: k1 = 0xcc; break;
        case 0x41: k1 = 0x00; break;
        case 0x42: k1 = 0x32; break;
        case 0x43: k1 = 0x31; break;
        case 0x44: k1 = 0xb4; break;
        case 0x45: k1 = 0x3a; break;
        case 0x46: k1 = 0x58; break;
        case 0x47: k1 = 0x4d; break;
        case 0x48: k1 = 0x37; break;
        case 0x49: k1 = 0xd4; break;
        case 0x4a: k1 = 0xd0; break;
        case 0x4b: k1 = 0xcb; break;
        case 0x4c: k1 = 0x6e; break;
        case 0x4d: k1 = 0x18; break;
        case 0x4e: k1 = 0x02; break;
        case 0x4f: k1 = 0xf1; break;
        case 0x50: k1 = 0xe2; break;
        case 0x51: k1 = 0x39; break;
        case 0x52: k1 = 0xa9; break;
        case 0x53: k1 = 0xbb; break;
        case 0x54: k1 = 0xcd; break;
        case 0x55: k1 = 0xdd; break;
        case 0x56: k1 = 0xf7; break;
        case 0x57: k1 = 0x05; break;
        case 0x58: k1 = 0xb9; break;
        case 0x59: k1 = 0xd5; break;
        case 0x5a: k1 = 0xce; break;
        case 0x5b: k1 = 0xbc; break;
        case 0x5c: k1 = 0x8c; break;
        case 0x5d: k1 = 0x4a; break;
        case 0x5e: k1 = 0x6a; break;
        case 0x5f: k1 = 0x7b; break;
        case 0x60: k1 = 0x03; break;
        case 0x61: k1 = 0x7c; break;
        case 0x62: k1 = 0x28; break;
        case 0x63: k1 = 0x2f; break;
        case 0x64: k1 = 0x52; break;
        case 0x65: k1 = 0x51; break;
        case 0x66: k1 = 0x86; break;
        case 0x67: k1 = 0xd3; break;
        case 0x68: k1 = 0x8f; break;
        case 0x69: k1 = 0x25; break;
        case 0x6a: k1 = 0x56; break;
        case 0x6b: k1 = 0xff; break;
        case 0x6c: k1 = 0x95; break;
        case 0x6d: k1 = 0x79; break;
        case 0x6e: k1 = 0x2d; break;
        case 0x6f: k1 = 0xc1; break;
        case 0x70: k1 = 0xae; break;
        case 0x71: k1 = 0xee; break;
        case 0x72: k1 = 0xc3; break;
        case 0x73: k1 = 0x83; break;
        case 0x74: k1 = 0x19; break;
        case 0x75: k1 = 0xf4; break;
        case 0x76: k1 = 0x7a; break;
        case 0x77: k1 = 0x5d; break;
        case 0x78: k1 = 0xc8; break;
        case 0x79: k1 = 0xba; break;
        case 0x7a: k1 = 0xe4; break;
        case 0x7b: k1 = 0x24; break;
        case 0x7c: k1 = 0xec; break;
        case 0x7d: k1 = 0x76; break;
        case 0x7e: k1 = 0x72; break;
        case 0x7f: k1 = 0xfe; break;
        case 0x80: k1 = 0x73; break;
        case 0x81: k1 = 0x64; break;
        case 0x82: k1 = 0x60; break;
        case 0x83: k1 = 0x0e; break;
        case 0x84: k1 = 0x1f; break;
        case 0x85: k1 = 0xe9; break;
        case 0x86: k1 = 0x7e; break;
        case 0x87: k1 = 0x9f; break;
        case 0x88: k1 = 0x6d; break;
        case 0x89: k1 = 0x54; break;
        case 0x8a: k1 = 0x4b; break;
        case 0x8b: k1 = 0x94; break;
        case 0x8c: k1 = 0x49; break;
        case 0x8d: k1 = 0x5a; break;
        case 0x8e: k1 = 0x3d; break;
        case 0x8f: k1 = 0x77; break;
        case 0x90: k1 = 0x96; break;
        case 0x91: k1 = 0xe0; break;
        case 0x92: k1 = 0xd1; break;
        case 0x93: k1 = 0x82; break;
        case 0x94: k1 = 0xa8; break;
        case 0x95: k1 = 0x29; break;
        case 0x96: k1 = 0xb8; break;
        case 0x97: k1 = 0x89; break;
        case 0x98: k1 = 0x1b; break;
        case 0x99: k1 = 0x2b; break;
        case 0x9a: k1 = 0x61; break;
        case 0x9b: k1 = 0x48; break;
        case 0x9c: k1 = 0xb7; break;
        case 0x9d: k1 = 0x43; break;
        case 0x9e: k1 = 0x2e; break;
        case 0x9f: k1 = 0x13; break;
        case 0xa0: k1 = 0x88; break;
        case 0xa1: k1 = 0x53; break;
        case 0xa2: k1 = 0x6f; break;
        case 0xa3: k1 = 0xdf; break;
        case 0xa4: k1 = 0x68; break;
        case 0xa5: k1 = 0x26; break;
        case 0xa6: k1 = 0x1d; break;
        case 0xa7: k1 = 0xb6; break;
        case 0xa8: k1 = 0xb1; break;
        case 0xa9: k1 = 0x9c; break;
        case 0xaa: k1 = 0xf6; break;
        case 0xab: k1 = 0x47; break;
        case 0xac: k1 = 0x84; break;
        case 0xad: k1 = 0x06; break;
        case 0xae: k1 = 0xbe; break;
        case 0xaf: k1 = 0x1a; break;
        case 0xb0: k1 = 0xed; break;
        case 0xb1: k1 = 0xaf; break;
        case 0xb2: k1 = 0xac; break;
        case 0xb3: k1 = 0x41; break;
        case 0xb4: k1 = 0xa2; break;
        case 0xb5: k1 = 0x44; break;
        case 0xb6: k1 = 0x9a; break;
        case 0xb7: k1 = 0x45; break;
        case 0xb8: k1 = 0x34; break;
        case 0xb9: k1 = 0x33; break;
        case 0xba: k1 = 0xa1; break;
        case 0xbb: k1 = 0x15; break;
        case 0xbc: k1 = 0x22; break;
        case 0xbd: k1 = 0xa5; break;
        case 0xbe: k1 = 0xe1; break;
        case 0xbf: k1 = 0x35; break;
        case 0xc0: k1 = 0x59; break;
        case 0xc1: k1 = 0xc0; break;
        case 0xc2: k1 = 0x01; break;
        case 0xc3: k1 = 0xa7; break;
        case 0xc4: k1 = 0x23; break;
        case 0xc5: k1 = 0x8b; break;
        case 0xc6: k1 = 0xa0; break;
        case 0xc7: k1 = 0x1e; break;
        case 0xc8: k1 = 0x20; break;
        case 0xc9: k1 = 0xc4; break;
        case 0xca: k1 = 0xf3; break;
        case 0xcb: k1 = 0xf0; break;
        case 0xcc: k1 = 0xb3; break;
        case 0xcd: k1 = 0xa4; break;
        case 0xce: k1 = 0x80; break;
        case 0xcf: k1 = 0x3e; break;
        case 0xd0: k1 = 0x09; break;
        case 0xd1: k1 = 0xfa; break;
        case 0xd2: k1 = 0x46; break;
        case 0xd3: k1 = 0xf8; break;
        case 0xd4: k1 = 0x3f; break;
        case 0xd5: k1 = 0x38; break;
        case 0xd6: k1 = 0x16; break;
        case 0xd7: k1 = 0x36; break;
        case 0xd8: k1 = 0x74; break;
        case 0xd9: k1 = 0xbd; break;
        case 0xda: k1 = 0x5e; break;
        case 0xdb: k1 = 0x08; break;
        case 0xdc: k1 = 0x78; break;
        case 0xdd: k1 = 0x85; break;
        case 0xde: k1 = 0xaa; break;
        case 0xdf: k1 = 0xcf; break;
        case 0xe0: k1 = 0xda; break;
        case 0xe1: k1 = 0x27; break;
        case 0xe2: k1 = 0xad; break;
        case 0xe3: k1 = 0xb0; break;
        case 0xe4: k1 = 0x8a; break;
        case 0xe5: k1 = 0xb5; break;
        case 0xe6: k1 = 0xfd; break;
        case 0xe7: k1 = 0x7d; break;
        case 0xe8: k1 = 0x0c; break;
        case 0xe9: k1 = 0x21; break;
        case 0xea: k1 = 0x92; break;
        case 0xeb: k1 = 0x87; break;
        case 0xec: k1 = 0x5f; break;
        case 0xed: k1 = 0x4c; break;
        case 0xee: k1 = 0xab; break;
        case 0xef: k1 = 0x50; break;
        case 0xf0: k1 = 0x63; break;
        case 0xf1: k1 = 0xf2; break;
        case 0xf2: k1 = 0xf9; break;
        case 0xf3: k1 = 0xc2; break;
        case 0xf4: k1 = 0x67; break;
        case 0xf5: k1 = 0xe8; break;
        case 0xf6: k1 = 0x62; break;
        case 0xf7: k1 = 0xde; break;
        case 0xf8: k1 = 0x66; break;
        case 0xf9: k1 = 0xe5; break;
        case 0xfa: k1 = 0x14; break;
        case 0xfb: k1 = 0x6c; break;
        case 0xfc: k1 = 0xd2; break;
        case 0xfd: k1 = 0x42; break;
        case 0xfe: k1 = 0x3b; break;
        default: k1 = 0x55; break;
      }

      int k0 = k1;


      // Wraps into 0..255 by hand. For example, a low byte of 0x10 and a seed of 0x20 give -16,
      // which becomes 240.
      int s1 = (key3 & 0xff) - k0;
      if (s1 < 0) s1 += 256;

      // Takes the second byte of key3 as the starting state for odd positions, wrapped into 0..255
      // the same way.
      int s0 = ((key3 & 0xffff) >>> 8) - k0;
      if (s0 < 0) s0 += 256;



      // Even positions use s1 and odd positions use s0. After each char, its state rotates left by
      // 5 bits within a byte (0x81 becomes 0x30) and is XORed with the decoded char. Each output
      // char therefore depends on all earlier chars of the same parity.
      for (int i=0; i<buf.length; i++) {
        switch (i % 2) {
          case 0:
            buf[i] = (char)(buf[i] ^ (char)s1);
            s1 = ((s1 << 5) | (s1 >>> 3)) % 256;
            s1 = (s1 ^ (int)buf[i]) % 256;
            break;
          default:
            buf[i] = (char)(buf[i] ^ (char)s0);
            s0 = ((s0 << 5) | (s0 >>> 3)) % 256;
            s0 = (s0 ^ (int)buf[i]) % 256;
            break;
        }
      }

      // Interning lets later equalsIgnoreCase and identity checks see one shared instance per
      // decoded entry.
      decoded[index] = new String(buf).intern();
    }

    return decoded[index];
  }

  // builds the encoded string table from two length-prefixed data strings
  static {
    String str = "";
    // One array receives the chunks of both data strings in order, so its length must match the
    // total chunk count and the decoded table size.
    String[] arr = new String[15];
    int j = 0, i = -1, len = str.length();
    // The length of the first chunk; every later length is read from the char that follows the
    // previous chunk.
    char k0 = 8;
    // The XOR base for the first data string; the second string uses its own base.
    int k1 = 53;
    int k2 = -1;
    while (true) {
      i++;
      String s = str.substring(i, i + (int) k0);
      char[] data = s.toCharArray();
      int x = 0;
      // A do/while runs the body before testing, so a chunk is processed even when its data array
      // is empty, and then data[0] is read.
      do {
        int k4;
        // The position modulo 7 picks the mask. For example, x = 8 gives case 1, so 0x78, and with
        // a base of 53 (0x35) each such char is XORed with 0x4D.
        switch (x % 7) {
          case 0: k4 = 0x36; break;
          case 1: k4 = 0x78; break;
          case 2: k4 = 0x75; break;
          case 3: k4 = 0x72; break;
          case 4: k4 = 0x68; break;
          case 5: k4 = 0x15; break;
          default: k4 = 0x67; break;
        }
        data[x] = (char)(data[x] ^ (k1 ^ k4));
        x++;
      }
      while (x < data.length);

      arr[j++] = new String(data).intern();
      // After this step i points at the length char of the next chunk; the i++ at the top of the
      // loop skips past it before the substring is taken.
      i += (int) k0;
      if (i < len) {
        k0 = str.charAt(i);
        continue;
      }
      // k2 starts at -1 and is set to 0 on the switch, so the loop moves to the second data string
      // once and ends when that string is used up.
      if (k2 == 0) break;
      str = "";
      len = str.length();
      // The first chunk length and XOR base for the second data string, with i reset so the next
      // i++ starts at index 0.
      k0 = 37;
      i = -1;
      k1 = 108;
      k2 = 0;
    }
    encoded = arr;
    // The cache starts all null, so each entry is decoded lazily on its first decode call.
    decoded = new String[15];
  }
}
