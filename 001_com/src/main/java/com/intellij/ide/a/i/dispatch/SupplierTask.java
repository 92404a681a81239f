package com.intellij.ide.a.i.dispatch;

import java.util.concurrent.CompletionStage;
import java.util.function.Supplier;

/** Task run by a supplier of its completion. */
record SupplierTask(Supplier<CompletionStage<Void>> supplier, String name, String id) implements TaskHandle {
}
