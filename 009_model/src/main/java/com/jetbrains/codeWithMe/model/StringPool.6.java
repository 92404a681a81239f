package com.jetbrains.codeWithMe.model;

/**
 * Helpers that box their arguments, in order, into a new Object array.
 * */
public class StringPool {
  private static final Object[] cache = new Object[0];

  public static Object[] pack(char obj0, int obj1, Object obj2, Object obj3, char obj4) {
    // The array length always equals the parameter count, and element i is argument i. Every call
    // builds a new array, so a caller can modify the result without affecting other calls.
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(Object obj0, Object obj1, Object obj2, long obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(char obj0, Object obj1, long obj2, int obj3, char obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(Object obj0, Object obj1, boolean obj2, Object obj3, long obj4, Object obj5,
                              Object obj6) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6};
  }

  public static Object[] pack(Object obj0, char obj1, Object obj2, int obj3, Object obj4, char obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(boolean obj0, long obj1, Object obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(Object obj0, boolean obj1, Object obj2, long obj3, Object obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(Object obj0, Object obj1, char obj2, int obj3, char obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(long obj0, int obj1) {
    return new Object[] {obj0, obj1};
  }

  public static Object[] pack(char obj0, Object obj1, int obj2, Object obj3, char obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(Object obj0, Object obj1, int obj2, boolean obj3, char obj4, int obj5,
                              boolean obj6, char obj7) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6, obj7};
  }

  public static Object[] pack(long obj0, Object obj1, long obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  /**
   * A primitive parameter cannot hold null. If the caller passes a null Integer and the compiler
   * picks this overload through unboxing, a NullPointerException is thrown before the array is
   * built. Object parameters store null unchanged.
   */
  public static Object[] pack(int obj0, Object obj1) {
    return new Object[] {obj0, obj1};
  }

  public static Object[] pack(Object obj0, char obj1, int obj2, Object obj3, Object obj4, char obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(char obj0, int obj1, Object obj2, Object obj3, char obj4, Object obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  /**
   * With two int arguments, pack(int, int) is chosen instead, so index 1 is an Integer there. This
   * overload is reached only when the second argument has type long.
   */
  public static Object[] pack(int obj0, long obj1) {
    return new Object[] {obj0, obj1};
  }

  public static Object[] pack(Object obj0, Object obj1, long obj2, Object obj3, boolean obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(Object obj0, Object obj1, Object obj2) {
    // Object arguments are stored as references. A mutable argument changed after the call shows
    // the change through the array.
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(Object obj0, char obj1, int obj2, Object obj3, char obj4, Object obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(Object obj0, long obj1, Object obj2, Object obj3, Object obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(char obj0, Object obj1, Object obj2, int obj3, char obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(Object obj0, char obj1, Object obj2, Object obj3, int obj4, char obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(Object obj0, Object obj1, Object obj2, long obj3, boolean obj4, Object obj5,
                              boolean obj6, Object obj7, boolean obj8) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6, obj7, obj8};
  }

  public static Object[] pack(Object obj0, char obj1, boolean obj2, int obj3, char obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(char obj0, int obj1, char obj2, boolean obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  /**
   * Every element is a Long. Readers must cast to Long, not Integer: Integer 7 never equals the
   * boxed 7L.
   */
  public static Object[] pack(long obj0, long obj1, long obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(char obj0, int obj1, char obj2, long obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(Object obj0, Object obj1, long obj2, Object obj3, Object obj4, Object obj5,
                              Object obj6) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6};
  }

  public static Object[] pack(char obj0, int obj1, Object obj2, Object obj3, Object obj4, char obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(Object obj0, Object obj1, char obj2, int obj3, Object obj4, Object obj5,
                              char obj6, int obj7, Object obj8, long obj9) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6, obj7, obj8, obj9};
  }

  public static Object[] pack(long obj0, Object obj1, boolean obj2, boolean obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(Object obj0, Object obj1, boolean obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(Object obj0, Object obj1, boolean obj2, char obj3, int obj4, Object obj5,
                              char obj6) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6};
  }

  public static Object[] pack(Object obj0, Object obj1, char obj2, Object obj3, boolean obj4, int obj5,
                              char obj6) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6};
  }

  public static Object[] pack(Object obj0, long obj1, Object obj2, boolean obj3, Object obj4, Object obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(Object obj0, boolean obj1, Object obj2, long obj3, boolean obj4, Object obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(Object obj0, boolean obj1, long obj2, Object obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(Object obj0, boolean obj1, Object obj2, Object obj3, long obj4, boolean obj5,
                              Object obj6) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6};
  }

  public static Object[] pack(boolean obj0, long obj1, boolean obj2, Object obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  /**
   * Booleans box to the shared Boolean.TRUE or Boolean.FALSE, so these elements match by identity
   * as well as by equals.
   */
  public static Object[] pack(boolean obj0, boolean obj1, boolean obj2, long obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(char obj0, boolean obj1, Object obj2, int obj3, char obj4, Object obj5,
                              Object obj6) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6};
  }

  public static Object[] pack(long obj0, Object obj1, Object obj2, Object obj3, Object obj4, boolean obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(Object obj0, Object obj1, Object obj2, int obj3, Object obj4, char obj5,
                              int obj6, char obj7, long obj8) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6, obj7, obj8};
  }

  public static Object[] pack(Object obj0, boolean obj1, Object obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(Object obj0, Object obj1, Object obj2, Object obj3, long obj4, boolean obj5,
                              Object obj6, Object obj7, Object obj8, Object obj9, Object obj10) {
    // This is the widest overload, with indices 0 to 10. The long at index 4 becomes a Long and
    // the boolean at index 5 becomes a Boolean. Every other slot holds its argument as given.
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6, obj7, obj8, obj9, obj10};
  }

  public static Object[] pack(Object obj0, long obj1, Object obj2, boolean obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(Object obj0, Object obj1, char obj2, int obj3, Object obj4, char obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(Object obj0, int obj1, long obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(Object obj0, long obj1, int obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  /**
   * The compiler chooses an overload by the static argument types, so a char passed here widens
   * and is stored as an Integer. For example, pack('A', 1) returns {Integer 65, Integer 1}, not a
   * Character. An int paired with a char, such as pack(3, 'c'), matches both this overload and
   * pack(long, char), and neither is more specific, so that call does not compile. Adding an
   * overload can likewise break an existing call or move it to another overload, which changes the
   * boxed type of its elements.
   */
  public static Object[] pack(int obj0, int obj1) {
    return new Object[] {obj0, obj1};
  }

  public static Object[] pack(char obj0, Object obj1, Object obj2, int obj3, Object obj4, char obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(Object obj0, int obj1, int obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(Object obj0, Object obj1, Object obj2, boolean obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(Object obj0, Object obj1, Object obj2, Object obj3, Object obj4, Object obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(char obj0, Object obj1, int obj2, char obj3, Object obj4, Object obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(char obj0, boolean obj1, Object obj2, int obj3, char obj4, Object obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(char obj0, Object obj1, Object obj2, Object obj3, Object obj4, int obj5,
                              char obj6) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6};
  }

  public static Object[] pack(char obj0, Object obj1, Object obj2, boolean obj3, int obj4, char obj5,
                              Object obj6) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6};
  }

  public static Object[] pack(Object obj0, Object obj1, char obj2, boolean obj3, int obj4, char obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(Object obj0, Object obj1, Object obj2, Object obj3, Object obj4, char obj5,
                              Object obj6, int obj7, char obj8, boolean obj9) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6, obj7, obj8, obj9};
  }

  public static Object[] pack(Object obj0, Object obj1, Object obj2, Object obj3, long obj4, Object obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(Object obj0, Object obj1, char obj2, Object obj3, Object obj4, int obj5,
                              Object obj6, char obj7) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6, obj7};
  }

  public static Object[] pack(Object obj0, Object obj1, Object obj2, Object obj3, long obj4, boolean obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(Object obj0, Object obj1, long obj2, int obj3, int obj4, boolean obj5,
                              Object obj6) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6};
  }

  public static Object[] pack(Object obj0, Object obj1, Object obj2, Object obj3, int obj4, boolean obj5,
                              Object obj6) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6};
  }

  public static Object[] pack(Object obj0, long obj1, Object obj2, Object obj3, Object obj4, Object obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(long obj0, Object obj1, char obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(char obj0, Object obj1, int obj2, Object obj3, Object obj4, Object obj5,
                              char obj6, Object obj7) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6, obj7};
  }

  public static Object[] pack(char obj0, int obj1, boolean obj2, char obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(Object obj0, int obj1, int obj2, char obj3, int obj4, char obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(boolean obj0, Object obj1, long obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(Object obj0, char obj1, int obj2, char obj3, int obj4, int obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(char obj0, char obj1, int obj2, char obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(Object obj0, Object obj1, int obj2, int obj3, int obj4, int obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(Object obj0, int obj1, Object obj2, int obj3, int obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  /**
   * Method invocation never narrows, so an int such as 5 cannot be passed here. The caller needs a
   * byte-typed value, and the element is stored as a Byte. A Byte never equals an Integer of the
   * same value.
   */
  public static Object[] pack(Object obj0, byte obj1) {
    return new Object[] {obj0, obj1};
  }

  public static Object[] pack(Object obj0, int obj1, int obj2, byte obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(Object obj0, long obj1, int obj2, int obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(char obj0, Object obj1, int obj2, int obj3, int obj4, char obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(Object obj0, int obj1, long obj2, int obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(int obj0, char obj1, int obj2, char obj3, Object obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(long obj0, int obj1, Object obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(int obj0, Object obj1, Object obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(int obj0, char obj1, int obj2, char obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(char obj0, Object obj1, int obj2, Object obj3, boolean obj4, char obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(long obj0, Object obj1, int obj2, int obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(char obj0, int obj1, int obj2, char obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(int obj0, Object obj1, long obj2, Object obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(int obj0, int obj1, int obj2, Object obj3, long obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(int obj0, Object obj1, Object obj2, Object obj3, int obj4, long obj5,
                              Object obj6) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6};
  }

  public static Object[] pack(int obj0, Object obj1, Object obj2, Object obj3, long obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(int obj0, int obj1, Object obj2, long obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(int obj0, int obj1, Object obj2, long obj3, Object obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(int obj0, Object obj1, Object obj2, long obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(long obj0, int obj1, Object obj2, int obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(char obj0, int obj1, char obj2, int obj3, Object obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(int obj0, long obj1, Object obj2, int obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(long obj0, int obj1, int obj2, int obj3, Object obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(int obj0, char obj1, Object obj2, int obj3, Object obj4, char obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(int obj0, long obj1, Object obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(int obj0, int obj1, long obj2, int obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(char obj0, int obj1, char obj2, int obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(int obj0, int obj1, int obj2, Object obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  /**
   * A long first argument and a char second argument select this overload, because char is more
   * specific than int. An int first argument makes the call ambiguous with pack(int, int).
   */
  public static Object[] pack(long obj0, char obj1) {
    return new Object[] {obj0, obj1};
  }

  public static Object[] pack(Object obj0, long obj1, long obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(boolean obj0, int obj1, char obj2, int obj3, char obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(boolean obj0, int obj1, char obj2, int obj3, char obj4, Object obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(char obj0, Object obj1, int obj2, char obj3, int obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(boolean obj0, Object obj1, char obj2, int obj3, char obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(char obj0, int obj1, Object obj2, char obj3, int obj4, int obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(long obj0, int obj1, int obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(int obj0, Object obj1, int obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(Object obj0, long obj1, Object obj2, int obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(Object obj0, boolean obj1, char obj2, int obj3, char obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(int obj0, Object obj1, long obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  /**
   * The byte at index 2 stays a Byte, but an int-typed argument cannot be passed to that position.
   */
  public static Object[] pack(char obj0, Object obj1, byte obj2, int obj3, char obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(Object obj0, int obj1, int obj2, long obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

}
