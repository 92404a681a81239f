package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StringPool {
  private static final Object[] cache;
  private static final String[] decoded;
  private static final String[] auxiliaryStrings;
  private static final String[] supplementaryStrings;

  private static Class resolveClass(long key1, long key2) {
    int i = decodeString(key1, key2);
    Object object = cache[i];
    if (object instanceof String) {
      String string = decoded[i];
      try {
        Class loaded = Class.forName(string);
        cache[i] = loaded;
        return loaded;
      } catch (Exception e) {
        throw new RuntimeException(e.toString());
      }
    }
    return (Class)object;
  }

  private static Field findDeclaredField(Class owner, String string, Class type) {
    Field[] fields = owner.getDeclaredFields();
    for (Field field : fields) {
      if (field.getName().equals(string) &&
          field.getType() == type) {
        return field;
      }
    }
    return null;
  }

  private static Field findField(Class owner, String string, Class type) {
    Field field = findDeclaredField(owner, string, type);
    if (field != null) {
      return field;
    }
    Class[] interfaces = owner.getInterfaces();
    if (interfaces != null) {
      for (int i = 0; i < interfaces.length; i++) {
        field = findField(interfaces[i], string, type);
        if (field != null) {
          return field;
        }
      }
    }
    return null;
  }

  public static Field resolveField(long key1, long key2) {
    int i = decodeString(key1, key2);
    Object object = cache[i];
    if (object instanceof String) {
      // entry layout: owner class key, field name, field type key, separated by '\b' (keys in base 36)
      String string = decoded[i];
      int start = string.indexOf('\u0008');
      long classKey = Long.parseLong(string.substring(0, start), 36);
      Class ownerClass = resolveClass(classKey, 0L);
      start++;
      int end = string.indexOf('\u0008', start);
      String fieldName = string.substring(start, end);
      start = end + 1;
      classKey = Long.parseLong(string.substring(start), 36);
      Class fieldType = resolveClass(classKey, 0L);
      Class current = ownerClass;
      while (true) {
        Field field = findDeclaredField(current, fieldName, fieldType);
        if (field != null) {
          cache[i] = field;
          return field;
        }
        Class[] interfaces = current.getInterfaces();
        if (interfaces != null) {
          for (int j = 0; j < interfaces.length; j++) {
            field = findField(interfaces[j], fieldName, fieldType);
            if (field != null) {
              cache[i] = field;
              return field;
            }
          }
        }
        if (current.getName().equals("java.lang.Object"))
          throw new RuntimeException(
    "NoSuchFieldException in "
     + ownerClass.getName() + ' '
    + fieldType.getName() + ' '
    + fieldName);
        current = current.getSuperclass();
        if (current == null)
          current = resolveClass(74400995640730L, 0L);
      }
    }
    return (Field)object;
  }

  private static Method findDeclaredMethod(Class owner, String string, Class returnType, int i, Class[] parameterTypes) {
    Method[] methods = owner.getDeclaredMethods();
    for (Method method : methods) {
      if (method.getName().equals(string) &&
          method.getReturnType() == returnType) {
        Class[] actualTypes = method.getParameterTypes();
        if (actualTypes.length == i) {
          int matched;
          for (matched = 0; (matched < i
                           && actualTypes[matched] == parameterTypes[matched]); matched++) {
            // advance while the parameter types agree
          }
          if (matched == i)
            return method;
        }
      }
    }
    return null;
  }

  private static Method findMethod(Class owner, String string, Class returnType, int i, Class[] parameterTypes) {
    Method method = findDeclaredMethod(owner, string, returnType, i, parameterTypes);
    if (method != null) {
      return method;
    }
    Class[] interfaces = owner.getInterfaces();
    if (interfaces != null) {
      for (int j = 0; j < interfaces.length; j++) {
        method = findMethod(interfaces[j], string, returnType, i, parameterTypes);
        if (method != null) {
          return method;
        }
      }
    }
    return null;
  }

  public static Method resolveMethod(long key1, long key2) {
    int i = decodeString(key1, key2);
    Object object = cache[i];
    if (object instanceof String) {
      // entry layout: owner class key, method name, parameter type keys, return type key, separated by '\b'
      String string = decoded[i];
      int start = string.indexOf('\u0008');
      long classKey = Long.parseLong(string.substring(0, start), 36);
      Class ownerClass = resolveClass(classKey, 0L);
      start++;
      int end = string.indexOf('\u0008', start);
      String methodName = string.substring(start, end);
      int typeCount = -1;
      int index = end;
      do {
        typeCount++;
        index++;
        index = string.indexOf('\u0008', index);
      } while (index > -1);
      Class[] parameterTypes = new Class[typeCount - 1];
      Class returnType = null;
      start = end + 1;
      for (index = 0; index < typeCount; index++) {
        end = string.indexOf('\u0008', start);
        classKey = Long.parseLong(string.substring(start, end), 36);
        returnType = resolveClass(classKey, 0L);
        if (index < parameterTypes.length)
          parameterTypes[index] = returnType;
        start = end + 1;
      }
      Class current = ownerClass;
      while (true) {
        Method method = findDeclaredMethod(current, methodName,
                               returnType, parameterTypes.length,
                               parameterTypes);
        if (method != null) {
          cache[i] = method;
          return method;
        }
        if (current.getName().equals("java.lang.Object"))
          break;
        current = current.getSuperclass();
        if (current == null) {
          resolveClass(74400995640730L, 0L);
          break;
        }
      }
      current = ownerClass;
      while (true) {
        Class[] interfaces;
        if ((interfaces = current.getInterfaces()) != null) {
          for (int j = 0; j < interfaces.length; j++) {
            Method method
              = findMethod(interfaces[j], methodName,
                       returnType, parameterTypes.length, parameterTypes);
            if (method != null) {
              cache[i] = method;
              return method;
            }
          }
        }
        if (current.getName().equals("java.lang.Object"))
          break;
        if ((current = current.getSuperclass()) == null)
          current = resolveClass(74400995640730L, 0L);
      }
      StringBuffer message = new StringBuffer();
      message.append("NoSuchMethodException in ").append(ownerClass.getName()).append(' ')
          .append(returnType.getName()).append(' ').append(methodName).append('(');
      int j = 0;
      while (j < parameterTypes.length) {
        message.append(parameterTypes[j].getName());
        if (++j < parameterTypes.length) {
          message.append(", ");
        }
      }
      message.append(')');
      throw new RuntimeException(message.toString());
    }
    return (Method)object;
  }

  public static Object[] packArgs(Object object) {
    return new Object[] { object};
  }

  public static Object[] packArgs(long l) {
    return new Object[] { Long.valueOf(l) };
  }

  public static Object[] packArgs(long l, Object object) {
    return new Object[] { Long.valueOf(l), object};
  }

  public static Object[] packArgs() {
    return (new Object[] {

    });
  }

  public static Object[] packArgs
      (long l, Object object, Object object2, Object object3) {
    return (new Object[] {
      Long.valueOf(l), object, object2, object3
    });
  }

  public static Object[] packArgs(int i) {
    return new Object[] { Integer.valueOf(i) };
  }

  public static Object[] pack(char c, int i, char c2) {
    return new Object[] {
      Character.valueOf(c), Integer.valueOf(i), Character.valueOf(c2)
    };
  }

  public static Object[] packArgs
      (char c, Object object, int i, Object object2, char c2,
       Object object3) {
    return (new Object[] {
      Character.valueOf(c), object, Integer.valueOf(i), object2, Character.valueOf(c2), object3
    });
  }

  public static Object[] pack(Object object, char c, Object object2, int i, char c2) {
    return (new Object[] {
      object, Character.valueOf(c), object2, Integer.valueOf(i), Character.valueOf(c2)
    });
  }

  public static Object[] pack(Object object, Object object2, long l, boolean bool) {
    return (new Object[] {
      object, object2, Long.valueOf(l), Boolean.valueOf(bool)
    });
  }

  public static Object[] pack(Object object, long l, Object object2) {
    return new Object[] {
      object, Long.valueOf(l), object2
    };
  }

  public static Object[] packArgs(Object object, long l) {
    return new Object[] { object, Long.valueOf(l) };
  }

  public static Object[] packArgs
      (Object object, long l, Object object2, Object object3) {
    return (new Object[] {
      object, Long.valueOf(l), object2, object3
    });
  }

  public static Object[] packArgs(long l, Object object, Object object2) {
    return (new Object[] {
      Long.valueOf(l), object, object2
    });
  }

  public static Object[] packArgs(char c, int i, Object object, char c2) {
    return (new Object[] {
      Character.valueOf(c), Integer.valueOf(i), object, Character.valueOf(c2)
    });
  }

  public static Object[] packArgs(boolean bool, boolean bool2) {
    return (new Object[] {
      Boolean.valueOf(bool), Boolean.valueOf(bool2)
    });
  }

  public static Object[] packArgs(long l, boolean bool) {
    return (new Object[] {
      Long.valueOf(l), Boolean.valueOf(bool)
    });
  }

  public static Object[] packArgs
      (char c, Object object, int i, char c2, boolean bool) {
    return (new Object[] {
      Character.valueOf(c), object, Integer.valueOf(i), Character.valueOf(c2), Boolean.valueOf(bool)
    });
  }

  public static Object[] pack(Object object, char c, int i, char c2) {
    return (new Object[] {
      object, Character.valueOf(c), Integer.valueOf(i), Character.valueOf(c2)
    });
  }

  public static Object[] packArgs(char c, int i, char c2, Object object) {
    return (new Object[] {
      Character.valueOf(c), Integer.valueOf(i), Character.valueOf(c2),
      object
    });
  }

  public static Object[] pack(Object object, char c, int i, Object object2, char c2) {
    return (new Object[] {
      object, Character.valueOf(c), Integer.valueOf(i), object2,
      Character.valueOf(c2)
    });
  }

  public static Object[] pack
      (Object object, Object object2, char c, int i, Object object3,
       Object object4, char c2) {
    return (new Object[] {
      object, object2, Character.valueOf(c), Integer.valueOf(i),
      object3, object4, Character.valueOf(c2)
    });
  }

  public static Object[] pack(char c, boolean bool, int i, char c2) {
    return (new Object[] {
      Character.valueOf(c), Boolean.valueOf(bool), Integer.valueOf(i),
      Character.valueOf(c2)
    });
  }

  public static Object[] packArgs(Object object, Object object2) {
    return new Object[] { object, object2 };
  }

  public static Object[] pack(Object object, Object object2, long l) {
    return new Object[] {
      object, object2, Long.valueOf(l)
    };
  }

  public static Object[] pack
      (Object object, Object object2, long l, Object object3,
       Object object4) {
    return (new Object[] {
      object, object2, Long.valueOf(l), object3, object4
    });
  }

  public static Object[] pack(char c, Object object, int i, char c2) {
    return (new Object[] {
      Character.valueOf(c), object, Integer.valueOf(i), Character.valueOf(c2)
    });
  }

  public static Object[] pack
      (Object object, Object object2, Object object3, long l,
       boolean bool, long l2) {
    return (new Object[] {
      object, object2, object3, Long.valueOf(l), Boolean.valueOf(bool),
      Long.valueOf(l2)
    });
  }

  public static Object[] packArgs(boolean bool) {
    return new Object[] { Boolean.valueOf(bool) };
  }

  public static Object[] pack(Object object, Object object2, long l, Object object3) {
    return (new Object[] {
      object, object2, Long.valueOf(l), object3
    });
  }

  public static Object[] pack(Object object, Object object2, Object object3, long l, Object object4) {
    return (new Object[] {
      object, object2, object3, Long.valueOf(l), object4
    });
  }

  public static Object[] packArgs(long l, boolean bool, boolean bool2) {
    return (new Object[] {
      Long.valueOf(l), Boolean.valueOf(bool), Boolean.valueOf(bool2)
    });
  }

  public static Object[] packArgs
      (boolean bool, long l, boolean bool2) {
    return (new Object[] {
      Boolean.valueOf(bool), Long.valueOf(l), Boolean.valueOf(bool2)
    });
  }

  public static Object[] packArgs
      (Object object, long l, boolean bool, Object object2) {
    return (new Object[] {
      object, Long.valueOf(l), Boolean.valueOf(bool), object2
    });
  }

  public static Object[] packArgs(long l, Object object, boolean bool) {
    return (new Object[] {
      Long.valueOf(l), object, Boolean.valueOf(bool)
    });
  }

  public static Object[] pack
      (Object object, Object object2, Object object3, long l,
       Object object4, Object object5) {
    return (new Object[] {
      object, object2, object3, Long.valueOf(l), object4,
      object5
    });
  }

  public static Object[] pack
      (char c, Object object, Object object2, int i, char c2,
       Object object3) {
    return (new Object[] {
      Character.valueOf(c), object, object2, Integer.valueOf(i),
      Character.valueOf(c2), object3
    });
  }

  public static Object[] packArgs(long l, long l2) {
    return new Object[] { Long.valueOf(l), Long.valueOf(l2) };
  }

  public static Object[] pack(Object object, char c, int i, char c2, Object object2) {
    return (new Object[] {
      object, Character.valueOf(c), Integer.valueOf(i), Character.valueOf(c2),
      object2
    });
  }

  public static Object[] packArgs(Object object, boolean bool) {
    return new Object[] { object, Boolean.valueOf(bool) };
  }

  public static Object[] pack(Object object, int i, Object object2) {
    return new Object[] {
      object, Integer.valueOf(i), object2
    };
  }

  public static Object[] pack
      (char c, int i, Object object, char c2, Object object2) {
    return (new Object[] {
      Character.valueOf(c), Integer.valueOf(i), object, Character.valueOf(c2), object2
    });
  }

  public static Object[] pack
      (Object object, Object object2, Object object3,
       Object object4, long l) {
    return (new Object[] {
      object, object2, object3, object4, Long.valueOf(l)
    });
  }

  public static Object[] pack(char c, int i, char c2, long l, Object object) {
    return (new Object[] {
      Character.valueOf(c), Integer.valueOf(i), Character.valueOf(c2),
      Long.valueOf(l), object
    });
  }

  public static Object[] pack(char c, int i, char c2, Object object, Object object2) {
    return (new Object[] {
      Character.valueOf(c), Integer.valueOf(i), Character.valueOf(c2),
      object, object2
    });
  }

  public static Object[] pack(boolean bool, char c, int i, char c2) {
    return (new Object[] {
      Boolean.valueOf(bool), Character.valueOf(c), Integer.valueOf(i),
      Character.valueOf(c2)
    });
  }

  public static Object[] pack(Object object, boolean bool, long l, boolean bool2) {
    return (new Object[] {
      object, Boolean.valueOf(bool), Long.valueOf(l), Boolean.valueOf(bool2)
    });
  }

  public static Object[] packArgs
      (long l, Object object, Object object2, Object object3,
       Object object4) {
    return (new Object[] {
      Long.valueOf(l), object, object2, object3, object4
    });
  }

  public static Object[] packArgs(boolean bool, long l) {
    return (new Object[] {
      Boolean.valueOf(bool), Long.valueOf(l)
    });
  }

  public static Object[] packArgs
      (char c, Object object, int i, boolean bool, char c2) {
    return (new Object[] {
      Character.valueOf(c), object, Integer.valueOf(i), Boolean.valueOf(bool), Character.valueOf(c2)
    });
  }

  public static Object[] packArgs(char c, Object object, int i, char c2, Object object2) {
    return (new Object[] {
      Character.valueOf(c), object, Integer.valueOf(i), Character.valueOf(c2),
      object2
    });
  }

  public static Object[] packArgs
      (long l, Object object, Object object2, Object object3,
       Object object4, Object object5) {
    return (new Object[] {
      Long.valueOf(l), object, object2, object3, object4,
      object5
    });
  }

  public static Object[] packArgs
      (char c, boolean bool, int i, Object object, char c2) {
    return (new Object[] {
      Character.valueOf(c), Boolean.valueOf(bool), Integer.valueOf(i), object, Character.valueOf(c2)
    });
  }

  public static Object[] pack
      (Object object, boolean bool, boolean bool2, long l) {
    return (new Object[] {
      object, Boolean.valueOf(bool), Boolean.valueOf(bool2), Long.valueOf(l)
    });
  }

  public static Object[] packArgs(Object object, long l, boolean bool) {
    return (new Object[] {
      object, Long.valueOf(l), Boolean.valueOf(bool)
    });
  }

  public static Object[] packArgs
      (long l, Object object, int i, Object object2, long l2) {
    return (new Object[] {
      Long.valueOf(l), object, Integer.valueOf(i), object2, Long.valueOf(l2)
    });
  }

  public static Object[] packArgs
      (char c, int i, Object object, char c2, Object object2,
       Object object3) {
    return (new Object[] {
      Character.valueOf(c), Integer.valueOf(i), object, Character.valueOf(c2), object2, object3
    });
  }

  public static Object[] packArgs
      (Object object, Object object2, Object object3,
       Object object4, Object object5, Object object6,
       long l, boolean bool, long l2) {
    return (new Object[] {
      object, object2, object3, object4, object5,
      object6, Long.valueOf(l), Boolean.valueOf(bool),
      Long.valueOf(l2)
    });
  }

  public static Object[] packArgs
      (Object object, Object object2, int i, Object object3,
       long l, Object object4, long l2) {
    return (new Object[] {
      object, object2, Integer.valueOf(i), object3, Long.valueOf(l),
      object4, Long.valueOf(l2)
    });
  }

  public static Object[] packArgs
      (Object object, Object object2, long l, int i, Object object3,
       long l2, Object object4, Object object5) {
    return (new Object[] {
      object, object2, Long.valueOf(l), Integer.valueOf(i),
      object3, Long.valueOf(l2), object4, object5
    });
  }

  public static Object[] packArgs
      (long l, Object object, Object object2, Object object3, int i) {
    return (new Object[] {
      Long.valueOf(l), object, object2, object3, Integer.valueOf(i)
    });
  }

  public static Object[] packArgs
      (long l, Object object, Object object2, boolean bool,
       Object object3) {
    return (new Object[] {
      Long.valueOf(l), object, object2, Boolean.valueOf(bool), object3
    });
  }

  public static Object[] packArgs
      (long l, Object object, Object object2, Object object3,
       Object object4, Object object5, Object object6) {
    return (new Object[] {
      Long.valueOf(l), object, object2, object3, object4,
      object5, object6
    });
  }

  public static Object[] packArgs(long l, Object object, Object object2, int i) {
    return (new Object[] {
      Long.valueOf(l), object, object2, Integer.valueOf(i)
    });
  }

  public static Object[] pack
      (Object object, char c, Object object2, Object object3, int i,
       Object object4, char c2, int i2) {
    return (new Object[] {
      object, Character.valueOf(c), object2, object3,
      Integer.valueOf(i), object4, Character.valueOf(c2),
      Integer.valueOf(i2)
    });
  }

  public static Object[] packArgs(long l, Object object, int i) {
    return (new Object[] {
      Long.valueOf(l), object, Integer.valueOf(i)
    });
  }

  public static Object[] packArgs
      (long l, Object object, Object object2, int i, Object object3,
       long l2, int i2) {
    return (new Object[] {
      Long.valueOf(l), object, object2, Integer.valueOf(i),
      object3, Long.valueOf(l2), Integer.valueOf(i2)
    });
  }

  public static Object[] packArgs
      (long l, Object object, Object object2, int i, Object object3,
       long l2, Object object4) {
    return (new Object[] {
      Long.valueOf(l), object, object2, Integer.valueOf(i),
      object3, Long.valueOf(l2), object4
    });
  }

  public static Object[] pack
      (Object object, Object object2, Object object3,
       Object object4, long l, Object object5, Object object6) {
    return (new Object[] {
      object, object2, object3, object4, Long.valueOf(l),
      object5, object6
    });
  }

  public static Object[] pack
      (boolean bool, boolean bool2, boolean bool3, int i) {
    return (new Object[] {
      Boolean.valueOf(bool), Boolean.valueOf(bool2),
      Boolean.valueOf(bool3), Integer.valueOf(i)
    });
  }

  public static Object[] pack
      (Object object, Object object2, Object object3, Object object4) {
    return (new Object[] {
      object, object2, object3, object4
    });
  }

  public static Object[] pack(Object object, boolean bool, long l) {
    return (new Object[] {
      object, Boolean.valueOf(bool), Long.valueOf(l)
    });
  }

  public static Object[] pack(char c, int i, char c2, Object object, boolean bool) {
    return (new Object[] {
      Character.valueOf(c), Integer.valueOf(i), Character.valueOf(c2),
      object, Boolean.valueOf(bool)
    });
  }

  public static Object[] pack
      (Object object, long l, Object object2, long l2,
       Object object3, Object object4) {
    return (new Object[] {
      object, Long.valueOf(l), object2, Long.valueOf(l2),
      object3, object4
    });
  }

  public static Object[] pack
      (Object object, Object object2, long l, long l2,
       Object object3, Object object4, long l3,
       Object object5) {
    return (new Object[] {
      object, object2, Long.valueOf(l), Long.valueOf(l2),
      object3, object4, Long.valueOf(l3), object5
    });
  }

  public static Object[] packArgs
      (char c, Object object, long l, Object object2, int i,
       Object object3, int i2, Object object4, Object object5,
       Object object6, char c2) {
    return (new Object[] {
      Character.valueOf(c), object, Long.valueOf(l), object2,
      Integer.valueOf(i), object3, Integer.valueOf(i2),
      object4, object5, object6, Character.valueOf(c2)
    });
  }

  public static Object[] packArgs(Object object, int i) {
    return new Object[] { object, Integer.valueOf(i) };
  }

  public static Object[] pack(Object object, long l, long l2, Object object2) {
    return (new Object[] {
      object, Long.valueOf(l), Long.valueOf(l2), object2
    });
  }
}
