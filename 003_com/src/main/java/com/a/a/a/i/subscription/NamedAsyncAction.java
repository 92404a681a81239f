/*
 * Adapts a Supplier into an AsyncStep that has a name and a loading name. invokeAsync resolves a
 * Method through ReflectionHelper, invokes it on the stored supplier with an empty argument array,
 * and casts the result to CompletionStage<Void>. Any Throwable, checked ones included, leaves
 * through rethrow unchanged.
 */
package com.a.a.a.i.subscription;

import com.a.a.a.jsonbind.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CompletionStage;
import java.util.function.Supplier;

class NamedAsyncAction implements AsyncStep {
    final Supplier action;
    final String name;
    final String loadingName;

    NamedAsyncAction(Supplier action, String name, String loadingName) {
        this.action       = action;
        this.name         = name;
        this.loadingName  = loadingName;
    }

    @Override
    @SuppressWarnings("unchecked")
    public CompletionStage<Void> invokeAsync() {
        try {
            long key = 135494104514418L;
            Supplier supplier = action;
            Object[] args = ReflectionHelper.emptyArgs();
            Method method = ReflectionHelper.resolveMethod(-49770449281589904L, key);
            Object result;
            // The supplier is called reflectively; its own exceptions are passed on unwrapped
            try {
                result = method.invoke(supplier, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // An unchecked cast: a non-null result that is not a CompletionStage fails here with
            // ClassCastException.
            return (CompletionStage<Void>) result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getLoadingName() {
        return loadingName;
    }

    /**
     * The generic cast makes the compiler treat any Throwable as unchecked, so checked exceptions
     * escape without wrapping; the RuntimeException return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
