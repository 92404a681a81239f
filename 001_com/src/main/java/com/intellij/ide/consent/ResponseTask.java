package com.intellij.ide.consent;

import com.intellij.ide.feedback.remote.Response;

/** Shows a feedback request's answer; built on the event-dispatch thread once the answer has come. */
final class ResponseTask extends AbstractTask {
  private final ProxyClient client;
  private final Response response;
  private final boolean enabled;
  private final String text;

  ResponseTask(ProxyClient client, long key, Response response, boolean enabled, String text) {
    this.client = client;
    this.response = response;
    this.enabled = enabled;
    this.text = text;
  }
}
