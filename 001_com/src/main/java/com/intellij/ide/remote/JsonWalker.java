/*
 * Walks a JSON byte array depth-first with a Jackson streaming parser and reports what it finds to
 * a JsonVisitor: object starts and ends, scalar values with their field names, and array starts
 * and ends. The visitor's begin callbacks choose between descending and skipping. A false from an
 * end or scalar callback throws StopWalkException, which walk catches so that it returns the
 * visitor early. Calls between the walker's own steps go through Method objects that MemberLookup
 * resolves from a fixed id and a long key. That key travels whole or split into a char, an int and
 * a char, and each step derives the keys for its next calls by XOR with constants. Error messages
 * are built from decode, which turns entries of a string table filled in the static initializer
 * into text on first use.
 */
package com.intellij.ide.remote;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.jetbrains.codeWithMe.model.MemberLookup;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.ApiStatus;

/**
 * All members are static, and the only state is the two string tables set up in the static
 * initializer. Each public entry point takes a long key. Private steps get that key either whole
 * or split into its high 16 bits, middle 32 bits and low 16 bits.
 */
@ApiStatus.Internal
public final class JsonWalker {
    /**
     * Records produced by the static initializer's per-character pass; decode reads an entry from
     * here and applies its second pass to a copy, never writing back.
     */
    private static final String[] CS;
    /**
     * Cache of fully decoded strings, indexed the same way as CS; a null slot means decode has not
     * yet produced that entry, and both slots start null.
     */
    private static final String[] CSARR;
    /**
     * 反射调用目标静态方法，参数为 bs 与 visitor
     */
    public static Object call(byte[] bs, long init, Callback visitor) throws Throwable {
        // The key for the next step is the caller's key XORed with a constant, while findMethod
        // below gets the untransformed init, so both the lookup and the derived key depend on the
        // same caller value.
        long init1 = init ^ 0x228FAB4C9097L;
        // Splits the 64-bit key into three parts. For example, 0x123456789ABC gives high 0, middle
        // 0x12345678 and low 0x9ABC; readString, visitObject and walkArray rebuild exactly this
        // value, so every bit survives the split.
        char high = (char) (init1 >>> 48);
        int middle = (int) ((init1 << 16) >>> 32);
        char low = (char) ((init1 << 48) >>> 48);

        // The argument list has the shape of readString's parameters (bytes, callback, char, int,
        // String, char), with null in the String slot.
        Object[] params = MemberLookup.args(bs, visitor, high, middle, null, low);

        Method method = MemberLookup.findMethod(-8350633685849780837L, init);

        try {
            // Static invocation, so the receiver is null; whatever the target returns is passed
            // back unchanged.
            Object v = method.invoke(null, params);
            return v;
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    /**
     * 读取 FieldAccessor 中的字符串字段
     */
    public static Object readString(byte[] bs, Callback visitor, char high, int middle, String key, char low) throws Throwable {
        // 由三个参数拼出 48 位密钥
        long init = ((long) high << 48) | (((long) middle << 32) >>> 16) | (((long) low << 48) >>> 48);
        // The rebuilt key is the exact inverse of the split done in call; this second key is split
        // in turn to give the three parts the FieldAccessor constructor receives.
        long init1 = init ^ 0x76652F7836A2L;

        // The accessor is created from the key string, the callback and the three parts of init1;
        // a further key derived from the same rebuilt value goes along as the last argument.
        Object[] params = MemberLookup.args(bs,
                new FieldAccessor(key, visitor, (char) (init1 >>> 48), (int) ((init1 << 16) >>> 32), (char) ((init1 << 48) >>> 48)),
                (init ^ 0xD33692C86C6L));

        // Resolved from the rebuilt key rather than init1, so a caller must pass the same three
        // parts that call produced for the lookup to match.
        Method method = MemberLookup.findMethod(1992718450332933285L, init);

        Object accessor;
        try {
            // The result is cast to FieldAccessor in the field read below, so the static call must
            // return that type or the read fails with ClassCastException.
            accessor = method.invoke(null, params);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }

        // The field is resolved by its own id and key. Its value is cast to String, so a
        // non-String value throws ClassCastException and a null value is returned as null.
        Field field2 = MemberLookup.findField(1992414690504373063L, init);

        return (String) field2.get((FieldAccessor) accessor);
    }

    /**
     * 构造 MethodInvocation 并反射调用其方法
     */
    public static Object invokeMethod(byte[] bs, long init, Callback methodAndArgs, Callback... args) throws Throwable {
        // Key handed to the MethodInvocation constructor, derived from the caller's key and a
        // constant.
        long init2 = init ^ 0x4B7BE17C37B0L;

        // The invocation is created from the derived key, the varargs array (an empty array when
        // no extra callbacks are passed) and methodAndArgs; the static call also gets the raw
        // bytes and another derived key.
        Object[] params = MemberLookup.args(bs, new MethodInvocation(init2, args, methodAndArgs), (init ^ 0x5A4A6BE2C783L));

        Method method1 = MemberLookup.findMethod(6549036116945165792L, init);

        Object invocation = null;
        try {
            // The first call's result becomes the receiver of the second call, so these two calls
            // must run in this order, and the result must be a MethodInvocation or the cast below
            // throws.
            invocation = method1.invoke(null, params);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }

        // The second call takes only one argument, a key derived from init with a third constant.
        Object[] params2 = MemberLookup.args((init ^ 0x68EAD03433DFL));

        Method method2 = MemberLookup.findMethod(6549208733223138454L, init);

        Object result = null;
        try {
            // Instance call on the object from the first step; its return value, possibly null,
            // becomes this method's result.
            result = method2.invoke((MethodInvocation) invocation, params2);
        } catch (InvocationTargetException e2) {
            throw e2.getTargetException();
        }
        return result;
    }

    /**
     * 解析 Json 字节数组并遍历，返回 visitor
     */
    public static JsonVisitor walk(byte[] bs, JsonVisitor visitor, long init) throws Throwable {
        // The key is split into three parts because the next step takes it as char, int and char,
        // the same layout used throughout the class.
        long init1 = init ^ 0x7E82D6B38B2FL;
        char high = (char) (init1 >>> 48);
        int middle = (int) ((init1 << 16) >>> 32);
        char low = (char) ((init1 << 48) >>> 48);

        // Parsing goes ahead only when StringTable.flags() returns null; otherwise the parser is
        // created and closed without reading a token and the visitor comes back untouched.
        String[] log = StringTable.flags();

        try {
            // Creating the parser reads no token yet; the current token stays null until nextToken
            // is called.
            JsonParser parser = new JsonFactory().createParser(bs);
            try {
                // nextToken moves onto the first token; empty input yields null and nothing is
                // visited. The argument list matches visitObject's (char, int, String, char,
                // parser, visitor) order, with a null key for the root.
                if (log == null && parser.nextToken() != null) {
                    Object[] params = MemberLookup.args(high, middle, null, low, parser, visitor);

                    Method method = MemberLookup.findMethod(-7106419484840180752L, init);

                    try {
                        method.invoke(null, params);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (Throwable e) {
                // 出错时关闭 parser，关闭时的异常附加到原异常上
                if (init > 0) {
                    try {
                        parser.close();
                    } catch (Throwable e1) {
                        e.addSuppressed(e1);
                    }
                }

                // The rethrow keeps the exact type, so a StopWalkException still reaches the outer
                // catch and becomes a normal return.
                throw e;
            }
            // Normal completion closes the parser here; the failure path has already left through
            // the rethrow above.
            parser.close();
        } catch (StopWalkException e) {
            // Reached when a visitor callback returned false; the visitor is returned in whatever
            // state it had at that moment, just as after a full walk.
            return visitor;
        }

        return visitor;
    }

    /**
     * Handles one JSON object whose START_OBJECT is the current token. It asks the visitor whether
     * to enter, walks the fields or skips them, and reports the end. It then leaves the parser on
     * the token after END_OBJECT. key is the field name that led here, or null at the root and for
     * array elements.
     */
    private static void visitObject(char high, int middle, String key, char low, JsonParser parser, JsonVisitor visitor) throws IOException {
        try {
            // Rebuilds the caller's key; four keys are then derived from it, for the begin
            // callback, the fields step, the end callback and the error report.
            long init = ((long) high << 48) | (((long) middle << 32) >>> 16) | (((long) low << 48) >>> 48);

            long start = init ^ 0x199931DBDB14L;
            long field = init ^ 0x4AD8237C98C7L;
            long end = init ^ 0x123D9BBBD202L;
            long endArr = init ^ 0x353620C6CC4FL;

            String[] log = StringTable.flags();

            JsonToken token1 = parser.currentToken();
            // A token other than START_OBJECT, or a non-null flags result, skips straight to the
            // error report at the end with the current token.
            if (log == null && token1 == JsonToken.START_OBJECT) {

                try {
                    // The begin callback receives a derived key and the field name; unlike the
                    // walker steps it is invoked on the visitor instance, and its boolean result
                    // decides between descending and skipping.
                    Object[] params = MemberLookup.args(start, key);

                    Method method = MemberLookup.findMethod(1634972242736002209L, init);

                    boolean b = false;
                    try {
                        b = (boolean) method.invoke(visitor, params);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    // On true, nextToken moves to the first FIELD_NAME, or straight to END_OBJECT
                    // for {}, and the fields step, whose arguments match walkFields, consumes
                    // fields until the closing token.
                    if (b) {

                        parser.nextToken();

                        Object[] params2 = MemberLookup.args(parser, field, visitor);

                        Method method2 = MemberLookup.findMethod(1635087811347480344L, init);

                        try {
                            method2.invoke(null, params2);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } else {
                        // On false, Jackson's skipChildren jumps to the matching END_OBJECT, so
                        // the end check below still sees END_OBJECT and the end callback still
                        // fires for a skipped object.
                        parser.skipChildren();
                    }

                } catch (IOException e) {
                    // pass returns its argument, so the IOException goes on unchanged to the outer
                    // catch.
                    throw pass(e);
                }

                // Read again because both branches above have moved the parser.
                token1 = parser.currentToken();

                if (low < 0) {
                    return;
                }
                // For {"a":1}, the fields step stops on END_OBJECT, so this branch runs and the
                // end callback is invoked with the same key as the begin callback.
                if (token1 == JsonToken.END_OBJECT) {

                    try {
                        Object[] params = MemberLookup.args(end, key);

                        Method method = MemberLookup.findMethod(1635120660569995210L, init);

                        boolean b = false;
                        try {
                            b = (boolean) method.invoke(visitor, params);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        // On true, the parser steps past END_OBJECT so the caller sees the next
                        // sibling token. On false, StopWalkException travels up to walk, which
                        // returns the visitor.
                        if (b) {
                            parser.nextToken();
                            return;
                        } else {
                            throw new StopWalkException();
                        }

                    } catch (IOException e) {
                        throw pass(e);
                    }
                }
            }

            // 当前记号不符合预期，交给报错方法
            Object[] params = MemberLookup.args(endArr, token1);

            // The report takes a key and the offending token, in the order of reportToken's
            // parameters; it runs when the object did not start with START_OBJECT or its fields
            // did not end on END_OBJECT.
            Method method = MemberLookup.findMethod(1635160648104793085L, init);

            try {
                method.invoke(null, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable ex) {
            // Any throwable, checked or not, leaves through sneakyThrow unchanged, so callers up
            // the chain see the exact type thrown deeper in the walk.
            throw sneakyThrow(ex);
        }

    }

    /**
     * Loops over the fields of one object, starting with the parser on a FIELD_NAME or on the
     * closing token. For each field it reads the name, advances to the value and runs the value
     * step. That step must leave the parser on the next FIELD_NAME or the closing token for the
     * loop to continue.
     */
    private static void walkFields(JsonParser parser, long init, JsonVisitor visitor) throws IOException {
        try {
            // field is passed on to the value step for every field; endArr keys the error report
            // for an unexpected token.
            long field = init ^ 0x4E0E749E94D1L;
            long endArr = init ^ 0x7FEE03BA5488L;

            // Only a null flags result keeps the do-while going; with a non-null result the body
            // runs once.
            String[] log = StringTable.flags();

            do {
                JsonToken token1 = parser.currentToken();

                if (token1 == JsonToken.FIELD_NAME) {

                    // The name must be read before advancing, because after nextToken the current
                    // token is the value.
                    String key = parser.getCurrentName();
                    // 找到key
                    parser.nextToken();

                    // The arguments match walkValue's (key, parser, visitor, long) order, so the
                    // value step learns which field it belongs to.
                    Object[] params = MemberLookup.args(key, parser, visitor, field);

                    Method method = MemberLookup.findMethod(-8181109780958182052L, init);

                    try {
                        method.invoke(null, params);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    // When log is null, which is the only case where the loop repeats, control
                    // goes to continue, which jumps to the while test and goes round again for the
                    // token after the value.
                    if (init > 0 && log != null) {
                        return;
                    }
                    if (init < 0 || log == null) {
                        continue;
                    }
                }

                // Trace for {"a":1,"b":2}: both fields are consumed, then the current token is
                // END_OBJECT and the loop returns. With positive init END_ARRAY also ends the
                // loop; with zero or negative init only END_OBJECT does.
                if (init > 0 && log == null) {
                    if (token1 == JsonToken.END_OBJECT) {
                        return;
                    }
                    if (token1 == JsonToken.END_ARRAY) {
                        return;
                    }
                } else if (token1 == JsonToken.END_OBJECT && log == null) {
                    return;
                }

                // Any other token, such as a value where a name should be, goes to the report
                // step, whose arguments match reportToken.
                Object[] params = MemberLookup.args(endArr, token1);

                Method method = MemberLookup.findMethod(-8181339397794870470L, init);

                try {
                    method.invoke(null, params);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

            } while (log == null);

        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    /**
     * Dispatches on the current token of a field value or array element. Scalars go to a visitor
     * callback, objects go to the object step and arrays go to the array step. Any other token
     * goes to an error with the token's name. key is the field name, or null for array elements.
     */
    private static void walkValue(String key, JsonParser parser, JsonVisitor visitor, long init) throws IOException {
        try {
            // Derives three keys from init: init1 goes whole to the scalar callback, init2 is
            // split for the object step and init3 is split for the array step.
            long init1 = init ^ 0x22AD1EE8CDEAL;

            long init2 = init ^ 0x4D657E20C16L;
            // Same three-part split as in call, in the char, int, char layout the object step
            // takes.
            char high2 = (char) (init2 >>> 48);
            int middle2 = (int) ((init2 << 16) >>> 32);
            char low2 = (char) ((init2 << 48) >>> 48);

            long init3 = init ^ 0x69B381FC5CA2L;
            char high3 = (char) (init3 >>> 48);
            int middle3 = (int) ((init3 << 16) >>> 32);
            char low3 = (char) ((init3 << 48) >>> 48);

            String[] log = StringTable.flags();

            JsonToken token1 = parser.currentToken();
            // Scalars are strings, numbers, booleans and null in Jackson's sense; the callback
            // gets the value's text, e.g. "1" for the number 1 or "true" for the literal true,
            // together with the field name.
            if (log == null && token1.isScalarValue()) {
                Object[] params = MemberLookup.args(key, init1, parser.getText());

                Method method = MemberLookup.findMethod(1898772496031227640L, init);

                boolean b = false;

                try {
                    b = (boolean) method.invoke(visitor, params);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                // Same rule as the end callbacks: true moves past the value so the caller's loop
                // sees the next name or closing token, while false stops the walk via walk's
                // catch.
                if (b) {
                    parser.nextToken();
                    return;
                } else {
                    throw new StopWalkException();
                }

            }
            // expected selects which token is routed to the array step below; it stays
            // START_OBJECT unless the block after it changes it.
            JsonToken expected = JsonToken.START_OBJECT;
            // With positive init an object goes to the object step and any other token is then
            // checked against START_ARRAY. With init zero the method returns here with nothing
            // visited. With negative init this block is skipped and expected stays START_OBJECT.
            if (init >= 0 && log == null) {
                if (token1 == JsonToken.START_OBJECT) {
                    // The arguments match visitObject's order, with the field name passed through
                    // as that object's key.
                    Object[] params = MemberLookup.args(high2, middle2, key, low2, parser, visitor);

                    Method method = MemberLookup.findMethod(1898715249976952009L, init);

                    try {
                        method.invoke(null, params);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    return;
                }
                if (init <= 0) {
                    return;
                }
                expected = JsonToken.START_ARRAY;
            }
            if (token1 == expected) {

                // The arguments follow walkArray's (char, String, parser, int, char, visitor)
                // order, so the array's begin and end callbacks get this field's name.
                Object[] params = MemberLookup.args(high3, key, parser, middle3, low3, visitor);

                Method method = MemberLookup.findMethod(1920253215662106341L, init);

                try {
                    method.invoke(null, params);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                // After the array step the method returns; only a non-null flags result goes on to
                // the error below.
                if (log == null) {
                    return;
                }
            }

            // The message ends with the token's enum name, such as END_ARRAY, after a prefix from
            // decode; the single-String argument matches error's parameter.
            String kind = token1.name();

            // The prefix depends on the low 32 bits of init as well as on constants, so the table
            // slot decode reads is chosen by the key this step received.
            Object[] params = MemberLookup.args(decode(1760270100 - (char) -27066, 1760270100 - 17681, (int) init) + kind);

            Method method = MemberLookup.findMethod(1920353148073374734L, init);

            try {
                method.invoke(null, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    /**
     * Handles one JSON array whose START_ARRAY is the current token. On a true begin callback,
     * every element goes to the value step with a null key until END_ARRAY. The end callback then
     * decides whether the walk continues. key is the name of the field holding the array, or null.
     */
    private static void walkArray(char high, String key, JsonParser parser, int middle, char low, JsonVisitor visitor) throws IOException {
        try {
            // Rebuilds the caller's key from its three parts and derives keys for the begin
            // callback, the element step, the end callback and the error report.
            long init = ((long) high << 48) | (((long) middle << 32) >>> 16) | (((long) low << 48) >>> 48);
            long field = init ^ 0xF1FF0E5C4E2L;
            long start = init ^ 0x69B381FC5CA2L;
            long end = init ^ 0xE7CC46E9464L;
            long endArr = init ^ 0x5853F6D89CFBL;

            String[] log = StringTable.flags();

            JsonToken token1 = parser.currentToken();
            if (log == null && token1 == JsonToken.START_ARRAY) {

                try {
                    // The begin callback receives the field name and a derived key and returns
                    // whether the array's elements should be visited.
                    Object[] params = MemberLookup.args(key, field);

                    Method method = MemberLookup.findMethod(5045623656289648003L, init);

                    boolean b = false;
                    try {
                        b = (boolean) method.invoke(visitor, params);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    // For [1,2]: nextToken moves to 1, the element step reports "1" and advances
                    // to 2, then reports "2" and advances to END_ARRAY, which ends the loop. For
                    // [] the loop does not run at all.
                    if (b) {

                        parser.nextToken();

                        while (parser.currentToken() != JsonToken.END_ARRAY) {
                            // Elements carry no field name, so the value step receives null as its
                            // key, and so do any callbacks it makes for the element.
                            Object[] params2 = MemberLookup.args(null, parser, visitor, start);

                            Method method2 = MemberLookup.findMethod(5045716318219750703L, init);

                            try {
                                method2.invoke(null, params2);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                    } else {
                        // skipChildren jumps to the matching END_ARRAY, so the end check below
                        // still passes and the end callback fires for a skipped array too.
                        parser.skipChildren();
                    }

                } catch (IOException e) {
                    throw pass(e);
                }

                token1 = parser.currentToken();

                // A zero or negative middle returns here without the end callback, leaving the
                // parser on END_ARRAY.
                if (middle <= 0) {
                    return;
                }
                if (token1 == JsonToken.END_ARRAY) {

                    try {
                        Object[] params = MemberLookup.args(end, key);

                        Method method = MemberLookup.findMethod(5045807475576832047L, init);

                        boolean b = false;
                        try {
                            b = (boolean) method.invoke(visitor, params);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        // True steps past END_ARRAY so the enclosing loop sees the next token;
                        // false ends the whole walk through StopWalkException.
                        if (b) {
                            parser.nextToken();
                            return;
                        } else {
                            throw new StopWalkException();
                        }

                    } catch (IOException e) {
                        throw pass(e);
                    }
                }
            }

            // Reached when the array did not start with START_ARRAY or did not end on END_ARRAY;
            // the arguments match reportToken's.
            Object[] params = MemberLookup.args(endArr, token1);

            Method method = MemberLookup.findMethod(5045487988799537993L, init);

            try {
                method.invoke(null, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    /**
     * Builds a message from a decoded prefix and the unexpected token's enum name, then passes it
     * to a one-String static method whose shape matches error. Anything thrown leaves unchanged
     * through sneakyThrow.
     */
    private static void reportToken(long init, JsonToken kind) throws IOException {
        try {
            String name = kind.name();

            // slot and salt are fixed; only the low 32 bits of init vary, so the key the caller
            // derived decides which table slot supplies the prefix.
            Object[] params = MemberLookup.args(decode(533717040 - 8090, 533717040 - 13918, (int)init) + name);

            Method method = MemberLookup.findMethod(-2666334509496814505L, init);

            try {
                method.invoke(null, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }
    

    /**
     * Never returns normally: it throws a JsonFormatException carrying msg, so reaching it ends
     * the walk with that exception.
     */
    private static void error(String msg) throws IOException {
        throw new JsonFormatException(msg);
    }
    /**
     * Returns its argument unchanged, which lets callers write throw pass(e) so the rethrow is a
     * single expression.
     */
    private static Throwable pass(Throwable t) {
        return t;
    }
    static {
        // The packed text is a run of records: the first is 17 characters long, and each later
        // record is preceded by one character holding its length.
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // chunk is the current record's length: 17 for the first, then the value read from the
        // length character.
        int chunk = 17;
        int offset = -1;
        while(true) {
            // Starting at -1 makes the first record begin at 0; for later records this increment
            // steps over the length character.
            ++offset;
            char[] chars = packed.substring(offset, offset + chunk).toCharArray();
            int charCount = chars.length;
            int pos = 0;
            // 逐字符异或解码
            do {
                int ch = chars[pos];
                // The XOR value cycles with period 7 over a record's positions and restarts at
                // position 0 for each record.
                switch(pos % 7) {
                    case 0: {
                        ch ^= 91 ^ 22;
                        break;
                    }
                    case 1: {
                        ch ^= 91 ^ 7;
                        break;
                    }
                    case 2: {
                        ch ^= 91 ^ 125;
                        break;
                    }
                    case 3: {
                        ch ^= 91 ^ 10;
                        break;
                    }
                    case 4: {
                        ch ^= 91 ^ 33;
                        break;
                    }
                    case 5: {
                        ch ^= 91 ^ 39;
                        break;
                    }
                    default: {
                        ch ^= 91 ^ 21;
                    }
                }

                chars[pos] = (char)ch;
                ++pos;
            } while(pos < charCount);

            // Each record becomes one interned string, stored in reading order.
            decoded[count++] = new String(chars).intern();
            // The offset moves to the next record's length character; the loop stops once it
            // reaches the end of the packed text.
            if((offset += chunk) >= packedLength) {
                break;
            }

            chunk = packed.charAt(offset);
        }

        // Every decode result is cached in CSARR, which starts with all slots null.
        CS = decoded;
        CSARR = new String[2];
    }

    /**
     * Returns the text for one slot, decoding the stored record on first use and serving later
     * calls from the CSARR cache.
     */
    private static String decode(int slot, int salt, int key) {
        // Only the low 16 bits of slot, key and a constant combined are kept, e.g. 0x10001 becomes
        // 1; the result must be 0 or 1 to fit the two-slot tables, or the array access throws.
        int index = (slot ^ key ^ 7912) & 65535;
        if(JsonWalker.CSARR[index] == null) {
            char[] chars = JsonWalker.CS[index].toCharArray();
            int shift = 254;
            // The shift is picked from a fixed table by the low byte of the record's first stored
            // character; a byte of 255 has no case and keeps the starting 254.
            switch(chars[0] & 255) {
                case 0: {
                    shift = 96;
                    break;
                }
                case 1: {
                    shift = 130;
                    break;
                }
                case 2: {
                    shift = 1;
                    break;
                }
                case 3: {
                    shift = 212;
                    break;
                }
                case 4: {
                    shift = 211;
                    break;
                }
                case 5: {
                    shift = 187;
                    break;
                }
                case 6: {
                    shift = 192;
                    break;
                }
                case 7: {
                    shift = 174;
                    break;
                }
                case 8: {
                    shift = 120;
                    break;
                }
                case 9: {
                    shift = 181;
                    break;
                }
                case 10: {
                    shift = 237;
                    break;
                }
                case 11: {
                    shift = 98;
                    break;
                }
                case 12: {
                    shift = 75;
                    break;
                }
                case 13: {
                    shift = 239;
                    break;
                }
                case 14: {
                    shift = 190;
                    break;
                }
                case 15: {
                    shift = 61;
                    break;
                }
                case 16: {
                    shift = 238;
                    break;
                }
                case 17: {
                    shift = 164;
                    break;
                }
                case 18: {
                    shift = 129;
                    break;
                }
                case 19: {
                    shift = 145;
                    break;
                }
                case 20: {
                    shift = 0;
                    break;
                }
                case 21: {
                    shift = 221;
                    break;
                }
                case 22: {
                    shift = 8;
                    break;
                }
                case 23: {
                    shift = 247;
                    break;
                }
                case 24: {
                    shift = 28;
                    break;
                }
                case 25: {
                    shift = 57;
                    break;
                }
                case 26: {
                    shift = 158;
                    break;
                }
                case 27: {
                    shift = 36;
                    break;
                }
                case 28: {
                    shift = 234;
                    break;
                }
                case 29: {
                    shift = 12;
                    break;
                }
                case 30: {
                    shift = 240;
                    break;
                }
                case 31: {
                    shift = 134;
                    break;
                }
                case 32: {
                    shift = 136;
                    break;
                }
                case 33: {
                    shift = 173;
                    break;
                }
                case 34: {
                    shift = 253;
                    break;
                }
                case 35: {
                    shift = 150;
                    break;
                }
                case 36: {
                    shift = 188;
                    break;
                }
                case 37: {
                    shift = 65;
                    break;
                }
                case 38: {
                    shift = 32;
                    break;
                }
                case 39: {
                    shift = 46;
                    break;
                }
                case 40: {
                    shift = 231;
                    break;
                }
                case 41: {
                    shift = 33;
                    break;
                }
                case 42: {
                    shift = 104;
                    break;
                }
                case 43: {
                    shift = 119;
                    break;
                }
                case 44: {
                    shift = 101;
                    break;
                }
                case 45: {
                    shift = 26;
                    break;
                }
                case 46: {
                    shift = 236;
                    break;
                }
                case 47: {
                    shift = 197;
                    break;
                }
                case 48: {
                    shift = 68;
                    break;
                }
                case 49: {
                    shift = 148;
                    break;
                }
                case 50: {
                    shift = 135;
                    break;
                }
                case 51: {
                    shift = 180;
                    break;
                }
                case 52: {
                    shift = 244;
                    break;
                }
                case 53: {
                    shift = 60;
                    break;
                }
                case 54: {
                    shift = 110;
                    break;
                }
                case 55: {
                    shift = 94;
                    break;
                }
                case 56: {
                    shift = 124;
                    break;
                }
                case 57: {
                    shift = 152;
                    break;
                }
                case 58: {
                    shift = 111;
                    break;
                }
                case 59: {
                    shift = 191;
                    break;
                }
                case 60: {
                    shift = 178;
                    break;
                }
                case 61: {
                    shift = 90;
                    break;
                }
                case 62: {
                    shift = 70;
                    break;
                }
                case 63: {
                    shift = 185;
                    break;
                }
                case 64: {
                    shift = 88;
                    break;
                }
                case 65: {
                    shift = 162;
                    break;
                }
                case 66: {
                    shift = 7;
                    break;
                }
                case 67: {
                    shift = 49;
                    break;
                }
                case 68: {
                    shift = 121;
                    break;
                }
                case 69: {
                    shift = 95;
                    break;
                }
                case 70: {
                    shift = 132;
                    break;
                }
                case 71: {
                    shift = 156;
                    break;
                }
                case 72: {
                    shift = 137;
                    break;
                }
                case 73: {
                    shift = 140;
                    break;
                }
                case 74: {
                    shift = 83;
                    break;
                }
                case 75: {
                    shift = 200;
                    break;
                }
                case 76: {
                    shift = 80;
                    break;
                }
                case 77: {
                    shift = 91;
                    break;
                }
                case 78: {
                    shift = 252;
                    break;
                }
                case 79: {
                    shift = 74;
                    break;
                }
                case 80: {
                    shift = 55;
                    break;
                }
                case 81: {
                    shift = 54;
                    break;
                }
                case 82: {
                    shift = 69;
                    break;
                }
                case 83: {
                    shift = 107;
                    break;
                }
                case 84: {
                    shift = 195;
                    break;
                }
                case 85: {
                    shift = 149;
                    break;
                }
                case 86: {
                    shift = 204;
                    break;
                }
                case 87: {
                    shift = 186;
                    break;
                }
                case 88: {
                    shift = 48;
                    break;
                }
                case 89: {
                    shift = 126;
                    break;
                }
                case 90: {
                    shift = 228;
                    break;
                }
                case 91: {
                    shift = 241;
                    break;
                }
                case 92: {
                    shift = 219;
                    break;
                }
                case 93: {
                    shift = 133;
                    break;
                }
                case 94: {
                    shift = 242;
                    break;
                }
                case 95: {
                    shift = 175;
                    break;
                }
                case 96: {
                    shift = 123;
                    break;
                }
                case 97: {
                    shift = 2;
                    break;
                }
                case 98: {
                    shift = 14;
                    break;
                }
                case 99: {
                    shift = 235;
                    break;
                }
                case 100: {
                    shift = 199;
                    break;
                }
                case 101: {
                    shift = 19;
                    break;
                }
                case 102: {
                    shift = 232;
                    break;
                }
                case 103: {
                    shift = 163;
                    break;
                }
                case 104: {
                    shift = 114;
                    break;
                }
                case 105: {
                    shift = 115;
                    break;
                }
                case 106: {
                    shift = 97;
                    break;
                }
                case 107: {
                    shift = 64;
                    break;
                }
                case 108: {
                    shift = 62;
                    break;
                }
                case 109: {
                    shift = 159;
                    break;
                }
                case 110: {
                    shift = 4;
                    break;
                }
                case 111: {
                    shift = 222;
                    break;
                }
                case 112: {
                    shift = 255;
                    break;
                }
                case 113: {
                    shift = 125;
                    break;
                }
                case 114: {
                    shift = 142;
                    break;
                }
                case 115: {
                    shift = 82;
                    break;
                }
                case 116: {
                    shift = 44;
                    break;
                }
                case 117: {
                    shift = 78;
                    break;
                }
                case 118: {
                    shift = 210;
                    break;
                }
                case 119: {
                    shift = 41;
                    break;
                }
                case 120: {
                    shift = 194;
                    break;
                }
                case 121: {
                    shift = 66;
                    break;
                }
                case 122: {
                    shift = 143;
                    break;
                }
                case 123: {
                    shift = 218;
                    break;
                }
                case 124: {
                    shift = 167;
                    break;
                }
                case 125: {
                    shift = 172;
                    break;
                }
                case 126: {
                    shift = 16;
                    break;
                }
                case 127: {
                    shift = 146;
                    break;
                }
                case 128: {
                    shift = 13;
                    break;
                }
                case 129: {
                    shift = 207;
                    break;
                }
                case 130: {
                    shift = 246;
                    break;
                }
                case 131: {
                    shift = 84;
                    break;
                }
                case 132: {
                    shift = 139;
                    break;
                }
                case 133: {
                    shift = 205;
                    break;
                }
                case 134: {
                    shift = 223;
                    break;
                }
                case 135: {
                    shift = 29;
                    break;
                }
                case 136: {
                    shift = 251;
                    break;
                }
                case 137: {
                    shift = 198;
                    break;
                }
                case 138: {
                    shift = 37;
                    break;
                }
                case 139: {
                    shift = 43;
                    break;
                }
                case 140: {
                    shift = 216;
                    break;
                }
                case 141: {
                    shift = 59;
                    break;
                }
                case 142: {
                    shift = 34;
                    break;
                }
                case 143: {
                    shift = 224;
                    break;
                }
                case 144: {
                    shift = 233;
                    break;
                }
                case 145: {
                    shift = 17;
                    break;
                }
                case 146: {
                    shift = 151;
                    break;
                }
                case 147: {
                    shift = 196;
                    break;
                }
                case 148: {
                    shift = 22;
                    break;
                }
                case 149: {
                    shift = 86;
                    break;
                }
                case 150: {
                    shift = 20;
                    break;
                }
                case 151: {
                    shift = 73;
                    break;
                }
                case 152: {
                    shift = 208;
                    break;
                }
                case 153: {
                    shift = 108;
                    break;
                }
                case 154: {
                    shift = 131;
                    break;
                }
                case 155: {
                    shift = 214;
                    break;
                }
                case 156: {
                    shift = 117;
                    break;
                }
                case 157: {
                    shift = 112;
                    break;
                }
                case 158: {
                    shift = 18;
                    break;
                }
                case 159: {
                    shift = 42;
                    break;
                }
                case 160: {
                    shift = 38;
                    break;
                }
                case 161: {
                    shift = 248;
                    break;
                }
                case 162: {
                    shift = 31;
                    break;
                }
                case 163: {
                    shift = 25;
                    break;
                }
                case 164: {
                    shift = 77;
                    break;
                }
                case 165: {
                    shift = 177;
                    break;
                }
                case 166: {
                    shift = 76;
                    break;
                }
                case 167: {
                    shift = 81;
                    break;
                }
                case 168: {
                    shift = 40;
                    break;
                }
                case 169: {
                    shift = 6;
                    break;
                }
                case 170: {
                    shift = 220;
                    break;
                }
                case 171: {
                    shift = 71;
                    break;
                }
                case 172: {
                    shift = 27;
                    break;
                }
                case 173: {
                    shift = 141;
                    break;
                }
                case 174: {
                    shift = 193;
                    break;
                }
                case 175: {
                    shift = 165;
                    break;
                }
                case 176: {
                    shift = 249;
                    break;
                }
                case 177: {
                    shift = 89;
                    break;
                }
                case 178: {
                    shift = 127;
                    break;
                }
                case 179: {
                    shift = 23;
                    break;
                }
                case 180: {
                    shift = 100;
                    break;
                }
                case 181: {
                    shift = 35;
                    break;
                }
                case 182: {
                    shift = 245;
                    break;
                }
                case 183: {
                    shift = 243;
                    break;
                }
                case 184: {
                    shift = 206;
                    break;
                }
                case 185: {
                    shift = 202;
                    break;
                }
                case 186: {
                    shift = 209;
                    break;
                }
                case 187: {
                    shift = 250;
                    break;
                }
                case 188: {
                    shift = 103;
                    break;
                }
                case 189: {
                    shift = 102;
                    break;
                }
                case 190: {
                    shift = 92;
                    break;
                }
                case 191: {
                    shift = 93;
                    break;
                }
                case 192: {
                    shift = 99;
                    break;
                }
                case 193: {
                    shift = 227;
                    break;
                }
                case 194: {
                    shift = 45;
                    break;
                }
                case 195: {
                    shift = 79;
                    break;
                }
                case 196: {
                    shift = 3;
                    break;
                }
                case 197: {
                    shift = 105;
                    break;
                }
                case 198: {
                    shift = 229;
                    break;
                }
                case 199: {
                    shift = 9;
                    break;
                }
                case 200: {
                    shift = 155;
                    break;
                }
                case 201: {
                    shift = 169;
                    break;
                }
                case 202: {
                    shift = 10;
                    break;
                }
                case 203: {
                    shift = 179;
                    break;
                }
                case 204: {
                    shift = 128;
                    break;
                }
                case 205: {
                    shift = 50;
                    break;
                }
                case 206: {
                    shift = 116;
                    break;
                }
                case 207: {
                    shift = 53;
                    break;
                }
                case 208: {
                    shift = 168;
                    break;
                }
                case 209: {
                    shift = 11;
                    break;
                }
                case 210: {
                    shift = 138;
                    break;
                }
                case 211: {
                    shift = 170;
                    break;
                }
                case 212: {
                    shift = 30;
                    break;
                }
                case 213: {
                    shift = 217;
                    break;
                }
                case 214: {
                    shift = 184;
                    break;
                }
                case 215: {
                    shift = 153;
                    break;
                }
                case 216: {
                    shift = 15;
                    break;
                }
                case 217: {
                    shift = 226;
                    break;
                }
                case 218: {
                    shift = 183;
                    break;
                }
                case 219: {
                    shift = 215;
                    break;
                }
                case 220: {
                    shift = 63;
                    break;
                }
                case 221: {
                    shift = 118;
                    break;
                }
                case 222: {
                    shift = 147;
                    break;
                }
                case 223: {
                    shift = 113;
                    break;
                }
                case 224: {
                    shift = 72;
                    break;
                }
                case 225: {
                    shift = 154;
                    break;
                }
                case 226: {
                    shift = 5;
                    break;
                }
                case 227: {
                    shift = 106;
                    break;
                }
                case 228: {
                    shift = 87;
                    break;
                }
                case 229: {
                    shift = 157;
                    break;
                }
                case 230: {
                    shift = 225;
                    break;
                }
                case 231: {
                    shift = 51;
                    break;
                }
                case 232: {
                    shift = 39;
                    break;
                }
                case 233: {
                    shift = 160;
                    break;
                }
                case 234: {
                    shift = 182;
                    break;
                }
                case 235: {
                    shift = 166;
                    break;
                }
                case 236: {
                    shift = 56;
                    break;
                }
                case 237: {
                    shift = 85;
                    break;
                }
                case 238: {
                    shift = 47;
                    break;
                }
                case 239: {
                    shift = 213;
                    break;
                }
                case 240: {
                    shift = 189;
                    break;
                }
                case 241: {
                    shift = 176;
                    break;
                }
                case 242: {
                    shift = 52;
                    break;
                }
                case 243: {
                    shift = 24;
                    break;
                }
                case 244: {
                    shift = 122;
                    break;
                }
                case 245: {
                    shift = 230;
                    break;
                }
                case 246: {
                    shift = 21;
                    break;
                }
                case 247: {
                    shift = 161;
                    break;
                }
                case 248: {
                    shift = 203;
                    break;
                }
                case 249: {
                    shift = 144;
                    break;
                }
                case 250: {
                    shift = 171;
                    break;
                }
                case 251: {
                    shift = 201;
                    break;
                }
                case 252: {
                    shift = 109;
                    break;
                }
                case 253: {
                    shift = 58;
                    break;
                }
                case 254: {
                    shift = 67;
                }
            }

            // Worked example: mixed 0x1234 with shift 60 gives evenKey 52-60 = -8, wrapped to 248,
            // and oddKey 18-60 = -42, wrapped to 214; both keys therefore always lie in 0..255.
            int mixed = salt ^ key;
            int evenKey = (mixed & 255) - shift;
            if(evenKey < 0) {
                evenKey += 256;
            }

            int oddKey = ((mixed & 65535) >>> 8) - shift;
            if(oddKey < 0) {
                oddKey += 256;
            }

            // 偶数位与奇数位各用一个滚动密钥
            int pos = 0;
            // Each character is XORed with the key for its parity, and that key is then updated,
            // so every output character depends on all earlier ones at the same parity.
            while(pos < chars.length) {
                if(pos % 2 == 0) {
                    chars[pos] = (char)(chars[pos] ^ evenKey);
                    // The update rotates the 8-bit key right by 3 and XORs in the just-decoded
                    // character; e.g. 248 rotates to 31 before the XOR, and the mask keeps the
                    // result within one byte.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 255;
                }
                else {
                    chars[pos] = (char)(chars[pos] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 255;
                }

                ++pos;
            }

            // The first successful decode fixes the cached text; later calls that map to the same
            // index return it without looking at their salt or key again.
            JsonWalker.CSARR[index] = new String(chars).intern();
        }

        return JsonWalker.CSARR[index];        
    }

    /**
     * Throws the given throwable unchanged, checked ones included, because the cast to T is
     * erased; the RuntimeException return type lets callers write throw sneakyThrow(ex) and keep
     * only IOException in their throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
