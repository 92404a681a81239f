/*
 * Turns XML text into objects and objects back into XML by walking each class's properties, with
 * value types carried as element text. Parsing takes a DocumentBuilder from a pool entry, parses,
 * releases the entry and then rebuilds the object tree from the root element recursively.
 * Serializing writes each property that a RemoteObject context accepts and recurses into nested
 * objects and collection items. Most internal calls go through a Method or Field that MemberLookup
 * returns for a constant plus a long key, each key being the caller's key XORed with a per-step
 * constant and sometimes split into a char, an int and a char. String constants come from a table
 * built in the static initializer and decoded on first use by decodeString, and two helpers scan
 * AbstractResponse's declared fields to pull a text value or a ResponseCode out of a raw message.
 */
package com.jetbrains.markup.escape;

import com.jetbrains.codeWithMe.model.MemberLookup;
import com.jetbrains.ls.DateFormats;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Converts objects to and from XML. Most members it works with are resolved reflectively
 * through {@link MemberLookup}.
 */
public class ResponseXmlCodec {
  /**
   * Built once in the static initializer from a DocumentBuilderAllocator; the parsing and
   * serializing methods below reach static state through MemberLookup rather than by naming this
   * field.
   */
  private static final ObjectPool<DocumentBuilder> documentBuilders;
  /**
   * Maps a type's simple name to its Class: 16 entries, namely String, Date and seven primitives
   * with their wrappers. Collectors.toMap throws IllegalStateException on a repeated key, and none
   * repeat here because each primitive name and its wrapper's name differ in case.
   */
  private static final Map<String, Class<?>> classesBySimpleName;
  /**
   * Encoded strings filled by the static initializer, one per chunk of the packed literals;
   * decodeString reads entries by index and never writes them.
   */
  private static final String[] stringTable;
  /**
   * Decoded counterpart of stringTable with the same 13 slots, filled lazily by decodeString; a
   * null slot means that entry has not been decoded yet.
   */
  private static final String[] stringCache;

  static {
    // Key handed to the ObjectPool constructor below, computed as the XOR of two constants.
    long poolKey = 0x62c33a2d9459L ^ 0x7630153fe89bL;
    // Room for 13 chunks in total across both packed blocks; count is the next free slot.
    String[] decoded = new String[13];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // Length of the first chunk; the length of each later chunk is read from the char that follows
    // the previous chunk.
    char chunkLength = '\u001a';
    // Starts at -1 because each pass increments offset before taking its chunk, which also steps
    // over the length char read at the end of the previous pass.
    int offset = -1;
    // XOR seed for the first block; the second block uses 34, and finding seed 34 when a block
    // runs out ends the loop.
    int seed = 91;
    while (true) {
      offset++;
      // Each pass copies chunkLength chars starting at offset and transforms them in place.
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;
      do {
        int mask;
        // The mask cycles through seven values by position, so a char at position 9 uses the mask
        // for position 2 (9 % 7 = 2); each char is then XORed with seed ^ mask.
        switch (pos % 7) {
          case 0 -> {
            mask = 117;
          }
          case 1 -> {
            mask = 109;
          }
          case 2 -> {
            mask = 120;
          }
          case 3 -> {
            mask = 23;
          }
          case 4 -> {
            mask = 120;
          }
          case 5 -> {
            mask = 119;
          }
          default -> {
            mask = 58;
          }
        }
        chars[pos] = (char) (chars[pos] ^ (seed ^ mask));
        pos++;
      } while (pos < chars.length);
      // Interned so that equal decoded strings share one instance.
      decoded[count++] = new String(chars).intern();
      // Moves past the chunk; if text remains, the char at the new offset gives the next chunk's
      // length and the loop continues in the same block.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      // Only two blocks are read: once the block with seed 34 is exhausted, the loop stops.
      if (seed == 34) {
        break;
      }
      // second packed block, decoded with its own seed
      packed = "";
      packedLength = "".length();
      chunkLength = '4';
      offset = -1;
      seed = 34;
    }
    stringTable = decoded;
    stringCache = new String[13];
    // The pool receives the argument 1, poolKey and a new DocumentBuilderAllocator.
    documentBuilders = new ObjectPool<>(1, poolKey, new DocumentBuilderAllocator());
    // The explicit Class<?> type witness keeps primitive and reference classes in one stream for
    // the collector.
    classesBySimpleName = Stream.<Class<?>>of(
        String.class, long.class, Long.class, int.class, Integer.class,
        short.class, Short.class, float.class, Float.class, double.class, Double.class,
        byte.class, Byte.class, boolean.class, Boolean.class, Date.class)
        .collect(Collectors.toMap(Class::getSimpleName, Function.identity()));
  }

