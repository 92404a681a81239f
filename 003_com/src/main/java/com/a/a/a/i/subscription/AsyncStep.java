/*
 * A sealed-hierarchy step that starts asynchronous work and supplies a loading label.
 */
package com.a.a.a.i.subscription;

import java.util.concurrent.CompletionStage;

public non-sealed interface AsyncStep extends SealedStep {
    CompletionStage<Void> invokeAsync();
    String getLoadingName();
}
