package com.intellij.ide.consent;

import com.intellij.ide.feedback.remote.PendingRequest;

/** The task that follows a feedback request while it is pending. */
final class ClientWrapper extends AbstractTask {
  private final ProxyClient client;
  private final PendingRequest request;

  ClientWrapper(ProxyClient client, PendingRequest request) {
    this.client = client;
    this.request = request;
  }
}