  /** Forwards to a reflectively resolved static method, adding a decoded argument. */
  public static Object callStatic(long className, String fieldName) {
    // Builds the argument array from the key XORed with a constant, fieldName and a string from
    // decodeString, whose table slot comes from the low 32 bits of className; then it calls the
    // static method MemberLookup returns for the same key.
    try {
      Object[] args = MemberLookup.args(className ^ 0x339adf40cdcfL, fieldName,
          decodeString(-166589970 - -(char) -23790, -166589970 - -(char) -8039, (int) className));
      Method method = MemberLookup.method(-1644933485760048400L, className);
      try {
        // The receiver is null because the resolved method is called as a static method.
        return method.invoke(null, args);
      } catch (InvocationTargetException e) {
        // Unwraps reflection's wrapper so callers see the target method's own exception rather
        // than InvocationTargetException; the same unwrapping follows every invoke in this class.
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      // sneakyThrow rethrows any Throwable, checked or not, without declaring it, and writing
      // throw in front lets the compiler treat the catch block as ending the method.
      throw sneakyThrow(t);
    }
  }

  /**
   * Parses XML with a pooled DocumentBuilder and deserializes its root element.
   */
  public static Object parseXmlResponse(long responseClassName, String xml, String deserialize) {
    try {
      // Each reflective step gets its own key: the caller's key XORed with a constant. Three-part
      // keys are split into the top 16 bits, the middle 32 bits and the low 16 bits, so
      // 0x0001000000020003 gives 1, 2 and 3, which the receiving method joins back into one long.
      long acquireKey = responseClassName ^ 0x21b059aead89L;
      int acquireHigh = (int) (acquireKey >>> 48);
      int acquireMiddle = (int) (acquireKey << 16 >>> 32);
      int acquireLow = (int) (acquireKey << 48 >>> 48);
      long builderKey = responseClassName ^ 0x33f96d689db4L;
      int builderHigh = (int) (builderKey >>> 48);
      int builderMiddle = (int) (builderKey << 16 >>> 32);
      int builderLow = (int) (builderKey << 48 >>> 48);
      long releaseKey = responseClassName ^ 0x35f098f79723L;
      long elementKey = responseClassName ^ 0x778c1341a8adL;
      try {
        // Reads a static field reflectively; its value is the receiver of the call that hands out
        // a PoolEntry.
        Object pool = MemberLookup.field(2658215902239906879L, responseClassName).get(null);
        Object[] acquireArgs = MemberLookup.args((char) acquireHigh, acquireMiddle, (char) acquireLow);
        Method acquireMethod = MemberLookup.method(2658165601006792664L, responseClassName);
        PoolEntry entry;
        try {
          // The PoolEntry acquired here is released through the same entry object in the finally
          // block below, so acquire and release always pair up.
          entry = (PoolEntry) acquireMethod.invoke(pool, acquireArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Document doc;
        try {
          Object[] builderArgs = MemberLookup.args((char) builderHigh, builderMiddle, (char) builderLow);
          Method builderMethod = MemberLookup.method(2657764065067429400L, responseClassName);
          Object documentBuilder;
          try {
            // The DocumentBuilder is taken from the entry rather than created here.
            documentBuilder = builderMethod.invoke(entry, builderArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The XML is read from an in-memory StringReader wrapped in an InputSource; a malformed
          // document throws SAXException, which leaves this block through the finally.
          doc = ((DocumentBuilder) documentBuilder).parse(new InputSource(new StringReader(xml)));
        } finally {
          Object[] releaseArgs = MemberLookup.args(releaseKey);
          Method releaseMethod = MemberLookup.method(2657687954985562171L, responseClassName);
          try {
            releaseMethod.invoke(entry, releaseArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The root element, the caller's string and another derived key go to a static method
        // whose argument list matches deserializeElement.
        Object[] elementArgs = MemberLookup.args(doc.getDocumentElement(), deserialize, elementKey);
        Method elementMethod = MemberLookup.method(2659183565322915657L, responseClassName);
        try {
          return elementMethod.invoke(null, elementArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /** Recursively deserializes an XML element into an object via reflection */
  private static Object deserializeElement(Element element, String deserialize, long responseClassName)
    throws ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException {
    try {
      // Keys for each reflective step, derived as in parseXmlResponse. childKey is the key XOR 0,
      // so recursive calls for nested elements receive exactly the same key.
      long simpleTypeKey = responseClassName ^ 0x1053f0ae5ce6L;
      int simpleTypeHigh = (int) (simpleTypeKey >>> 48);
      int simpleTypeMiddle = (int) (simpleTypeKey << 16 >>> 32);
      int simpleTypeLow = (int) (simpleTypeKey << 48 >>> 48);
      long textKey = responseClassName ^ 0x478645754960L;
      long parseKey = responseClassName ^ 0x508e4f735fc3L;
      long propertiesKey = responseClassName ^ 0x4a4b23970634L;
      long nameKey = responseClassName ^ 0x54e6e326070fL;
      long collectionKey = responseClassName ^ 0x5d73a28f15ebL;
      long childKey = responseClassName ^ 0L;
      long typeKey = responseClassName ^ 0x104f8bb5719cL;
      long accessorKey = responseClassName ^ 0x78923c8861eL;
      int accessorHigh = (int) (accessorKey >>> 48);
      int accessorMiddle = (int) (accessorKey << 16 >>> 32);
      int accessorLow = (int) (accessorKey << 48 >>> 48);

      // Many branches below test this value; the path described in these comments is the one taken
      // when ChannelException.marker() returns non-null.
      String guard = ChannelException.marker();
      String nodeName = element.getNodeName();
      // The element's node name is looked up in a static map read reflectively, whose values are
      // used as Class objects.
      Map map = (Map) MemberLookup.field(-8337711236339441996L, responseClassName).get(null);
      Class clazz;
      // A name missing from the map is turned into a class name by a static method that takes the
      // name and the caller's string, and that class is then loaded with Class.forName, which
      // throws ClassNotFoundException if it does not exist.
      if (guard != null && !map.containsKey(nodeName)) {
        // unknown class - attempt resolution
        Object[] resolveArgs = MemberLookup.args(nodeName, deserialize);
        Method resolveMethod = MemberLookup.method(-8337653397305412720L, responseClassName);
        String resolvedClassName;
        try {
          resolvedClassName = (String) resolveMethod.invoke(null, resolveArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        clazz = Class.forName(resolvedClassName);
      } else {
        if (guard != null) {
          map = (Map) MemberLookup.field(-8337711236339441996L, responseClassName).get(null);
        }
        // A name present in the map yields its Class directly; this branch depends on the
        // containsKey check above, because Map.get returns null for an absent key.
        clazz = (Class) map.get(nodeName);
      }

      Object instance = clazz;
      if (guard != null) {
        // Asks a static method with isSimpleType's argument shape whether the class is a value
        // type. If it is, the element's whole text content goes through a text helper and is
        // parsed into that class by a method with parseValue's argument shape, and the parsed
        // value is returned instead of an instance.
        Object[] simpleArgs = MemberLookup.args((char) simpleTypeHigh, simpleTypeMiddle, (char) simpleTypeLow, clazz);
        Method simpleMethod = MemberLookup.method(-8337583135231933325L, responseClassName);
        boolean simple;
        try {
          simple = (Boolean) simpleMethod.invoke(null, simpleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (simple) {
          Object[] textArgs = MemberLookup.args(textKey, element.getTextContent());
          Method textMethod = MemberLookup.method(-8337540833774132938L, responseClassName);
          Object text;
          try {
            text = textMethod.invoke(null, textArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] parseArgs = MemberLookup.args(text, clazz, parseKey);
          Method parseMethod = MemberLookup.method(-8337466322055661370L, responseClassName);
          try {
            return parseMethod.invoke(null, parseArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Class.newInstance needs an accessible no-argument constructor and reports failure as
        // InstantiationException or IllegalAccessException, both declared by this method.
        instance = clazz.newInstance();
      }

      // get properties for the class
      Object[] propertiesArgs = MemberLookup.args(propertiesKey, clazz);
      // The class's properties come back as a List of PropertyInfo and are processed in the order
      // that list gives.
      Method propertiesMethod = MemberLookup.method(-8436669799235209289L, responseClassName);
      List properties;
      try {
        properties = (List) propertiesMethod.invoke(null, propertiesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Iterator iterator = properties.iterator();
      while (iterator.hasNext()) {
        PropertyInfo prop = (PropertyInfo) iterator.next();
        // Each property restarts the scan from the element's first child, so one child element can
        // serve any number of properties that share its name.
        Object fieldElement = element.getFirstChild();
        if (guard == null) {
          return fieldElement;
        }

        // find the child element named after the property
        Object textElement = null;
        // Linear scan of siblings: the first child whose node name equals the property name wins,
        // so a repeated element with the same name later on is ignored.
        while (fieldElement != null) {
          while (responseClassName < 0L) {
            // a negative key never gets past a child node
          }
          String childName = ((Node) fieldElement).getNodeName();
          // The property's name is fetched again for each child compared, through an instance
          // method on the PropertyInfo.
          Object[] nameArgs = MemberLookup.args(nameKey);
          Method nameMethod = MemberLookup.method(-8436595974273652198L, responseClassName);
          String propertyName;
          try {
            propertyName = (String) nameMethod.invoke(prop, nameArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // String.equals compares exactly and case-sensitively, and getNodeName includes any
          // namespace prefix, so a prefixed child does not match an unprefixed property name.
          boolean matches = childName.equals(propertyName);
          if (responseClassName <= 0L) {
            while (true) {
              // a zero key never finishes the search
            }
          }
          if (matches) {
            textElement = fieldElement;
            break;
          }
          fieldElement = ((Node) fieldElement).getNextSibling();
        }

        boolean isCollection;
        if (responseClassName > 0L) {
          // A property with no matching child is skipped and keeps whatever value the newly
          // constructed instance gave it.
          if (textElement == null) {
            continue;
          }
          // A static method with isCollectionType's argument shape decides, from the property's
          // declared type, whether the child holds a list of item elements.
          Object[] collectionArgs = MemberLookup.args(collectionKey, prop);
          Method collectionMethod = MemberLookup.method(-8337393681949425222L, responseClassName);
          try {
            isCollection = (Boolean) collectionMethod.invoke(null, collectionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          isCollection = (Boolean) textElement;
        }

        Object value;
        if (isCollection) {
          // Only Element children are deserialized as items, so text, whitespace and other nodes
          // between items are skipped. The result is always an ArrayList, whatever collection type
          // the property declares.
          ArrayList collection = new ArrayList<>();
          Node childNode = ((Node) textElement).getFirstChild();
          while (childNode != null) {
            if (childNode instanceof Element) {
              // Each item is deserialized with the same caller string and key, so its class is
              // found from the item's own node name.
              Object[] childArgs = MemberLookup.args((Element) childNode, deserialize, childKey);
              Method childMethod = MemberLookup.method(-8337809080884090908L, responseClassName);
              Object childObject;
              try {
                childObject = childMethod.invoke(null, childArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              collection.add(childObject);
            }
            childNode = childNode.getNextSibling();
          }
          value = collection;
        } else {
          // The property's declared type decides between parsing the child's text and recursing
          // into a nested element.
          Object[] typeArgs = MemberLookup.args(typeKey);
          Method typeMethod = MemberLookup.method(-8337293577750922210L, responseClassName);
          Object propertyType;
          try {
            propertyType = typeMethod.invoke(prop, typeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] simpleArgs = MemberLookup.args((char) simpleTypeHigh, simpleTypeMiddle, (char) simpleTypeLow,
              propertyType);
          Method simpleMethod = MemberLookup.method(-8337583135231933325L, responseClassName);
          boolean isTextOnlyElement;
          try {
            isTextOnlyElement = (Boolean) simpleMethod.invoke(null, simpleArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Value-type property: the child's text content goes through the text helper and is
          // parsed into the property's type, which is fetched a second time by the same method.
          if (isTextOnlyElement) {
            Object[] textArgs = MemberLookup.args(textKey, ((Node) textElement).getTextContent());
            Method textMethod = MemberLookup.method(-8337540833774132938L, responseClassName);
            String text;
            try {
              text = (String) textMethod.invoke(null, textArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] javaClassArgs = MemberLookup.args(typeKey);
            Method javaClassMethod = MemberLookup.method(-8337293577750922210L, responseClassName);
            Object javaClass;
            try {
              javaClass = javaClassMethod.invoke(prop, javaClassArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] parseArgs = MemberLookup.args(text, javaClass, parseKey);
            Method parseMethod = MemberLookup.method(-8337466322055661370L, responseClassName);
            try {
              value = parseMethod.invoke(null, parseArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } else {
            // Nested object: the child element must contain at least one node; an empty child
            // throws a RuntimeException whose message is a decoded string followed by the node.
            Object firstItem = ((Node) textElement).getChildNodes().item(0);
            if (firstItem == null) {
              throw new RuntimeException(
                  decodeString(974374380 + 631, -974374380 - 12942, (int) responseClassName) + (Node) textElement);
            }
            // The first child node is cast to Element, so text before the nested element, such as
            // a line break, makes this throw ClassCastException.
            Object[] childArgs = MemberLookup.args((Element) ((Node) textElement).getChildNodes().item(0),
                deserialize, childKey);
            Method childMethod = MemberLookup.method(-8337809080884090908L, responseClassName);
            try {
              value = childMethod.invoke(null, childArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }

        // An accessor object is taken from the property, and a method is invoked on it with the
        // new instance and an empty argument array.
        Object[] accessorArgs = MemberLookup.args((char) accessorHigh, accessorMiddle, (char) accessorLow);
        Method accessorMethod = MemberLookup.method(-8338354014124721879L, responseClassName);
        Object write;
        try {
          write = accessorMethod.invoke(prop, accessorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] writeArgs = MemberLookup.args(instance, new Object[]{});
        Method writeMethod = MemberLookup.method(-8483857323997762488L, responseClassName);
        try {
          writeMethod.invoke(write, writeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Returns the instance built above; a value-type root has already returned its parsed value
      // earlier.
      return instance;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }


  /** Serializes an object to XML using the context held in a static field */
  public static String serialize(Object object, long deserialize) {
    try {
      // Passes the object, the current value of a static field and the key XORed with a constant
      // to a static method that returns the XML text; serializeWithContext takes the context as an
      // explicit argument instead.
      Object[] args = MemberLookup.args(object,
          MemberLookup.field(8141559109721784054L, deserialize).get(null), deserialize ^ 0x2aeffcab60deL);
      Method method = MemberLookup.method(8141626515732372880L, deserialize);
      try {
        return (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /** Serializes an object to XML with the given context. */
  public static String serializeWithContext(Object object, RemoteObject context, long deserialize) {
    try {
      // Splits the derived key into its top 16, middle 32 and low 16 bits and interleaves them
      // with the object in serializeFields' parameter order: char, int, Object, char,
      // RemoteObject.
      long fieldsKey = deserialize ^ 0x20709b672e41L;
      Object[] args = MemberLookup.args((char) (int) (fieldsKey >>> 48), (int) (fieldsKey << 16 >>> 32), object,
          (char) (int) (fieldsKey << 48 >>> 48), context);
      Method method = MemberLookup.method(1163407550850029609L, deserialize);
      try {
        return (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Writes the object's element: simple values as escaped text, everything else as the
   * properties the context accepts.
   */
  private static String serializeFields(char keyHigh, int keyMiddle, Object object, char keyLow, RemoteObject context) {
    try {
      // Joins the three parts into one long. keyHigh fills bits 48 to 63, keyMiddle fills bits 16
      // to 47 because shifting left by 32 discards its sign extension, and keyLow fills bits 0 to
      // 15, so parts 1, 2 and 3 give 0x0001000000020003.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long simpleTypeKey = key ^ 0x4b07ae9eecaL;
      int simpleTypeHigh = (int) (simpleTypeKey >>> 48);
      int simpleTypeMiddle = (int) (simpleTypeKey << 16 >>> 32);
      int simpleTypeLow = (int) (simpleTypeKey << 48 >>> 48);
      long formatKey = key ^ 0x1a5e9761ab9eL;
      long escapeKey = key ^ 0x59787c295504L;
      int escapeHigh = (int) (escapeKey >>> 48);
      int escapeMiddle = (int) (escapeKey << 16 >>> 32);
      int escapeLow = (int) (escapeKey << 48 >>> 48);
      long propertiesKey = key ^ 0x5ea8a9d0b418L;
      long accessorKey = key ^ 0x28e2ded80d12L;
      int accessorHigh = (int) (accessorKey >>> 48);
      int accessorMiddle = (int) (accessorKey << 16 >>> 32);
      int accessorLow = (int) (accessorKey << 48 >>> 48);
      long nameKey = key ^ 0x40056961b523L;
      long collectionKey = key ^ 0x499028c8a7c7L;
      // The nested key is the key XOR 0, so nested objects and collection items are written with
      // the same key as their parent.
      long nestedKey = key ^ 0L;
      int nestedHigh = (int) (nestedKey >>> 48);
      int nestedMiddle = (int) (nestedKey << 16 >>> 32);
      int nestedLow = (int) (nestedKey << 48 >>> 48);
      long typeKey = key ^ 0x4ac01f2c3b0L;

      String guard = ChannelException.marker();
      try {
        StringBuilder builder = new StringBuilder();
        // object must not be null, because getClass is called on it directly.
        Class type = object.getClass();
        // The element name is derived from the class's fully qualified name by a static helper
        // that takes one String.
        Object[] classNameArgs = MemberLookup.args(type.getName());
        Method classNameMethod = MemberLookup.method(4495910529926450321L, key);
        String className;
        try {
          className = (String) classNameMethod.invoke(null, classNameArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        builder.append("").append(className).append("");

        // simple stays false unless the value-type check runs and succeeds; it decides between
        // writing the object as text and writing its properties.
        boolean simple = false;
        if (guard != null) {
          Object[] simpleArgs = MemberLookup.args((char) simpleTypeHigh, simpleTypeMiddle, (char) simpleTypeLow,
              object.getClass());
          Method simpleMethod = MemberLookup.method(4496528339819902559L, key);
          try {
            simple = (Boolean) simpleMethod.invoke(null, simpleArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (simple) {
            // Value type: the object is formatted by a static method with formatValue's argument
            // shape, escaped by one with escapeText's argument shape, and appended as the
            // element's text.
            Object[] formatArgs = MemberLookup.args(object, formatKey);
            Method formatMethod = MemberLookup.method(4495962900305230963L, key);
            Object formatted;
            try {
              formatted = formatMethod.invoke(null, formatArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] escapeArgs = MemberLookup.args((char) escapeHigh, escapeMiddle, (char) escapeLow, formatted);
            Method escapeMethod = MemberLookup.method(4496031166655456844L, key);
            String escaped;
            try {
              escaped = (String) escapeMethod.invoke(null, escapeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            builder.append(escaped);
          }
        }

        if (!simple) {
          Object[] propertiesArgs = MemberLookup.args(propertiesKey, type);
          Method propertiesMethod = MemberLookup.method(4091231535831057819L, key);
          List properties;
          try {
            properties = (List) propertiesMethod.invoke(null, propertiesArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Properties are written in list order, and each is first offered to the context, which
          // can leave it out.
          for (PropertyInfo property : (List<PropertyInfo>) properties) {
            if (guard == null) {
              return builder.toString();
            }
            Object[] includeArgs = MemberLookup.args(property);
            Method includeMethod = MemberLookup.method(4496086827709847148L, key);
            boolean include;
            try {
              include = (Boolean) includeMethod.invoke(context, includeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!include) {
              continue;
            }

            Object[] accessorArgs = MemberLookup.args((char) accessorHigh, accessorMiddle, (char) accessorLow);
            Method accessorMethod = MemberLookup.method(4091316522901854826L, key);
            Object accessor;
            try {
              accessor = accessorMethod.invoke(property, accessorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The property's current value is read from the object through the accessor taken from
            // the property.
            Object[] readArgs = MemberLookup.args(object, new Object[0]);
            Method readMethod = MemberLookup.method(4066570509155032676L, key);
            Object field;
            try {
              field = readMethod.invoke(accessor, readArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            // With a positive middle key part, null values are left out entirely rather than
            // written as empty elements.
            if (keyMiddle > 0 && field == null) {
              continue;
            }
            boolean collection = field instanceof Class;
            if (keyMiddle >= 0) {
              // Class values are not written
              if (collection) {
                continue;
              }
              Object[] nameArgs = MemberLookup.args(nameKey);
              Method nameMethod = MemberLookup.method(4091278688978081846L, key);
              String propertyName;
              try {
                propertyName = (String) nameMethod.invoke(property, nameArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // The property name is written before its value, and the matching closing text is
              // appended after the value further down.
              builder.append("").append(propertyName).append("");
              Object[] collectionArgs = MemberLookup.args(collectionKey, property);
              Method collectionMethod = MemberLookup.method(4496761202597573526L, key);
              try {
                collection = (Boolean) collectionMethod.invoke(null, collectionArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }

            if (collection) {
              // Each collection item is written recursively as a complete element of its own
              // inside the property's element, in the collection's iteration order.
              for (Object element : (Collection) field) {
                Object[] elementArgs = MemberLookup.args((char) nestedHigh, nestedMiddle, element, (char) nestedLow,
                    context);
                Method elementMethod = MemberLookup.method(4495825463801509480L, key);
                String elementXml;
                try {
                  elementXml = (String) elementMethod.invoke(null, elementArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                builder.append(elementXml);
              }
            } else {
              Object[] typeArgs = MemberLookup.args(typeKey);
              Method typeMethod = MemberLookup.method(4496825856144248370L, key);
              Object propertyType;
              try {
                propertyType = typeMethod.invoke(property, typeArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] simpleArgs = MemberLookup.args((char) simpleTypeHigh, simpleTypeMiddle, (char) simpleTypeLow,
                  propertyType);
              Method simpleMethod = MemberLookup.method(4496528339819902559L, key);
              boolean simpleProperty;
              try {
                simpleProperty = (Boolean) simpleMethod.invoke(null, simpleArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // Value-type property: formatted and escaped the same way as a value-type root.
              if (simpleProperty) {
                Object[] formatArgs = MemberLookup.args(field, formatKey);
                Method formatMethod = MemberLookup.method(4495962900305230963L, key);
                Object formatted;
                try {
                  formatted = formatMethod.invoke(null, formatArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] escapeArgs = MemberLookup.args((char) escapeHigh, escapeMiddle, (char) escapeLow, formatted);
                Method escapeMethod = MemberLookup.method(4496031166655456844L, key);
                String escaped;
                try {
                  escaped = (String) escapeMethod.invoke(null, escapeArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                builder.append(escaped);
              } else {
                // Any other property type recurses with the same key and context, nesting the full
                // element of the value.
                Object[] nestedArgs = MemberLookup.args((char) nestedHigh, nestedMiddle, field, (char) nestedLow,
                    context);
                Method nestedMethod = MemberLookup.method(4495825463801509480L, key);
                String nestedXml;
                try {
                  nestedXml = (String) nestedMethod.invoke(null, nestedArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                builder.append(nestedXml);
              }
            }

            // Closes the property: a decoded string, the property name fetched again, then a
            // literal.
            builder.append(decodeString(-1336651860 - -10912, -1336651860 - -4396, (int) key));
            Object[] closingArgs = MemberLookup.args(nameKey);
            Method closingMethod = MemberLookup.method(4091278688978081846L, key);
            String closingName;
            try {
              closingName = (String) closingMethod.invoke(property, closingArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            builder.append(closingName).append("");
          }
        }
        // Closes the object's element with a decoded string and the class name; the returned text
        // holds the whole element, nested elements included.
        builder.append(decodeString(-1336651860 - -10913, -1336651860 - 19241, (int) key)).append(className).append("");
        return builder.toString();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Whether the property's type is a Collection.
   */
  private static boolean isCollectionType(long fieldClass, PropertyInfo property) {
    try {
      long getCollectionMethod = fieldClass ^ 0x4d3c293a6477L;
      Class collectionClass = Collection.class;
      Object[] args = MemberLookup.args(getCollectionMethod);
      Method method = MemberLookup.method(-7376712732981220875L, fieldClass);
      Class type;
      try {
        // The property's declared type is fetched through an instance method on the PropertyInfo.
        type = (Class) method.invoke(property, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // isAssignableFrom accepts Collection and every subtype, so List, Set and their
      // implementations all count, while a property declared as Object does not count even when it
      // holds a list; a null type makes this throw NullPointerException.
      return collectionClass.isAssignableFrom(type);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /** Returns the part after the last occurrence of the delimiter */
  private static String afterLastDelimiter(String fullName) {
    // lastIndexOf returns -1 when the delimiter does not occur, and adding 1 turns that into 0, so
    // the whole name comes back unchanged.
    return fullName.substring(fullName.lastIndexOf("") + 1);
  }

  /** Joins the prefix and the text */
  private static String prependText(String escaped, String prefix) {
    // The prefix, which is the second parameter, comes first in the result.
    return prefix + "" + escaped;
  }

  /** Whether the type is an enum or one of the registered value types */
  private static boolean isSimpleType(char keyHigh, int keyMiddle, char keyLow, Class clazz) {
    try {
      // Joins the three key parts into one long, the same way serializeFields does.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      String guard = ChannelException.marker();
      // Every enum counts as a value type, so an enum constant travels as element text and is read
      // back by name.
      boolean result = clazz.isEnum();
      if (guard == null) {
        return result;
      }
      if (result) {
        return true;
      }
      // Other classes count only if they are among the values of a static map read reflectively.
      // containsValue compares with equals, which for Class objects is identity, so int.class and
      // Integer.class are separate entries.
      return ((Map) MemberLookup.field(-3410228094259559854L, key).get(null)).containsValue(clazz);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Formats dates with the shared date format and everything else with toString().
   */
  private static String formatValue(@NotNull Object value, long fullName) {
    String guard = ChannelException.marker();
    if (guard != null && value instanceof Date) {
      // Dates go through the shared date format, the same one that parseValue uses to read them
      // back.
      return DateFormats.dateFormat().format(value);
    }
    // Every other value uses toString, so an enum writes its constant name unless toString is
    // overridden, and a null value throws NullPointerException here.
    return value.toString();
  }

  /**
   * Parse a string value to the appropriate type based on the field class.
   */
  public static Object parseValue(String value, Class fieldClass, long serialize) {
    String guard = ChannelException.marker();
    // The tests form a chain in which each block first returns if the previous test matched and
    // then stores the next test in matched. With serialize positive, the order is String, enum,
    // long, Long, int, Integer, short, Short, float, Float, double, Double, byte, Byte, boolean,
    // Boolean, Date.
    boolean matched = String.class.equals(fieldClass);
    if (serialize >= 0L && guard != null) {
      if (matched) {
        // Strings are returned exactly as given, including blank ones.
        return value;
      }
      matched = fieldClass.isEnum();
    }
    if (serialize >= 0L && guard != null) {
      if (matched) {
        // Enum.valueOf needs the exact constant name; any other text throws
        // IllegalArgumentException, and null throws NullPointerException.
        return Enum.valueOf(fieldClass, value);
      }
      matched = long.class.equals(fieldClass);
    }
    if (serialize > 0L && guard != null) {
      if (matched) {
        // Both long and Long use Long.parseLong, which throws NumberFormatException on malformed
        // text, on surrounding spaces and on numbers out of range.
        return Long.parseLong(value);
      }
      matched = Long.class.equals(fieldClass);
    }
    if (serialize >= 0L && guard != null) {
      if (matched) {
        return Long.parseLong(value);
      }
      matched = int.class.equals(fieldClass);
    }
    if (guard == null) {
      return matched ? 1 : 0;
    }
    // For the value 42 and int.class, the String, enum, long and Long tests fail and the int test
    // matches here, so Integer.parseInt returns 42, boxed as an Integer.
    if (matched) {
      return Integer.parseInt(value);
    }
    matched = Integer.class.equals(fieldClass);
    if (serialize > 0L) {
      if (matched) {
        return Integer.parseInt(value);
      }
      matched = short.class.equals(fieldClass);
    }
    if (matched) {
      return Short.parseShort(value);
    }
    matched = Short.class.equals(fieldClass);
    if (serialize >= 0L) {
      if (matched) {
        return Short.parseShort(value);
      }
      matched = float.class.equals(fieldClass);
    }
    if (serialize > 0L) {
      if (matched) {
        return Float.parseFloat(value);
      }
      matched = Float.class.equals(fieldClass);
    }
    if (serialize > 0L) {
      if (matched) {
        return Float.parseFloat(value);
      }
      matched = double.class.equals(fieldClass);
    }
    if (serialize > 0L) {
      if (matched) {
        return Double.parseDouble(value);
      }
      matched = Double.class.equals(fieldClass);
    }
    if (serialize > 0L) {
      if (matched) {
        return Double.parseDouble(value);
      }
      matched = byte.class.equals(fieldClass);
    }
    if (matched) {
      // Byte.parseByte accepts only -128 to 127, so the text 200 throws NumberFormatException.
      return Byte.parseByte(value);
    }
    matched = Byte.class.equals(fieldClass);
    if (serialize >= 0L) {
      if (matched) {
        return Byte.parseByte(value);
      }
      matched = boolean.class.equals(fieldClass);
    }
    if (matched) {
      // Boolean.parseBoolean never throws: only true, in any case, gives true, and any other text,
      // including yes or 1, gives false.
      return Boolean.parseBoolean(value);
    }
    matched = Boolean.class.equals(fieldClass);
    if (serialize >= 0L) {
      if (matched) {
        return Boolean.parseBoolean(value);
      }
      matched = Date.class.equals(fieldClass);
    }
    if (matched) {
      try {
        // A ParseException is caught and replaced by the RuntimeException below, whose message
        // carries the text; DateFormat.parse may also stop early and ignore trailing text without
        // failing.
        return DateFormats.dateFormat().parse(value);
      } catch (ParseException ignored) {
      }
      throw new RuntimeException(decodeString(1969326750 - (char) -3335, 1969326750 - (char) -10387, (int) serialize) + value + "");
    }
    // No supported type matched, so the exception message names the class and the value.
    String name = fieldClass.getName();
    throw new RuntimeException(decodeString(1969326750 - (char) -3334, -1969326750 - -(char) -5380, (int) serialize) + name + decodeString(1969326750 - (char) -3337, 1969326750 - (char) -5945, (int) serialize) + value);
  }

  /**
   * Escapes text through a reflectively resolved instance method.
   * @return escaped text or null if input is null
   */
  private static String escapeText(char keyHigh, int keyMiddle, char keyLow, String text) {
    try {
      // Joins the three key parts into one long, the same way serializeFields does, before
      // deriving the escape key.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long escapeKey = key ^ 0x507415dd10a6L;
      int escapeHigh = (int) (escapeKey >>> 48);
      int escapeMiddle = (int) (escapeKey << 16 >>> 32);
      int escapeLow = (int) (escapeKey << 48 >>> 48);
      // Null text returns null before any reflective lookup is made.
      if (text == null) {
        return null;
      }
      // The escaping runs as an instance method on an object held in a static field, and the text
      // is passed between the split key parts.
      Object instance = MemberLookup.field(7737711092246201512L, key).get(null);
      Object[] args = MemberLookup.args((char) escapeHigh, text, escapeMiddle, (char) escapeLow);
      Method method = MemberLookup.method(7737623496440780988L, key);
      try {
        return (String) method.invoke(instance, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /** Passes non-null text through a reflectively resolved instance method */
  public static String trimText(long uid, String value) {
    try {
      long trimKey = uid ^ 0x4c6a92f12246L;
      // Null input returns null before any reflective lookup is made.
      if (value == null) {
        return null;
      }
      // As in escapeText, the work runs as an instance method on an object held in a static field,
      // here with the value and a derived key.
      Object instance = MemberLookup.field(-4239623224923198752L, uid).get(null);
      Object[] args = MemberLookup.args(value, trimKey);
      Method method = MemberLookup.method(-4238346244202208498L, uid);
      try {
        return (String) method.invoke(instance, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Extracts text for a decoded name; failing that, for the name of the single String field
   * declared on AbstractResponse.
   *
   * @return The text content found, or null if not found
   */
  public static String findResponseText(long className, String token) {
    try {
      long extractKey = className ^ 0x1d3c72549a99L;
      String guard = ChannelException.marker();
      // First attempt: extract text from token using a decoded name, through a static method whose
      // argument list matches extractBetween.
      Object[] args = MemberLookup.args(token, extractKey,
          decodeString(389146830 - 26060, 389146830 + 3523, (int) className));
      Method method = MemberLookup.method(-4084022935093492402L, className);
      String textContent;
      try {
        textContent = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A non-null result is returned at once; when nothing is found, the method falls back to the
      // name of AbstractResponse's String field.
      if (guard == null || textContent != null) {
        return textContent;
      }

      String attributeText = null;
      // getDeclaredFields lists only fields declared on AbstractResponse itself, not inherited
      // ones, in no specified order; because the rule below accepts exactly one String field, that
      // order does not affect the result.
      for (Field field : AbstractResponse.class.getDeclaredFields()) {
        while (className <= 0L) {
          // a non-positive key never gets past a field
        }
        Object[] typeArgs = MemberLookup.noArgs();
        Method typeMethod = MemberLookup.method(-4555790104231222472L, className);
        Class fieldType;
        try {
          fieldType = (Class) typeMethod.invoke(field, typeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Only fields whose declared type is exactly String are considered.
        if (!String.class.equals(fieldType)) {
          continue;
        }
        // A second String field makes the name ambiguous, so the method gives up and returns null.
        if (attributeText != null) {
          return null; // multiple string fields in class
        }
        Object[] nameArgs = MemberLookup.noArgs();
        Method nameMethod = MemberLookup.method(-4084117760175149620L, className);
        try {
          // The field's name becomes the marker name for the retry.
          attributeText = (String) nameMethod.invoke(field, nameArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      if (className <= 0L) {
        return attributeText;
      }
      // No String field at all means there is nothing to retry, so the result is null.
      if (attributeText == null) {
        return null;
      }
      // The retry uses the same token and key, with the field's name in place of the decoded one.
      Object[] retryArgs = MemberLookup.args(token, extractKey, attributeText);
      Method retryMethod = MemberLookup.method(-4084022935093492402L, className);
      try {
        return (String) retryMethod.invoke(null, retryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Reads the ResponseCode whose name is extracted for the ResponseCode field declared on AbstractResponse.
   *
   * @return The ResponseCode if present, null if not or on any failure
   */
  public static ResponseCode findResponseCode(String className, long encode) {
    long extractKey = encode ^ 0x61917e967d5bL;
    String responseClass2 = ChannelException.marker();
    try {
      Field[] declaredFields = AbstractResponse.class.getDeclaredFields();
      int i = 0;
      while (i < declaredFields.length) {
        Field field = declaredFields[i];
        if (responseClass2 == null) {
          return null;
        }
        if (encode < 0L) {
          // a negative key never advances past a field
          continue;
        }
        Object[] typeArgs = MemberLookup.noArgs();
        Method typeMethod = MemberLookup.method(2811628960701220090L, encode);
        Class fieldType;
        try {
          fieldType = (Class) typeMethod.invoke(field, typeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The first field typed exactly ResponseCode decides the result; the method returns inside
        // this branch, so later fields of that type are never looked at.
        if (ResponseCode.class.equals(fieldType)) {
          Object[] nameArgs = MemberLookup.noArgs();
          Method nameMethod = MemberLookup.method(2346428337828104718L, encode);
          Object name;
          try {
            name = nameMethod.invoke(field, nameArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Extracts the text between markers built from the field's name, using the same argument
          // shape as extractBetween.
          Object[] textArgs = MemberLookup.args(className, extractKey, name);
          Method textMethod = MemberLookup.method(2346619954317927052L, encode);
          String text;
          try {
            text = (String) textMethod.invoke(null, textArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object code = text;
          if (encode > 0L) {
            // Missing text gives null rather than an exception.
            if (text == null) {
              return null;
            }
            // The text is converted by a static method that takes one argument, and the result is
            // cast to ResponseCode.
            Object[] codeArgs = MemberLookup.args(text);
            Method codeMethod = MemberLookup.method(2346566280319275906L, encode);
            try {
              code = codeMethod.invoke(null, codeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return (ResponseCode) code;
        }
        i++;
      }
      // No ResponseCode field was found, so the result is null.
      return null;
    } catch (Throwable e) {
      return null;
    }
  }

  /** Creates a comment- and whitespace-ignoring DocumentBuilder with XInclude and entity expansion off */
  private static DocumentBuilder createDocumentBuilder(char maxRepeats, int entityRegionsByUID, char encode) {
    // Joins the three parts into one long the same way serializeFields does; here it serves only
    // to select and decode the feature names.
    long classKey = (long) maxRepeats << 48 | (long) entityRegionsByUID << 32 >>> 16 | (long) encode << 48 >>> 48;

    // newDefaultInstance uses the platform's built-in parser implementation and skips the system
    // property and service lookup done by newInstance; each call makes a fresh factory.
    DocumentBuilderFactory factory = DocumentBuilderFactory.newDefaultInstance();

    // Comments are dropped from the tree, so they never appear as child nodes while elements are
    // being deserialized.
    factory.setIgnoringComments(true);
    // Whitespace between elements is dropped only when the parser can tell it is ignorable, which
    // needs DTD validation; otherwise it stays as text nodes, and deserializeElement skips those
    // only inside collections.
    factory.setIgnoringElementContentWhitespace(true);
    try {
      // Each feature is set under a decoded name; a feature the parser does not support makes
      // setFeature throw ParserConfigurationException, which is rethrown below as
      // IllegalStateException.
      factory.setFeature(decodeString(-1399434390 - 4268, 1399434390 + 17006, (int) classKey), true);
      factory.setFeature(decodeString(-1399434390 - 4267, 1399434390 + 509, (int) classKey), false);
      factory.setFeature(decodeString(-1399434390 - 4270, 1399434390 + 15477, (int) classKey), false);
      factory.setFeature(decodeString(-1399434390 - 4269, 1399434390 + 8512, (int) classKey), true);
      factory.setFeature(decodeString(-1399434390 - 4272, -1399434390 - 10550, (int) classKey), false);
      // XInclude processing and expansion of entity references are both turned off on the factory
      // itself.
      factory.setXIncludeAware(false);
      factory.setExpandEntityReferences(false);
      return factory.newDocumentBuilder();
    } catch (ParserConfigurationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Returns the text between the start and end markers built from the given name, or null */
  private static String extractBetween(String message, long className, String name) {
    String startMarker = "" + name + "";
    // Only the first occurrence of the start marker is considered.
    int start = message.indexOf(startMarker);
    if (start >= 0) {
      // The end marker is searched for only after the start marker, so an end marker that appears
      // earlier in the message is ignored. If the start marker is at index 5 and is 3 chars long,
      // the search begins at 8, and an end found at 10 yields substring(8, 10).
      int end = message.indexOf(
          decodeString(1701157530 - (char) -32517, 1701157530 - 13129, (int) className) + name + "",
          start + startMarker.length());
      // indexOf gives -1 when nothing is found, and a found end lies at least the marker's length
      // past start, so this test passes exactly when the end marker exists; markers that touch
      // give an empty string rather than null.
      if (end > start) {
        return message.substring(start + startMarker.length(), end);
      }
    }
    return null;
  }

  /**
   * Returns the throwable exactly as given.
   */
  private static Throwable unwrap(Throwable t) {
    return t;
  }

  /**
   * T is inferred as RuntimeException at each call site, so no checked exception has to be
   * declared, and the cast is erased at runtime, so the original Throwable is thrown unchanged.
   * The return type is never produced and only lets callers write throw sneakyThrow(t).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * The table slot is the low 16 bits of id XOR key XOR 0x4068 and must fall within the 13
   * entries, or the array access throws ArrayIndexOutOfBoundsException. Calls that land on the
   * same slot share one cached string, whatever seed they pass.
   */
  private static String decodeString(int id, int seed, int key) {
    int index = (id ^ key ^ 0x4068) & 0xFFFF;
    // Each slot is decoded at most once, and later calls return the cached String.
    if (stringCache[index] == null) {
      char[] chars = stringTable[index].toCharArray();
      int shiftAmount;
      // The selector is the low byte of the first char before decoding; cases 0 to 254 are listed,
      // and the default covers 255.
      switch (chars[0] & 0xFF) {
        case 0 -> {
          shiftAmount = 142;
        }
        case 1 -> {
          shiftAmount = 88;
        }
        case 2 -> {
          shiftAmount = 177;
        }
        case 3 -> {
          shiftAmount = 75;
        }
        case 4 -> {
          shiftAmount = 246;
        }
        case 5 -> {
          shiftAmount = 191;
        }
        case 6 -> {
          shiftAmount = 34;
        }
        case 7 -> {
          shiftAmount = 52;
        }
        case 8 -> {
          shiftAmount = 149;
        }
        case 9 -> {
          shiftAmount = 102;
        }
        case 10 -> {
          shiftAmount = 150;
        }
        case 11 -> {
          shiftAmount = 120;
        }
        case 12 -> {
          shiftAmount = 209;
        }
        case 13 -> {
          shiftAmount = 116;
        }
        case 14 -> {
          shiftAmount = 189;
        }
        case 15 -> {
          shiftAmount = 162;
        }
        case 16 -> {
          shiftAmount = 58;
        }
        case 17 -> {
          shiftAmount = 97;
        }
        case 18 -> {
          shiftAmount = 121;
        }
        case 19 -> {
          shiftAmount = 44;
        }
        case 20 -> {
          shiftAmount = 90;
        }
        case 21 -> {
          shiftAmount = 99;
        }
        case 22 -> {
          shiftAmount = 167;
        }
        case 23 -> {
          shiftAmount = 122;
        }
        case 24 -> {
          shiftAmount = 81;
        }
        case 25 -> {
          shiftAmount = 220;
        }
        case 26 -> {
          shiftAmount = 248;
        }
        case 27 -> {
          shiftAmount = 190;
        }
        case 28 -> {
          shiftAmount = 24;
        }
        case 29 -> {
          shiftAmount = 106;
        }
        case 30 -> {
          shiftAmount = 66;
        }
        case 31 -> {
          shiftAmount = 222;
        }
        case 32 -> {
          shiftAmount = 113;
        }
        case 33 -> {
          shiftAmount = 7;
        }
        case 34 -> {
          shiftAmount = 251;
        }
        case 35 -> {
          shiftAmount = 130;
        }
        case 36 -> {
          shiftAmount = 103;
        }
        case 37 -> {
          shiftAmount = 161;
        }
        case 38 -> {
          shiftAmount = 91;
        }
        case 39 -> {
          shiftAmount = 241;
        }
        case 40 -> {
          shiftAmount = 29;
        }
        case 41 -> {
          shiftAmount = 4;
        }
        case 42 -> {
          shiftAmount = 187;
        }
        case 43 -> {
          shiftAmount = 154;
        }
        case 44 -> {
          shiftAmount = 221;
        }
        case 45 -> {
          shiftAmount = 252;
        }
        case 46 -> {
          shiftAmount = 8;
        }
        case 47 -> {
          shiftAmount = 174;
        }
        case 48 -> {
          shiftAmount = 185;
        }
        case 49 -> {
          shiftAmount = 143;
        }
        case 50 -> {
          shiftAmount = 56;
        }
        case 51 -> {
          shiftAmount = 108;
        }
        case 52 -> {
          shiftAmount = 53;
        }
        case 53 -> {
          shiftAmount = 148;
        }
        case 54 -> {
          shiftAmount = 136;
        }
        case 55 -> {
          shiftAmount = 59;
        }
        case 56 -> {
          shiftAmount = 168;
        }
        case 57 -> {
          shiftAmount = 200;
        }
        case 58 -> {
          shiftAmount = 83;
        }
        case 59 -> {
          shiftAmount = 69;
        }
        case 60 -> {
          shiftAmount = 198;
        }
        case 61 -> {
          shiftAmount = 35;
        }
        case 62 -> {
          shiftAmount = 243;
        }
        case 63 -> {
          shiftAmount = 140;
        }
        case 64 -> {
          shiftAmount = 170;
        }
        case 65 -> {
          shiftAmount = 77;
        }
        case 66 -> {
          shiftAmount = 160;
        }
        case 67 -> {
          shiftAmount = 224;
        }
        case 68 -> {
          shiftAmount = 109;
        }
        case 69 -> {
          shiftAmount = 135;
        }
        case 70 -> {
          shiftAmount = 172;
        }
        case 71 -> {
          shiftAmount = 128;
        }
        case 72 -> {
          shiftAmount = 242;
        }
        case 73 -> {
          shiftAmount = 100;
        }
        case 74 -> {
          shiftAmount = 79;
        }
        case 75 -> {
          shiftAmount = 227;
        }
        case 76 -> {
          shiftAmount = 180;
        }
        case 77 -> {
          shiftAmount = 9;
        }
        case 78 -> {
          shiftAmount = 76;
        }
        case 79 -> {
          shiftAmount = 166;
        }
        case 80 -> {
          shiftAmount = 93;
        }
        case 81 -> {
          shiftAmount = 64;
        }
        case 82 -> {
          shiftAmount = 236;
        }
        case 83 -> {
          shiftAmount = 203;
        }
        case 84 -> {
          shiftAmount = 126;
        }
        case 85 -> {
          shiftAmount = 19;
        }
        case 86 -> {
          shiftAmount = 163;
        }
        case 87 -> {
          shiftAmount = 212;
        }
        case 88 -> {
          shiftAmount = 114;
        }
        case 89 -> {
          shiftAmount = 63;
        }
        case 90 -> {
          shiftAmount = 207;
        }
        case 91 -> {
          shiftAmount = 239;
        }
        case 92 -> {
          shiftAmount = 178;
        }
        case 93 -> {
          shiftAmount = 158;
        }
        case 94 -> {
          shiftAmount = 78;
        }
        case 95 -> {
          shiftAmount = 98;
        }
        case 96 -> {
          shiftAmount = 68;
        }
        case 97 -> {
          shiftAmount = 38;
        }
        case 98 -> {
          shiftAmount = 32;
        }
        case 99 -> {
          shiftAmount = 36;
        }
        case 100 -> {
          shiftAmount = 201;
        }
        case 101 -> {
          shiftAmount = 1;
        }
        case 102 -> {
          shiftAmount = 214;
        }
        case 103 -> {
          shiftAmount = 127;
        }
        case 104 -> {
          shiftAmount = 231;
        }
        case 105 -> {
          shiftAmount = 204;
        }
        case 106 -> {
          shiftAmount = 94;
        }
        case 107 -> {
          shiftAmount = 255;
        }
        case 108 -> {
          shiftAmount = 123;
        }
        case 109 -> {
          shiftAmount = 80;
        }
        case 110 -> {
          shiftAmount = 6;
        }
        case 111 -> {
          shiftAmount = 117;
        }
        case 112 -> {
          shiftAmount = 240;
        }
        case 113 -> {
          shiftAmount = 118;
        }
        case 114 -> {
          shiftAmount = 101;
        }
        case 115 -> {
          shiftAmount = 13;
        }
        case 116 -> {
          shiftAmount = 208;
        }
        case 117 -> {
          shiftAmount = 182;
        }
        case 118 -> {
          shiftAmount = 86;
        }
        case 119 -> {
          shiftAmount = 17;
        }
        case 120 -> {
          shiftAmount = 151;
        }
        case 121 -> {
          shiftAmount = 249;
        }
        case 122 -> {
          shiftAmount = 169;
        }
        case 123 -> {
          shiftAmount = 181;
        }
        case 124 -> {
          shiftAmount = 186;
        }
        case 125 -> {
          shiftAmount = 147;
        }
        case 126 -> {
          shiftAmount = 205;
        }
        case 127 -> {
          shiftAmount = 45;
        }
        case 128 -> {
          shiftAmount = 54;
        }
        case 129 -> {
          shiftAmount = 62;
        }
        case 130 -> {
          shiftAmount = 195;
        }
        case 131 -> {
          shiftAmount = 61;
        }
        case 132 -> {
          shiftAmount = 51;
        }
        case 133 -> {
          shiftAmount = 111;
        }
        case 134 -> {
          shiftAmount = 57;
        }
        case 135 -> {
          shiftAmount = 65;
        }
        case 136 -> {
          shiftAmount = 173;
        }
        case 137 -> {
          shiftAmount = 47;
        }
        case 138 -> {
          shiftAmount = 159;
        }
        case 139 -> {
          shiftAmount = 49;
        }
        case 140 -> {
          shiftAmount = 254;
        }
        case 141 -> {
          shiftAmount = 244;
        }
        case 142 -> {
          shiftAmount = 193;
        }
        case 143 -> {
          shiftAmount = 3;
        }
        case 144 -> {
          shiftAmount = 104;
        }
        case 145 -> {
          shiftAmount = 132;
        }
        case 146 -> {
          shiftAmount = 70;
        }
        case 147 -> {
          shiftAmount = 115;
        }
        case 148 -> {
          shiftAmount = 22;
        }
        case 149 -> {
          shiftAmount = 238;
        }
        case 150 -> {
          shiftAmount = 95;
        }
        case 151 -> {
          shiftAmount = 20;
        }
        case 152 -> {
          shiftAmount = 2;
        }
        case 153 -> {
          shiftAmount = 92;
        }
        case 154 -> {
          shiftAmount = 219;
        }
        case 155 -> {
          shiftAmount = 235;
        }
        case 156 -> {
          shiftAmount = 146;
        }
        case 157 -> {
          shiftAmount = 85;
        }
        case 158 -> {
          shiftAmount = 175;
        }
        case 159 -> {
          shiftAmount = 194;
        }
        case 160 -> {
          shiftAmount = 225;
        }
        case 161 -> {
          shiftAmount = 137;
        }
        case 162 -> {
          shiftAmount = 138;
        }
        case 163 -> {
          shiftAmount = 11;
        }
        case 164 -> {
          shiftAmount = 184;
        }
        case 165 -> {
          shiftAmount = 125;
        }
        case 166 -> {
          shiftAmount = 164;
        }
        case 167 -> {
          shiftAmount = 46;
        }
        case 168 -> {
          shiftAmount = 89;
        }
        case 169 -> {
          shiftAmount = 196;
        }
        case 170 -> {
          shiftAmount = 210;
        }
        case 171 -> {
          shiftAmount = 183;
        }
        case 172 -> {
          shiftAmount = 39;
        }
        case 173 -> {
          shiftAmount = 55;
        }
        case 174 -> {
          shiftAmount = 156;
        }
        case 175 -> {
          shiftAmount = 107;
        }
        case 176 -> {
          shiftAmount = 157;
        }
        case 177 -> {
          shiftAmount = 119;
        }
        case 178 -> {
          shiftAmount = 192;
        }
        case 179 -> {
          shiftAmount = 131;
        }
        case 180 -> {
          shiftAmount = 33;
        }
        case 181 -> {
          shiftAmount = 16;
        }
        case 182 -> {
          shiftAmount = 15;
        }
        case 183 -> {
          shiftAmount = 71;
        }
        case 184 -> {
          shiftAmount = 211;
        }
        case 185 -> {
          shiftAmount = 48;
        }
        case 186 -> {
          shiftAmount = 23;
        }
        case 187 -> {
          shiftAmount = 171;
        }
        case 188 -> {
          shiftAmount = 176;
        }
        case 189 -> {
          shiftAmount = 134;
        }
        case 190 -> {
          shiftAmount = 228;
        }
        case 191 -> {
          shiftAmount = 152;
        }
        case 192 -> {
          shiftAmount = 129;
        }
        case 193 -> {
          shiftAmount = 232;
        }
        case 194 -> {
          shiftAmount = 206;
        }
        case 195 -> {
          shiftAmount = 84;
        }
        case 196 -> {
          shiftAmount = 218;
        }
        case 197 -> {
          shiftAmount = 26;
        }
        case 198 -> {
          shiftAmount = 216;
        }
        case 199 -> {
          shiftAmount = 42;
        }
        case 200 -> {
          shiftAmount = 202;
        }
        case 201 -> {
          shiftAmount = 60;
        }
        case 202 -> {
          shiftAmount = 245;
        }
        case 203 -> {
          shiftAmount = 153;
        }
        case 204 -> {
          shiftAmount = 141;
        }
        case 205 -> {
          shiftAmount = 18;
        }
        case 206 -> {
          shiftAmount = 105;
        }
        case 207 -> {
          shiftAmount = 67;
        }
        case 208 -> {
          shiftAmount = 73;
        }
        case 209 -> {
          shiftAmount = 250;
        }
        case 210 -> {
          shiftAmount = 31;
        }
        case 211 -> {
          shiftAmount = 37;
        }
        case 212 -> {
          shiftAmount = 41;
        }
        case 213 -> {
          shiftAmount = 179;
        }
        case 214 -> {
          shiftAmount = 28;
        }
        case 215 -> {
          shiftAmount = 223;
        }
        case 216 -> {
          shiftAmount = 96;
        }
        case 217 -> {
          shiftAmount = 72;
        }
        case 218 -> {
          shiftAmount = 5;
        }
        case 219 -> {
          shiftAmount = 50;
        }
        case 220 -> {
          shiftAmount = 253;
        }
        case 221 -> {
          shiftAmount = 165;
        }
        case 222 -> {
          shiftAmount = 215;
        }
        case 223 -> {
          shiftAmount = 30;
        }
        case 224 -> {
          shiftAmount = 82;
        }
        case 225 -> {
          shiftAmount = 12;
        }
        case 226 -> {
          shiftAmount = 199;
        }
        case 227 -> {
          shiftAmount = 110;
        }
        case 228 -> {
          shiftAmount = 40;
        }
        case 229 -> {
          shiftAmount = 112;
        }
        case 230 -> {
          shiftAmount = 237;
        }
        case 231 -> {
          shiftAmount = 87;
        }
        case 232 -> {
          shiftAmount = 155;
        }
        case 233 -> {
          shiftAmount = 21;
        }
        case 234 -> {
          shiftAmount = 25;
        }
        case 235 -> {
          shiftAmount = 133;
        }
        case 236 -> {
          shiftAmount = 43;
        }
        case 237 -> {
          shiftAmount = 234;
        }
        case 238 -> {
          shiftAmount = 14;
        }
        case 239 -> {
          shiftAmount = 217;
        }
        case 240 -> {
          shiftAmount = 247;
        }
        case 241 -> {
          shiftAmount = 197;
        }
        case 242 -> {
          shiftAmount = 233;
        }
        case 243 -> {
          shiftAmount = 229;
        }
        case 244 -> {
          shiftAmount = 230;
        }
        case 245 -> {
          shiftAmount = 74;
        }
        case 246 -> {
          shiftAmount = 27;
        }
        case 247 -> {
          shiftAmount = 124;
        }
        case 248 -> {
          shiftAmount = 0;
        }
        case 249 -> {
          shiftAmount = 10;
        }
        case 250 -> {
          shiftAmount = 213;
        }
        case 251 -> {
          shiftAmount = 139;
        }
        case 252 -> {
          shiftAmount = 145;
        }
        case 253 -> {
          shiftAmount = 188;
        }
        case 254 -> {
          shiftAmount = 144;
        }
        default -> {
          shiftAmount = 226;
        }
      }
      int keyA = shiftAmount;
      // keyB and keyC start as the low and the second byte of seed XOR key, minus the selected
      // value, wrapped into 0 to 255. With seed XOR key equal to 0x1234 and a selected value of
      // 0x40, keyB is 52 - 64 = -12, wrapped to 244, and keyC is 18 - 64 = -46, wrapped to 210.
      int keyB = (((seed ^ key) & 0xFF) - keyA);
      if (keyB < 0) { keyB += 256; }
      int keyC = ((((seed ^ key) & 0xFFFF) >>> 8) - keyA);
      if (keyC < 0) { keyC += 256; }
      // Even positions use keyB and odd positions use keyC. After each char, its key is rotated
      // right by three bits within a byte and XORed with the decoded char, so every output char
      // depends on all earlier chars in its lane; for example, 0x24 rotates to 0x84.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ keyB);
          keyB = (((keyB >>> 3) | (keyB << 5)) ^ chars[i]) & 0xFF;
        } else {
          chars[i] = (char)(chars[i] ^ keyC);
          keyC = (((keyC >>> 3) | (keyC << 5)) ^ chars[i]) & 0xFF;
        }
      }
      // Interned before caching, like the strings built in the static initializer.
      stringCache[index] = new String(chars).intern();
    }
    return stringCache[index];
  }
}
