// Stand-in for the floating licence servers' connection, which is not to be had here: a ticket update always refuses.
package com.a.a.a.jsonbind;

import java.util.Map;
import java.util.function.Consumer;

final class LicenseServers implements ServiceRegistry {
  /** Runs the request, again while its checker finds the answer not final; the last error is passed on. */
  @Override
  public <R> R execute(String key, Request<R> request, ResponseChecker<? super R> checker) throws Throwable {
    for (boolean repeat = false; ; repeat = true) {
      R response = null;
      Throwable error = null;
      try {
        response = request.call(null, repeat);
      } catch (Throwable e) {
        error = e;
      }
      if (checker.check(response, error)) {
        if (response == null && error != null) {
          throw error;
        }
        return response;
      }
    }
  }

  @Override
  public void remove(String key) {
  }

  @Override
  public UpdateOutcome update(String key, String ticketId, String scope, String subjectKey, boolean force, String token,
                              String reason, Consumer<StateProvider> stateHandler, UpdateRequest kind, Map<?, ?> attributes) {
    return new UpdateOutcome() {
      @Override
      public boolean isDone() {
        return false;
      }

      @Override
      public Settings get() {
        return null;
      }

      @Override
      public String value() {
        return null;
      }
    };
  }
}
